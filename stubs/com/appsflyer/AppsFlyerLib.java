// Stand-in for AppsFlyer: not the real SDK, no network. It logs each event with android.util.Log.
// See README.
package com.appsflyer;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib instance = new AppsFlyerLib();
    private String customerUserId;

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    public void setCustomerUserId(String id) {
        customerUserId = id;
    }

    /**
     * The dev key is ignored here; the real SDK uses it to report to AppsFlyer.
     */
    public void startTracking(Application application, String devKey) {
        Log.d(TAG, "start " + application.getPackageName() + " user " + customerUserId);
    }

    public void trackEvent(Context context, String eventName, Map<String, Object> eventValues) {
        Log.d(TAG, eventName + " " + eventValues + " user " + customerUserId);
    }
}
