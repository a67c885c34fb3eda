/*
 * Callback contract for interstitial ads, reporting open, close and load events.
 */
package app.ad;

import app.ads.base.InterstitialAdBase;

public interface AdItemListener {
    void onAdOpened(InterstitialAdBase adBase);

    void onAdClosed(InterstitialAdBase adBase);

    void onAdLoaded(InterstitialAdBase adBase);
}
