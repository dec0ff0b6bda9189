/*
 * When the application process starts, before any activity, this initializes the Audience Network
 * SDK and then passes the application to AudienceNetworkInitializeHelper.
 */
package a;

import android.app.Application;

import com.facebook.ads.AudienceNetworkAds;

public class MyApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        AudienceNetworkAds.initialize(this);
        AudienceNetworkInitializeHelper.initialize(MyApplication.this);
    }
}
