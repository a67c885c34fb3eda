/*
 * Stand-in for the Google Mobile Ads SDK's NativeAdOptions: the options of a native ad request.
 */
package com.google.android.gms.ads.formats;

public class NativeAdOptions {
    public final int adChoicesPlacement;

    NativeAdOptions(int adChoicesPlacement) {
        this.adChoicesPlacement = adChoicesPlacement;
    }

    public static class Builder {
        private int adChoicesPlacement;

        public Builder a(int adChoicesPlacement) {
            this.adChoicesPlacement = adChoicesPlacement;
            return this;
        }

        public NativeAdOptions a() {
            return new NativeAdOptions(adChoicesPlacement);
        }
    }
}
