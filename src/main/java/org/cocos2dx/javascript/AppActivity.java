package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * The game's activity. The Cocos2d-x engine and the game's scripts are not part of this module:
 * the activity starts the ads, and the game calls AdvertisingBox's static methods.
 */
public class AppActivity extends Activity {
    public static Handler mainHandler = new Handler(Looper.getMainLooper());
    public static boolean isDebug = false;

    public static void myLog(String tag, String msg) {
        Log.d(tag, msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AdvertisingBox.getInstance().initActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdvertisingBox.getInstance().onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        AdvertisingBox.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AdvertisingBox.getInstance().onDestroy();
    }
}
