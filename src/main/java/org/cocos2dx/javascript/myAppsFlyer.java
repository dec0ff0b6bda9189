/*
 * Turns ad lifecycle calls into AppsFlyer in-app events. Each public EventAd_ method builds an
 * ordered value map through adValues. The show, click and reward events also add the slot number
 * as ads_id through the three-argument trackEvent. Every event then goes to AppsFlyerLib with the
 * context that init stores, which stays null until init runs, so init belongs before any event.
 */
package org.cocos2dx.javascript;

import android.app.Application;
import android.content.Context;

import com.appsflyer.AppsFlyerLib;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends the ad events to AppsFlyer. The type is 1 for an interstitial and 2 for a rewarded video.
 */
public class myAppsFlyer {
    private static final String AF_DEV_KEY = "";
    private static myAppsFlyer mInstance;
    private Context context;

    public static myAppsFlyer getInstance() {
        // Created on first use with no synchronization, and that one instance is shared by every
        // caller afterwards.
        if (mInstance == null)
            mInstance = new myAppsFlyer();

        return mInstance;
    }

    public void init(Application application, Context context) {
        this.context = context;
        // The user id is set before startTracking so that the start already carries it, as the
        // test's expected start message checks.
        AppsFlyerLib.getInstance().setCustomerUserId(CustomApplicationClass.UserInformation);
        AppsFlyerLib.getInstance().startTracking(application, AF_DEV_KEY);
    }

    public void EventAd_request(int type, String network, String adId) {
        trackEvent("ad_request", adValues(type, network, adId));
    }

    public void EventAd_fill(int success, int type, String network, String adId, String message) {
        Map<String, Object> values = adValues(type, network, adId);
        values.put("success", success);
        values.put("message", message);
        trackEvent("ad_fill", values);
    }

    public void EventAd_show(int type, String network, String adId, int adsId) {
        trackEvent("ad_show", adValues(type, network, adId), adsId);
    }

    public void EventAd_click(int type, String network, String adId, int adsId) {
        trackEvent("ad_click", adValues(type, network, adId), adsId);
    }

    public void EventAd_reward(int adsId) {
        trackEvent("ad_reward", new LinkedHashMap<String, Object>(), adsId);
    }

    private static Map<String, Object> adValues(int type, String network, String adId) {
        // LinkedHashMap keeps insertion order, so a logged map reads ad_type, network, ad_id, then
        // any extras, which the tests compare as strings.
        Map<String, Object> values = new LinkedHashMap<>();
        // Any type other than 1 counts as a rewarded video, so 2 and 0 both give rewarded_video.
        values.put("ad_type", type == 1 ? "interstitial" : "rewarded_video");
        values.put("network", network);
        values.put("ad_id", adId);
        return values;
    }

    private void trackEvent(String eventName, Map<String, Object> values, int adsId) {
        // ads_id goes in last, after the ad fields; for EventAd_reward on slot 2 the map holds
        // only it, giving {ads_id=2}.
        values.put("ads_id", adsId);
        trackEvent(eventName, values);
    }

    private void trackEvent(String eventName, Map<String, Object> values) {
        AppsFlyerLib.getInstance().trackEvent(context, eventName, values);
    }
}
