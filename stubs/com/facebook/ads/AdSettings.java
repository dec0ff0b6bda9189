// Stand-in for Meta Audience Network: not the real SDK. See README.
package com.facebook.ads;

import android.util.Log;

public class AdSettings {
    public static void addTestDevice(String deviceIdHash) {
        Log.d("AdSettings", "test device " + deviceIdHash);
    }
}
