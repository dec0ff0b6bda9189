/*
 * A Runnable that, when run, loads one Facebook interstitial slot by its index and logs a request
 * event.
 */
package a;

class InterstitialLoader implements Runnable {
    final int index;

    InterstitialLoader(int index) {
        this.index = index;
    }

    public void run() {
        FacebookInterstitialAds.interstitialAd[index].loadAd();
        Utils.logAdEvent("reward-request-1");
    }
}
