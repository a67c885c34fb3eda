/*
 * Stand-in for the Google Mobile Ads SDK's native AdLoader, not an ad network: a request is
 * answered on the main looper with a blank test UnifiedNativeAd, handed to the loaded-listener,
 * and then reported as filled (d()).
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;
    private final AdListener listener;
    private boolean loading;

    AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener, AdListener listener) {
        this.adLoadedListener = adLoadedListener;
        this.listener = listener;
    }

    /** Whether a request is still waiting for its answer. */
    public boolean a() {
        return loading;
    }

    /** Loads a native ad for the request. */
    public void a(AdRequest request) {
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (adLoadedListener != null) {
                    adLoadedListener.a(new UnifiedNativeAd());
                }
                if (listener != null) {
                    listener.d();
                }
            }
        });
    }

    public static class Builder {
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener;
        private AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        public Builder a(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener adLoadedListener) {
            this.adLoadedListener = adLoadedListener;
            return this;
        }

        public Builder a(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder a(NativeAdOptions options) {
            return this;
        }

        public AdLoader a() {
            return new AdLoader(adLoadedListener, listener);
        }
    }
}
