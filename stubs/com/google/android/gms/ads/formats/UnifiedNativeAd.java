/*
 * Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd: a blank test ad with a headline, a
 * body and a call to action, and no advertiser, icon, price, rating, store or video.
 */
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

public class UnifiedNativeAd {
    private final VideoController videoController = new VideoController();
    /** Destroys the ad; a test ad holds nothing to release. */
    public void a() {
    }

    /** The advertiser. */
    public String b() {
        return null;
    }

    /** The body text. */
    public String c() {
        return "Stand-in ad";
    }

    /** The call to action. */
    public String d() {
        return "Open";
    }

    /** The headline. */
    public String e() {
        return "Test Ad";
    }

    /** The icon. */
    public Image f() {
        return null;
    }

    /** The price. */
    public String h() {
        return null;
    }

    /** The star rating. */
    public Double i() {
        return null;
    }

    /** The store. */
    public String j() {
        return null;
    }

    public VideoController k() {
        return videoController;
    }

    public abstract static class Image {
        public abstract Drawable a();
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void a(UnifiedNativeAd ad);
    }
}
