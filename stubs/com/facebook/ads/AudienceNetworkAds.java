// Stand-in for Meta Audience Network: not the real SDK, no network. See README.
package com.facebook.ads;

import android.content.Context;
import android.util.Log;

public class AudienceNetworkAds {
    private static boolean initialized;

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
    }

    public static void initialize(Context context) {
        initialized = true;
        Log.d("AudienceNetworkAds", "initialize " + context.getPackageName());
    }

    public static boolean isInitialized(Context context) {
        return initialized;
    }
}
