/*
 * Callback contract for rewarded video results: completion, failed load and successful load, each
 * given the item concerned.
 */
package app.ad;

import app.ads.base.RewardedVideoAdBase;

public interface RewardedVideoListener {
    void onRewardedVideoCompleted(RewardedVideoAdBase videoAdBase);

    void onRewardedVideoFailedLoad(RewardedVideoAdBase videoAdBase);

    void onRewardedVideoLoaded(RewardedVideoAdBase videoAdBase);
}
