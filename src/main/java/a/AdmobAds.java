package a;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.a_2;
import com.google.android.gms.ads.c_2;
import com.google.android.gms.ads.h;
import com.google.android.gms.ads.i;
import com.google.android.gms.ads.reward.b;
import com.google.android.gms.ads.reward.c;
import com.google.android.gms.ads.reward.d;

import org.cocos2dx.javascript.AdvertisingBox;
import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.myAppsFlyer;

public class AdmobAds {
    public static Activity myactivity;
    public static c[] mRewardedVideoAd = new c[3];
    public static h[] mInterstitialAd = new h[3];
    public static int canShowAdmobID = 0;

    public static String getAdmobAdsId(int i) {

        String[] AdId =
                {
                        "",
                        "",
                        ""
                };
        return AdId[i];
    }

    public static String getAdmobRewardAdsId(int i) {
        String[] AdRewardId =
                {
                        "",
                        "",
                        ""
                };
        return AdRewardId[i];
    }

    public static void init(Context context, a_2 interstitialListener, d rewardListener) {
        myactivity = (Activity) context;
        i.a(context, "");// 初始化广告SDK

        for (int i = 0; i < 3; i++) {
            final int index = i;
            mInterstitialAd[i] = new h(context);
            mInterstitialAd[i].a(getAdmobAdsId(i));
            mInterstitialAd[i].a(new a_2() {
                @Override
                public void a() {
                    AdvertisingBox.AdsLoadFinish = true;
                }

                @Override
                public void a(int i) {

                }

                @Override
                public void b() {
                    // 广告打开
                    AppActivity.myLog("","onAdOpened id=");
                    myAppsFlyer.getInstance().EventAd_show(1, "admob",getAdmobAdsId( index),AdvertisingBox.AdsID);
                }

                @Override
                public void c() {
                    // 广告关闭
                    AppActivity.myLog("","onAdClosed id=");
                    AdmobAds.mInterstitialAd[index].a(new c_2.a_2().a());
                    Utils.logSentFriendRequestEvent("Interstitial-request-1");
                }

                @Override
                public void d() {
                    // 离开应用（点击广告）
                    AppActivity.myLog("","onAdLeftApplication id=");
                    myAppsFlyer.getInstance().EventAd_click(1, "admob",getAdmobAdsId( index),AdvertisingBox.AdsID);
                }
            });
            mInterstitialAd[i].a(new c_2.a_2().a());
            Utils.logSentFriendRequestEvent("interstitial-request-1");

            mRewardedVideoAd[i] = com.google.android.gms.ads.i.a(context);
            mRewardedVideoAd[i].a(new d() {
                @Override
                public void a() {
                    AppActivity.myLog("coins ", "onRewardedVideoAdLoaded");
                    myAppsFlyer.getInstance().EventAd_fill(1, 2, "admob", getAdmobRewardAdsId( index), "SUCCEEDED:");
                    canShowAdmobID=index;
                }

                @Override
                public void a(int i) {
                    AppActivity.myLog("coins ", "onRewardedVideoAdFailedToLoad error:" + i);
                    AdvertisingBox.setAdsState(2);
                    myAppsFlyer.getInstance().EventAd_fill(0, 2, "admob",  getAdmobRewardAdsId( index), "error:" + i);
                }

                @Override
                public void a(b reward) {
                    AppActivity.myLog("", "onRewarded");
                    AdvertisingBox.setAdsState(1);
                    myAppsFlyer.getInstance().EventAd_reward(AdvertisingBox.AdsID);
                }

                @Override
                public void b() {
                    AppActivity.myLog("", "onRewardedVideoAdOpened");
                    myAppsFlyer.getInstance().EventAd_show(2, "admob",  getAdmobRewardAdsId( index), AdvertisingBox.AdsID);
                }

                @Override
                public void c() {
                    AppActivity.myLog("", "onRewardedVideoStarted");
                }

                @Override
                public void d() {
                    AppActivity.myLog("", "onRewardedVideoAdClosed");
                    mRewardedVideoAd[index].a(getAdmobRewardAdsId( index), new c_2.a_2().a());
                    AdvertisingBox.setAdsState(3);
                    Utils.logSentFriendRequestEvent("reward-request-2");
                }

                @Override
                public void e() {
                    AppActivity.myLog("", "onRewardedVideoAdLeftApplication");
                }

                @Override
                public void f() {
                    AppActivity.myLog("", "onRewardedVideoCompleted");
                    myAppsFlyer.getInstance().EventAd_click(2, "admob", getAdmobRewardAdsId( index), AdvertisingBox.AdsID);
                }
            });
            mRewardedVideoAd[i].a(getAdmobRewardAdsId( i), new c_2.a_2().a());
        Utils.logSentFriendRequestEvent("reward-request-2");
        }
    }


    public static void ShowAdmobVideo() {
        if(FacebookRewardAds.isCanShowFBRewardVideo()){
                FacebookRewardAds.ShowAd();
        }else  if(isCanShowAdmobRewardVideo()){
            AdvertisingBox.setAdsState(5);
            mRewardedVideoAd[canShowAdmobID].b();
            Utils.logSentFriendRequestEvent("reward-show-2");
            AppActivity.myLog("", "show()");
            myAppsFlyer.getInstance().EventAd_request(2, "admob", getAdmobRewardAdsId( canShowAdmobID));
        } else {
            UnityRewardAds.ShowUnityAd();
        }
    }


     public static boolean isCanShowAdmobRewardVideo() {
        for (int i = 0; i < 3; i++) {
            final boolean admobisload = mRewardedVideoAd[i].a();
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





    public static void  ShowAdmobInterstitialAd() {

        for (int i=0;i<3;i++)  {
            final  boolean fbisload = FacebookInterstitialAds.interstitialAd[i].isAdLoaded();
            final boolean admobisload = mInterstitialAd[i].a();
            Utils.myLog("fbisload=="+fbisload);
            Utils.myLog("admobisload=="+admobisload);
            if(fbisload){
                if(FacebookInterstitialAds.interstitialAd[i].isAdInvalidated()){
                    FacebookInterstitialAds.adCloseDelayToLoadVideo(i);
                    Utils.logSentFriendRequestEvent("Interstitial-request-2");
                }else {
                    FacebookInterstitialAds.showAdWithDelay(i);
                    Utils.logSentFriendRequestEvent("Interstitial-show-2");
                    return;
                }
            }else if(admobisload){
                Utils.logSentFriendRequestEvent("Interstitial-show-1");
                mInterstitialAd[i].b();
                return;
            }else {
                Utils.logSentFriendRequestEvent("Interstitial-request-1");
                mInterstitialAd[i].a(new c_2.a_2().a());
            }

        }

    }
    public static void AdmobToLoadVideo(final int  i) {
        AppActivity.mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                myactivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mRewardedVideoAd[i].a(getAdmobRewardAdsId( i), new c_2.a_2().a());
                        Utils.logSentFriendRequestEvent("reward-request-2");
                    }
                });
            }
        }, 2000);
    }
}
