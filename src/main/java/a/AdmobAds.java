/*
 * Manages three AdMob interstitial slots and three AdMob rewarded-video slots, and picks which
 * network serves each rewarded or interstitial show. init builds every slot with a listener bound
 * to its index, starts the first loads, and must run before any other method here, since the
 * arrays stay null until then. The listeners report each ad's lifecycle to myAppsFlyer, update the
 * shared AdvertisingBox state, and reload a slot once its ad closes. ShowAdmobVideo tries Facebook
 * first, then AdMob, then Unity, while ShowAdmobInterstitialAd checks the Facebook and AdMob slots
 * of each index in turn.
 */
package a;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import org.cocos2dx.javascript.AdvertisingBox;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.myAppsFlyer;

public class AdmobAds {
    /**
     * Set by init by casting its context, so that context must be an Activity or the cast throws
     * ClassCastException; AdmobToLoadVideo uses it to reach the UI thread.
     */
    public static Activity myactivity;
    /**
     * Slot i in each array uses the ID at position i of the matching ID table; entries stay null
     * until init fills them.
     */
    public static RewardedVideoAd[] mRewardedVideoAd = new RewardedVideoAd[3];
    public static InterstitialAd[] mInterstitialAd = new InterstitialAd[3];
    /**
     * Index of the rewarded slot to show: the load callback writes the most recently loaded slot,
     * and isCanShowAdmobRewardVideo overwrites it with the first loaded slot it finds, just before
     * ShowAdmobVideo reads it.
     */
    public static int canShowAdmobID = 0;

    /**
     * Valid indexes are 0 to 2; any other index throws ArrayIndexOutOfBoundsException. The table
     * is rebuilt on every call.
     */
    public static String getAdmobAdsId(int i) {

        String[] AdId =
                {
                        "",
                        "",
                        ""
                };
        return AdId[i];
    }

    /**
     * Rewarded counterpart of getAdmobAdsId, with the same 0 to 2 range.
     */
    public static String getAdmobRewardAdsId(int i) {
        String[] AdRewardId =
                {
                        "",
                        "",
                        ""
                };
        return AdRewardId[i];
    }

    public static void init(Context context, AdListener interstitialListener, RewardedVideoAdListener rewardListener) {
        myactivity = (Activity) context;
        MobileAds.initialize(context, "");// 初始化广告SDK

        for (int i = 0; i < 3; i++) {
            // Anonymous listeners may capture only effectively final locals, so each listener
            // keeps its own copy of the loop index.
            final int index = i;
            mInterstitialAd[i] = new InterstitialAd(context);
            mInterstitialAd[i].setAdUnitId(getAdmobAdsId(i));
            mInterstitialAd[i].setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    // One flag shared by all slots, so a load in any slot sets it.
                    AdvertisingBox.AdsLoadFinish = true;
                }

                @Override
                public void onAdFailedToLoad(int i) {

                }

                @Override
                public void onAdOpened() {
                    // 广告打开
                    AppActivity.myLog("","onAdOpened id=");
                    // The first argument is 1 for interstitial events here and 2 for rewarded
                    // events further down.
                    myAppsFlyer.getInstance().EventAd_show(1, "admob",getAdmobAdsId( index),AdvertisingBox.AdsID);
                }

                @Override
                public void onAdClosed() {
                    // 广告关闭
                    AppActivity.myLog("","onAdClosed id=");
                    // Requests a fresh ad for the same slot as soon as it closes, so the slot can
                    // be shown again later.
                    AdmobAds.mInterstitialAd[index].loadAd(new AdRequest.Builder().build());
                    Utils.logAdEvent("Interstitial-request-1");
                }

                @Override
                public void onAdLeftApplication() {
                    // 离开应用（点击广告）
                    AppActivity.myLog("","onAdLeftApplication id=");
                    myAppsFlyer.getInstance().EventAd_click(1, "admob",getAdmobAdsId( index),AdvertisingBox.AdsID);
                }
            });
            mInterstitialAd[i].loadAd(new AdRequest.Builder().build());
            Utils.logAdEvent("interstitial-request-1");

            mRewardedVideoAd[i] = MobileAds.getRewardedVideoAdInstance(context);
            mRewardedVideoAd[i].setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    AppActivity.myLog("coins ", "onRewardedVideoAdLoaded");
                    // The first argument marks the outcome: 1 on a successful fill, 0 on the
                    // failure path below.
                    myAppsFlyer.getInstance().EventAd_fill(1, 2, "admob", getAdmobRewardAdsId( index), "SUCCEEDED:");
                    canShowAdmobID=index;
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int i) {
                    AppActivity.myLog("coins ", "onRewardedVideoAdFailedToLoad error:" + i);
                    // A failure in any slot sets the single shared state, even when another slot
                    // holds a loaded ad.
                    AdvertisingBox.setAdsState(AdvertisingBox.STATE_FAILED);
                    myAppsFlyer.getInstance().EventAd_fill(0, 2, "admob",  getAdmobRewardAdsId( index), "error:" + i);
                }

                @Override
                public void onRewarded(RewardItem reward) {
                    AppActivity.myLog("", "onRewarded");
                    // A granted reward moves the state to succeeded; the close callback later
                    // moves it to closed.
                    AdvertisingBox.setAdsState(AdvertisingBox.STATE_SUCCEEDED);
                    myAppsFlyer.getInstance().EventAd_reward(AdvertisingBox.AdsID);
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    AppActivity.myLog("", "onRewardedVideoAdOpened");
                    myAppsFlyer.getInstance().EventAd_show(2, "admob",  getAdmobRewardAdsId( index), AdvertisingBox.AdsID);
                }

                @Override
                public void onRewardedVideoStarted() {
                    AppActivity.myLog("", "onRewardedVideoStarted");
                }

                @Override
                public void onRewardedVideoAdClosed() {
                    AppActivity.myLog("", "onRewardedVideoAdClosed");
                    // Reloads the closed slot with its own unit ID before reporting the closed
                    // state.
                    mRewardedVideoAd[index].loadAd(getAdmobRewardAdsId( index), new AdRequest.Builder().build());
                    AdvertisingBox.setAdsState(AdvertisingBox.STATE_CLOSED);
                    Utils.logAdEvent("reward-request-2");
                }

                @Override
                public void onRewardedVideoAdLeftApplication() {
                    AppActivity.myLog("", "onRewardedVideoAdLeftApplication");
                }

                @Override
                public void onRewardedVideoCompleted() {
                    AppActivity.myLog("", "onRewardedVideoCompleted");
                    myAppsFlyer.getInstance().EventAd_click(2, "admob", getAdmobRewardAdsId( index), AdvertisingBox.AdsID);
                }
            });
            // Initial load for each rewarded slot; later loads come from the close callback or
            // from AdmobToLoadVideo.
            mRewardedVideoAd[i].loadAd(getAdmobRewardAdsId( i), new AdRequest.Builder().build());
        Utils.logAdEvent("reward-request-2");
        }
    }


    public static void ShowAdmobVideo() {
        // This check also sets fbrewardID, which ShowAd then uses to pick the Facebook slot.
        if(FacebookRewardAds.isCanShowFBRewardVideo()){
                FacebookRewardAds.ShowAd();
        }else  if(isCanShowAdmobRewardVideo()){
            // The state is set to started before show so that later listener callbacks can move it
            // on to succeeded, closed or failed.
            AdvertisingBox.setAdsState(AdvertisingBox.STATE_STAR);
            // canShowAdmobID was just set by isCanShowAdmobRewardVideo in the condition above.
            mRewardedVideoAd[canShowAdmobID].show();
            Utils.logAdEvent("reward-show-2");
            AppActivity.myLog("", "show()");
            myAppsFlyer.getInstance().EventAd_request(2, "admob", getAdmobRewardAdsId( canShowAdmobID));
        } else {
            // If Unity is not ready either, nothing is shown and the state is left unchanged.
            UnityRewardAds.ShowUnityAd();
        }
    }


     /**
      * Scans slots 0 to 2 and stops at the first loaded one. For example, if slot 0 is empty and
      * slot 1 is loaded, a reload of slot 0 is scheduled, canShowAdmobID becomes 1, true is
      * returned and slot 2 is never checked. If no slot is loaded, three reloads are queued, false
      * is returned and canShowAdmobID keeps its old value.
      */
     public static boolean isCanShowAdmobRewardVideo() {
        for (int i = 0; i < 3; i++) {
            final boolean admobisload = mRewardedVideoAd[i].isLoaded();
            Utils.myLog("admobisload-reward="+i+"="+admobisload);
            if (admobisload) {
              canShowAdmobID = i;
              return true;
            }else{
                AdmobToLoadVideo(i);
            }
        }

        return false;
    }





    /**
     * For each index, the Facebook slot is checked first and the AdMob slot only when the Facebook
     * slot is not loaded. The loop stops at the first ad shown. A loaded but invalidated Facebook
     * ad gets a delayed reload, and the loop then goes to the next index without checking AdMob at
     * that index. If neither ad is loaded, only AdMob reloads at once.
     */
    public static void  ShowAdmobInterstitialAd() {

        for (int i=0;i<3;i++)  {
            final  boolean fbisload = FacebookInterstitialAds.interstitialAd[i].isAdLoaded();
            final boolean admobisload = mInterstitialAd[i].isLoaded();
            Utils.myLog("fbisload=="+fbisload);
            Utils.myLog("admobisload=="+admobisload);
            if(fbisload){
                if(FacebookInterstitialAds.interstitialAd[i].isAdInvalidated()){
                    FacebookInterstitialAds.adCloseDelayToLoadVideo(i);
                    Utils.logAdEvent("Interstitial-request-2");
                }else {
                    // The show runs one second later, and this method returns without waiting for
                    // it.
                    FacebookInterstitialAds.showAdWithDelay(i);
                    Utils.logAdEvent("Interstitial-show-2");
                    return;
                }
            }else if(admobisload){
                Utils.logAdEvent("Interstitial-show-1");
                mInterstitialAd[i].show();
                return;
            }else {
                Utils.logAdEvent("Interstitial-request-1");
                mInterstitialAd[i].loadAd(new AdRequest.Builder().build());
            }

        }

    }
    /**
     * Waits 2000 ms on AppActivity.mainHandler, then runs the load on the UI thread; it needs init
     * to have run first so that myactivity and the slot exist.
     */
    public static void AdmobToLoadVideo(final int  i) {
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRewardedVideoAd[i].loadAd(getAdmobRewardAdsId( i), new AdRequest.Builder().build());
                        Utils.logAdEvent("reward-request-2");
                    }
                });
            }
        }, 2000);
    }
}
