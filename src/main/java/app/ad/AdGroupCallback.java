package app.ad;

import app.ads.base.InterstitialAdBase;

/**
 * Events from interstitial ads, one for each ad kind's callback.
 */
public interface AdGroupCallback {
    void onAdOpened(InterstitialAdBase ad);

    void onAdFailed(InterstitialAdBase ad, int errorCode, String reason);

    void onAdClosed(InterstitialAdBase ad);

    void onAdLoaded(InterstitialAdBase ad);

    void onAdCompleted(InterstitialAdBase adItemBase);

}
