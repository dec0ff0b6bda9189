/*
 * Sets up the application process: it enables MultiDex before anything else runs, then at startup
 * builds a device-description string, initializes myAppsFlyer and initializes the Facebook
 * audience network.
 */
package org.cocos2dx.javascript;

import a.AudienceNetworkInitializeHelper;
import a.MyApplication;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.support.multidex.MultiDex;
import android.util.DisplayMetrics;

public class CustomApplicationClass extends MyApplication {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs immediately after the base context is attached, so classes in secondary dex files
        // can load later.
        MultiDex.install(this);
    }

    public static String UserInformation = "";

    @Override
    public void onCreate() {
        super.onCreate();

        UserInformation = getUserInformation();

        myAppsFlyer.getInstance().init(this, this);

        AudienceNetworkInitializeHelper.initialize(this); // FB广告
    }

    private String getUserInformation() {
        String android_id = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        String screenwidth = dm.widthPixels + "*" + dm.heightPixels;

        // Produces the format "id,width*height,model,release", for example "…,1080*1920,…".
        return android_id + "," + screenwidth + "," + Build.MODEL + "," + Build.VERSION.RELEASE;
    }
}
