/*
 * Unity Ads rewarded video is the last fallback in AdmobAds.ShowAdmobVideo. init starts the SDK
 * with a listener that turns Unity events into AdvertisingBox states and myAppsFlyer events.
 * ShowUnityAd shows the "rewardedVideo" placement only when Unity reports it is ready.
 */
package a;

import android.app.Activity;

import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;

import org.cocos2dx.javascript.AdvertisingBox;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.myAppsFlyer;

public class UnityRewardAds {
    /**
     * Set by init and used by ShowUnityAd as the activity to show from.
     */
    public static Activity activity;
    // Unity Ads Game ID:
    private static String unityGameID = "";
    // Enable this for testing
    private static boolean testMode = false;
    /**
     * onUnityAdsFinish acts only on this placement, while ShowUnityAd passes the same text as a
     * literal, so the two must stay equal or finish events are ignored.
     */
    public static String UnityPlacementId ="rewardedVideo";

    public static void init(final Activity context) {
        activity= context;
        Utils.myLog("init");
        UnityAds.initialize(context, unityGameID, new IUnityAdsListener() {
            @Override
            public void onUnityAdsReady(String placementId) {
                Utils.myLog("onUnityAdsReady--"+placementId);
                AppActivity.myLog("keke_Unity_Ads ", "onUnityAdsReady "+placementId);
                myAppsFlyer.getInstance().EventAd_fill(1, 2, "unity", "" , "SUCCEEDED:");
            }
            @Override
            public void onUnityAdsStart(String placementId) {
                Utils.myLog("onUnityAdsStart--"+placementId);
                AppActivity.myLog("keke_Unity_Ads ", "onUnityAdsStart " +placementId);
                myAppsFlyer.getInstance().EventAd_show(2, "unity", "", AdvertisingBox.AdsID);
            }
            @Override
            public void onUnityAdsFinish(String placementId, UnityAds.FinishState result) {
                AppActivity.myLog("keke_Unity_Ads ", "onUnityAdsFinish " +placementId+" result "+result);
                // Finish events for any other placement leave the state unchanged.
                if(placementId.equals(UnityPlacementId)) {
                    // Only a completed video earns the reward; a skip counts as closed and an
                    // error as failed.
                    if( result == UnityAds.FinishState.COMPLETED) {
                        AppActivity.myLog("keke_Unity_Ads ", " COMPLETED");
                        AdvertisingBox.setAdsState(AdvertisingBox.STATE_SUCCEEDED);
                        myAppsFlyer.getInstance().EventAd_reward(AdvertisingBox.AdsID);
                    } else if (result == UnityAds.FinishState.SKIPPED) {
                        AppActivity.myLog("keke_Unity_Ads ", " SKIPPED");
                        AdvertisingBox.setAdsState(AdvertisingBox.STATE_CLOSED);
                    } else if (result == UnityAds.FinishState.ERROR) {
                        AppActivity.myLog("keke_Unity_Ads ", " ERROR");
                        AdvertisingBox.setAdsState(AdvertisingBox.STATE_FAILED);
                    }
                }
            }
            @Override
            public void onUnityAdsError(UnityAds.UnityAdsError error, String message) {
                Utils.myLog("onUnityAdsError--"+message);
                AppActivity.myLog("keke_Unity_Ads ", "onUnityAdsError"+message);
                myAppsFlyer.getInstance().EventAd_fill(0, 2, "unity", "", "error:" + message);
                // An SDK error also marks the shared state as failed.
                AdvertisingBox.setAdsState(AdvertisingBox.STATE_FAILED);
            }
        }, testMode);
        Utils.logAdEvent("reward-request-3");
    }

    public static void ShowUnityAd() {
        // When not ready, nothing is shown, no event is sent and the state is not changed.
        if (UnityAds.isReady()) {
            Utils.myLog("");

            myAppsFlyer.getInstance().EventAd_request(2, "unity", "rewardedVideo");
            UnityAds.show(activity,"rewardedVideo");
            // The started state is set after the show call is made.
            AdvertisingBox.setAdsState(AdvertisingBox.STATE_STAR);
            Utils.logAdEvent("reward-show-3");
        }
    }
}
