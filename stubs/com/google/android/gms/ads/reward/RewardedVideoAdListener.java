/*
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAdListener. The stand-in reports a0() when
 * a video has loaded, d(int) when a load fails, and on showing Y() (opened), a(RewardItem)
 * (rewarded) and X() (closed); t(), u() and N() are never reported.
 */
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener {
    void X();

    void t();

    void a(RewardItem rewardItem);

    void Y();

    void u();

    void N();

    void a0();

    void d(int errorCode);
}
