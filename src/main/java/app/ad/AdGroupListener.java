/*
 * Callback contract for rewarded video events; implementers must handle failure, close, load and
 * reward completion, while opened and will-ready default to doing nothing.
 */
package app.ad;

import app.ads.base.RewardedVideoAdBase;

public interface AdGroupListener {
    default void onAdOpened(RewardedVideoAdBase adBase) {}
    void onAdFailed(RewardedVideoAdBase adBase, int code, String message);
    void onAdClosed(RewardedVideoAdBase adBase);
    void onAdLoaded(RewardedVideoAdBase adBase);
    void onRewardedVideoCompleted(RewardedVideoAdBase adBase);
    default void onAdWillReady(RewardedVideoAdBase adBase) {}
}
