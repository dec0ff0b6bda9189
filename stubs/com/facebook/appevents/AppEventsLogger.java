// Stand-in for Facebook App Events: not the real SDK, no network. It logs each event with
// android.util.Log. See README.
package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

public class AppEventsLogger {
    private final String packageName;

    private AppEventsLogger(String packageName) {
        this.packageName = packageName;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(context.getPackageName());
    }

    public void logEvent(String eventName, Bundle parameters) {
        Log.d("AppEventsLogger", packageName + " " + eventName + " " + parameters);
    }
}
