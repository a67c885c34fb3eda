/*
 * Receives interstitial ad events; only onAdFailed, onAdClosed and onAdLoaded must be written,
 * while the other five do nothing unless overridden.
 */
package app.ad;

import app.ads.base.InterstitialAdBase;

public interface AdGroupCallback {
    default void onAdOpened(InterstitialAdBase ad) {}

    void onAdFailed(InterstitialAdBase ad, int errorCode, String reason);

    void onAdClosed(InterstitialAdBase ad);

    void onAdLoaded(InterstitialAdBase ad);

    default void onAdCompleted(InterstitialAdBase adItemBase) {}

    default void onAdShown(InterstitialAdBase ad) {}

    default void onAdClicked(InterstitialAdBase ad) {}

    default void onAdWillReady(InterstitialAdBase ad) {}

}
