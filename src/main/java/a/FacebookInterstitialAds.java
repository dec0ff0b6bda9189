/*
 * Holds three Facebook Audience Network interstitial slots, loads each one at init, and reloads a
 * slot two seconds after its ad is shown or fails. AdmobAds.ShowAdmobInterstitialAd reads the
 * public array and calls showAdWithDelay and adCloseDelayToLoadVideo. Reloads run on
 * FacebookRewardAds.myactivity, so FacebookRewardAds.init must run first, as Utils.Allinit does.
 */
package a;

import android.app.Activity;
import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import org.cocos2dx.javascript.AppActivity;

public class  FacebookInterstitialAds {
  /**
   * Public because AdmobAds and InterstitialLoader read and load these slots directly.
   */
  public static InterstitialAd[] interstitialAd = new InterstitialAd[3];
    public static String getFacebookId(int i) {
        String[] AdId =
                {
                
                        "",
                        "",
                        ""
                };

        return AdId[i];
    }
    public static void init(Activity activity) {
        for(int i=0;i<3;i++){
            // Lets each listener reload its own slot.
            final int  index = i;
            interstitialAd[i] = new InterstitialAd(activity, getFacebookId(i));

// Create listeners for the Interstitial Ad
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Interstitial ad displayed callback
                    Log.e(TAG, "Interstitial ad displayed.");
                    // The next load is requested once the ad is displayed, not when it is
                    // dismissed.
                    adCloseDelayToLoadVideo(index);
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Interstitial dismissed callback
                    Log.e(TAG, "Interstitial ad dismissed.");
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                    Log.e(TAG, "Interstitial ad failed to load: " + adError.getErrorMessage());
                    // Every failure schedules another attempt two seconds later, so a slot that
                    // keeps failing keeps retrying.
                    adCloseDelayToLoadVideo(index);
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Interstitial ad is loaded and ready to be displayed
                    Log.d(TAG, "Interstitial ad is loaded and ready to be displayed!");
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                    Log.d(TAG, "Interstitial ad clicked!");
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                    Log.d(TAG, "Interstitial ad impression logged!");
                }
            };

            interstitialAd[i].setAdListener(interstitialAdListener);
            interstitialAd[i].loadAd();
            Utils.logAdEvent("interstitial-request-2 ");
        }
    }
    /**
     * A static initializer, so TAG is set before init or any listener runs.
     */
    public static String TAG="MyFacebookIntersititialAd";

    /**
     * Shows after 1000 ms without checking again whether the slot is still loaded; callers check
     * that first.
     */
    public static void showAdWithDelay(final int i){
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Utils.myLog(""+i);

                interstitialAd[i].show();
            }
        }, 1000);

    }
    /**
     * After 2000 ms, moves to the UI thread through FacebookRewardAds.myactivity and loads slot i
     * again.
     */
    public static void adCloseDelayToLoadVideo(final int i) {
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                FacebookRewardAds.myactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        interstitialAd[i].loadAd();
                        Utils.logAdEvent("interstitial-request-2");
                    }
                });
            }
        }, 2000);
    }
}
