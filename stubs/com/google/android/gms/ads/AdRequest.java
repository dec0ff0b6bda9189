// Stand-in for Google Mobile Ads (AdMob): not the real SDK. See README.
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
