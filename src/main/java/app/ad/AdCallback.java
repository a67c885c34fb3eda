/*
 * Receives banner ad events; onAdOpened and onAdCompleted default to doing nothing, so
 * implementers supply the other five.
 */
package app.ad;

import app.ads.base.BannerAdBase;

public interface AdCallback {
    default void onAdOpened(BannerAdBase ad) {}

    void onAdFailed(BannerAdBase ad, int errorCode, String reason);

    void onAdClosed(BannerAdBase ad);

    void onAdLoaded(BannerAdBase ad);

    default void onAdCompleted(BannerAdBase adItemBase) {}

    void onAdShown(BannerAdBase ad);

    void onAdClicked(BannerAdBase ad);
}
