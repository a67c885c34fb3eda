/*
 * Owns one shared rewarded video loader for the "plane_reward_default" slot, passes its events on
 * to an optional rewardCallback and keeps an ad loaded. initRewardAd must run first; until then,
 * loads, shows and the pause, resume and destroy calls find rewardLoader null and do nothing. Load
 * success, load failure and completion are passed to rewardCallback when it is set, and completion
 * also sets rewardCompleted. While shouldReload is true, a load starts the refresh timer, which
 * later destroys the ads and loads again, a failure starts one retry timer, and onAdWillReady
 * cancels the refresh. Each close starts a reload regardless.
 */
package ads.cache;

import android.app.Activity;
import android.content.Context;

import ads.group.AdGroup;
import ads.limit.CountdownTimer;
import app.ad.AdGroupListener;
import app.ad.RewardedVideoAdGroup;
import app.ad.RewardedVideoListener;
import app.ads.base.RewardedVideoAdBase;
import app.util.RemoteConfig;

import java.util.concurrent.TimeUnit;

public class RewardVideoCache {
    public static String logTag = "[Freeclear 视频缓存]";
    public static boolean shouldReload = false;
    public static long refreshDelay = 30L;
    public static long retryDelay = 30L;
    /**
     * An optional outside listener. Each forwarding callback checks it for null, so leaving it
     * unset only skips forwarding. Close and will-ready events are not passed to it.
     */
    public static RewardedVideoListener rewardCallback;

    /**
     * The completion callback sets this and the next close clears it; only the close callback
     * reads it.
     */
    public static boolean rewardCompleted = false;


    public static RewardedVideoAdGroup rewardLoader;


    public static CountdownTimer refreshTimer;
    public static CountdownTimer retryTimer;

    public static AdGroupListener listener = new AdGroupListener() {
        @Override
        public void onAdLoaded(final RewardedVideoAdBase ad) {
            Logg.d(RewardVideoCache.logTag);
            if (null!=rewardCallback){
                rewardCallback.onRewardedVideoLoaded(ad);
            }
            if (RewardVideoCache.shouldReload) {
                scheduleRefresh();
            }
        }

        @Override
        public void onAdFailed(RewardedVideoAdBase ad, int errCode,String message) {
            Logg.d(RewardVideoCache.logTag,"激励视频加载失败,errcode = "+errCode+", errMsg="+message);
            if (null!=rewardCallback){
                rewardCallback.onRewardedVideoFailedLoad(ad);
            }
            if (RewardVideoCache.shouldReload) {
                scheduleRetry();
            }
        }


        @Override
        public void onRewardedVideoCompleted(RewardedVideoAdBase ad) {
            Logg.d(RewardVideoCache.logTag);
            RewardVideoCache.rewardCompleted = true;
            if (null!=rewardCallback){
                rewardCallback.onRewardedVideoCompleted(ad);
            }
        }

        @Override
        public void onAdClosed(RewardedVideoAdBase ad) {
            Logg.d(RewardVideoCache.logTag);
            // Both branches reload. The completed branch also clears the flag, so a finished video
            // does not carry over to the next one.
            if (RewardVideoCache.rewardCompleted)
            {
                RewardVideoCache.rewardCompleted = false;
                RewardVideoCache.loadRewardAd();
            }
            else
            {
                RewardVideoCache.loadRewardAd();
            }
        }

        @Override
        public void onAdWillReady(RewardedVideoAdBase ad) {
            Logg.d(RewardVideoCache.logTag);
            // Cancels the pending refresh timer.
            if (RewardVideoCache.shouldReload) {
                cancelRefresh();
            }
        }
    };


    public static void scheduleRefresh() {
        startRefreshTimer();
    }

    public static void startRetryTimer() {
        // A pending retry absorbs later failures, so the first failure decides when the single
        // retry fires.
        if (retryTimer != null) {
            return;
        }
        retryTimer = new CountdownTimer();
        retryTimer.start(retryDelay, 1, TimeUnit.SECONDS, false, new CountdownTimer.CountdownListener() {
            @Override public void onStart() {

            }

            @Override public void onTick(long remaining) {

            }

            @Override
            public void onFinish() {
                // Reloads only if still not ready, then clears the field so a later failure can
                // schedule a new retry.
                if (!isRewardReady()) {
                    loadRewardAd();
                }
                setRetryTimer(null);
            }
        });
    }

    public static CountdownTimer setRetryTimer(CountdownTimer retryTimer) {
        RewardVideoCache.retryTimer = retryTimer;
        return retryTimer;
    }

    /**
     * Cancels an earlier timer before starting its own, so at most one is pending.
     */
    public static void startRefreshTimer() {
        stopRefreshTimer();
        refreshTimer = new CountdownTimer();
        // refreshDelay is counted in TimeUnit.MINUTES here, but retryDelay in TimeUnit.SECONDS, so
        // the same default of 30 means very different waits.
        refreshTimer.start(refreshDelay, 1, TimeUnit.MINUTES, false, new CountdownTimer.CountdownListener() {
            @Override public void onStart() {

            }

            @Override public void onTick(long remaining) {

            }

            @Override public void onFinish() {
                // Unlike the refresh in the other two caches, this destroys the ads rather than
                // releasing them. It then loads and clears the field so the next loaded callback
                // can start a fresh refresh timer.
                refreshRewardAd();
                loadRewardAd();
                setRefreshTimer(null);
            }
        });
    }

    public static CountdownTimer setRefreshTimer(CountdownTimer refreshTimer) {
        RewardVideoCache.refreshTimer = refreshTimer;
        return refreshTimer;
    }

    public static void scheduleRetry() {
        startRetryTimer();
    }

    /**
     * Readiness here means hasLoadedAd. When it is true nothing happens. Otherwise loadAll runs
     * now, and again after retryDelay seconds if still not ready. That second timer is untracked.
     */
    public static void loadRewardAd(){
        if(rewardLoader != null){
            if (rewardLoader.hasLoadedAd()) {
                return;
            }
            rewardLoader.loadAll();
            // load once more after the retry delay if nothing is ready yet
            new CountdownTimer().start(retryDelay, 1L, TimeUnit.SECONDS, false, new CountdownTimer.CountdownListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onTick(long remaining) {
                }

                @Override
                public void onFinish() {
                    if (!isRewardReady()) {
                        // The follow-up timer is not stored, so cancelRefresh and the retry guard
                        // cannot stop it.
                        rewardLoader.loadAll();
                    }
                }
            });
        }
    }

    public static void stopRefreshTimer() {
        if(refreshTimer != null){
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    public static void cancelRefresh() {
        stopRefreshTimer();
    }

    public static void refreshRewardAd()
    {
        if(rewardLoader != null){
            // destroyAll gets a null Context here, whereas destroyRewardAd passes the caller's.
            rewardLoader.destroyAll(null);
        }
    }

    public static boolean isRewardReady(){
        if(rewardLoader != null ){
            return rewardLoader.hasLoadedAd();
        }
        return false;
    }

    public static void initRewardAd(Activity activity) {
        // The same key names both the remote setting and the group, and each call builds a new
        // loader that replaces any earlier one.
        String rewardAdSetting = RemoteConfig.getConfigString("plane_reward_default");
        Logg.d(logTag,"initRemoteConfig rewardAdSetting = "+rewardAdSetting);
        AdGroup rewardAdGroup = new AdGroup("plane_reward_default",rewardAdSetting);
        rewardLoader = new RewardedVideoAdGroup(activity, rewardAdGroup,listener);

    }

    public static void pauseRewardAd(Context context)
    {
        if(rewardLoader != null){
            // The caller's Context goes straight to pauseAll; with no loader, nothing happens, and
            // resumeRewardAd and destroyRewardAd follow the same pattern.
            rewardLoader.pauseAll(context);
        }
    }

    /**
     * placement is not read. With nothing loaded this starts loadRewardAd; with a loaded ad it
     * calls showAd and ignores the result.
     */
    public static void showRewardVideo(String placement, String source)
    {
        Logg.d(logTag,"showRewardVideoAd: "+"source="+source);
        if(rewardLoader != null){
            if (!rewardLoader.hasLoadedAd()) {
                loadRewardAd();
            }else{
                rewardLoader.showAd();
            }
        }
    }

    public static void resumeRewardAd(Context context)
    {
        if(rewardLoader != null){
            rewardLoader.resumeAll(context);
        }
    }

    public static void destroyRewardAd(Context context)
    {
        if(rewardLoader != null){
            rewardLoader.destroyAll(context);
        }
    }

}
