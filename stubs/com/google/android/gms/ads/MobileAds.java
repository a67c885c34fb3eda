/*
 * Stand-in for the Google Mobile Ads SDK's MobileAds entry point: hands out a rewarded video ad.
 */
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {
    public static RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }
}
