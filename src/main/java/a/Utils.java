/*
 * Starts the Facebook and Unity ad classes from one activity and provides the logging helpers they
 * share: a debug log under the tag "coins" and Facebook app events.
 */
package a;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.facebook.appevents.AppEventsLogger;

public class Utils {
    /**
     * Stays null until Allinit runs, and logAdEvent throws NullPointerException before then.
     */
    public static  AppEventsLogger logger = null;
    public static void Allinit(Activity context){
        // The logger is created first because each init below calls logAdEvent right away.
        logger = AppEventsLogger.newLogger(context);
            // FacebookRewardAds runs first because it sets the activity that
            // FacebookInterstitialAds later uses for its reloads.
            FacebookRewardAds.init(context);
        FacebookInterstitialAds.init(context);
        UnityRewardAds.init(context);
    }

    public static void myLog(String ss){
        Log.d("coins",ss);
    }

    public static void logAdEvent(final String ss) {

        Bundle params = new Bundle();
        // The event name is also stored as the "AdClick" parameter of the logged event.
        params.putString("AdClick",ss);
        Utils.logger.logEvent(ss,params);
    }
}
