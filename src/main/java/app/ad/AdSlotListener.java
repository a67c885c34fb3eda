/*
 * Callback contract for native ads: open, failure with a numeric code, close and load.
 */
package app.ad;

import app.ads.base.NativeAdBase;

public interface AdSlotListener {
    void onAdOpened(NativeAdBase adBase);
    void onAdFailed(NativeAdBase adBase, int code);
    void onAdClosed(NativeAdBase adBase);
    void onAdLoaded(NativeAdBase adBase);
}
