/*
 * Keeps one shared native ad loader for the "plane_native_other" slot and decides when it loads,
 * reloads and shows. initNativeAd builds the loader from a remote config string. Until it runs,
 * each load, show and readiness call finds nativeLoader null and does nothing or reports not
 * ready. The listener drives the timers: a successful load starts a refresh timer that later
 * releases the held ads and loads anew, a failed load starts a retry timer, and closing an ad
 * cancels the pending refresh. All three timer actions happen only while shouldReload is true, and
 * it starts out false.
 */
package ads.cache;

import android.app.Activity;
import android.view.ViewGroup;

import ads.group.AdGroup;
import ads.limit.CountdownTimer;
import app.ad.ActivityAdGroup;
import app.ad.AdSlotListener;
import app.ads.base.NativeAdBase;
import app.util.RemoteConfig;

import java.util.concurrent.TimeUnit;

public class NativeOtherCache {
    public static String logTag = "[Freeclear 其他原生缓存]";
    /**
     * Each listener callback reads this gate; while it is false, loads and failures start no
     * timers and a close cancels nothing.
     */
    public static boolean shouldReload = false;
    /**
     * The refresh timer counts this in TimeUnit.MINUTES while the retry timers count retryDelay in
     * TimeUnit.SECONDS, so the same default of 30 means very different waits.
     */
    public static long refreshDelay = 30L;
    public static long retryDelay = 30L;

    public static ActivityAdGroup nativeLoader;


    /**
     * Each field holds its pending timer or null, and a timer sets its own field back to null when
     * it finishes.
     */
    public static CountdownTimer refreshTimer;
    public static CountdownTimer retryTimer;

    public static AdSlotListener listener = new AdSlotListener() {
        @Override
        public void onAdLoaded(final NativeAdBase ad) {
            Logg.d(NativeOtherCache.logTag);
            if (NativeOtherCache.shouldReload) {
                NativeOtherCache.scheduleRefresh();
            }
        }

        @Override
        public void onAdFailed(NativeAdBase ad, int errCode) {
            Logg.d(NativeOtherCache.logTag,"其他原生广告加载失败,errcode = "+errCode);
            if (NativeOtherCache.shouldReload) {
                NativeOtherCache.scheduleRetry();
            }
        }

        @Override
        public void onAdOpened(NativeAdBase ad) {

        }

        @Override
        public void onAdClosed(NativeAdBase ad) {
            Logg.d(NativeOtherCache.logTag);
            // Only the refresh is stopped and no load starts here, unlike OtherCache and
            // RewardVideoCache, which reload on close.
            if (NativeOtherCache.shouldReload) {
                NativeOtherCache.cancelRefresh();
            }
        }
    };


    public static void scheduleRefresh() {
        startRefreshTimer();
    }

    public static void startRetryTimer() {
        // While a retry is pending, later failures are ignored, so the first failure fixes when
        // the single retry fires; startRefreshTimer instead restarts on each call.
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
                // Loads only if nothing is ready by then, and clears the field afterwards so the
                // next failure can schedule another retry.
                if (!isNativeReady()) {
                    loadNativeAd();
                }
                setRetryTimer(null);
            }
        });
    }

    public static CountdownTimer setRetryTimer(CountdownTimer retryTimer) {
        NativeOtherCache.retryTimer = retryTimer;
        return retryTimer;
    }

    /**
     * Each call cancels an earlier timer before starting its own, so at most one is pending.
     */
    public static void startRefreshTimer() {
        stopRefreshTimer();
        refreshTimer = new CountdownTimer();
        refreshTimer.start(refreshDelay, 1, TimeUnit.MINUTES, false, new CountdownTimer.CountdownListener() {
            @Override public void onStart() {

            }

            @Override public void onTick(long remaining) {

            }

            // The held ads are dropped first, then a load is requested. The field is cleared last
            // so the next loaded callback can start a fresh timer.
            @Override public void onFinish() {
                refreshNativeAd();
                loadNativeAd();
                setRefreshTimer(null);
            }
        });
    }

    public static CountdownTimer setRefreshTimer(CountdownTimer refreshTimer) {
        NativeOtherCache.refreshTimer = refreshTimer;
        return refreshTimer;
    }

    public static void scheduleRetry() {
        startRetryTimer();
    }

    public static void loadNativeAd(){
        if(nativeLoader != null){
            // With an available cache this returns at once, so calling it after a failed show or a
            // refresh starts no load on a full cache.
            if (nativeLoader.isCacheAvailable()) {
                return;
            }
            nativeLoader.loadAll();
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
                    // The timer that runs this check is not stored, so stopRefreshTimer and the
                    // retry guard cannot reach it, and each call that passes the readiness check
                    // adds one more.
                    if (!isNativeReady()) {
                        nativeLoader.loadAll();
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

    public static void refreshNativeAd() {
        if(nativeLoader != null){
            nativeLoader.releaseAll();
        }
    }

    public static boolean isNativeReady(){
        if(nativeLoader != null ){
            return nativeLoader.isCacheAvailable();
        }
        return false;
    }

    public static void initNativeAd(Activity activity) {
        String adSetting = RemoteConfig.getConfigString("plane_native_other");
        AdGroup nativeAdGroup = new AdGroup("plane_native_other",adSetting);
        Logg.d(logTag,"init newNativeOtherAdGroup = "+nativeAdGroup);
        nativeLoader = new ActivityAdGroup(activity, nativeAdGroup,listener);
    }



    public static void showNativeAd(String source, ViewGroup viewGroup)
    {
        Logg.d(logTag,"showNativeAd");
        boolean shown = false;
        if (nativeLoader!=null){
            // A show counts only if the cache was available and showAd returned true. Any other
            // outcome, including a null loader, falls through to loadNativeAd, which does nothing
            // without a loader.
            if (nativeLoader.isCacheAvailable()){
                shown = nativeLoader.showAd(viewGroup);
            }
        }
        if (!shown) {
            Logg.d(logTag,"showNativeAd failed");
            loadNativeAd();
        }
    }
}
