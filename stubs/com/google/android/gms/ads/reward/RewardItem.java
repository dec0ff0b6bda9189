// Stand-in for Google Mobile Ads (AdMob): not the real SDK. See README.
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
