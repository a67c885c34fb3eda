/*
 * Manages a static native AdSet with retry and refresh timers driven by listener's callbacks. Here
 * a load, not a close, schedules the refresh; a close cancels it, and an open does nothing. The
 * refresh releases the set and calls loadWithRetry. That load fires onAdLoaded again, so while
 * enabled is true the set cycles every 30 minutes. A failure starts a single 30-second retry, and
 * the three listener actions run only while enabled is true.
 */
package ads.cache;

import app.ad.AdSet;
import app.ad.AdSlotListener;
import app.ads.base.NativeAdBase;
import ads.limit.CountdownTimer;

import java.util.concurrent.TimeUnit;

/**
 * Static native ad cache; nativeAd is never assigned here, so the methods are no-ops until it is
 * set elsewhere, with listener handed to it.
 */
public class NativeCache {
    public static String logPrefix = "[Freeclear 原生缓存]";

    /**
     * Defaults to false, in which case no listener callback has any effect.
     */
    public static boolean enabled;
    /**
     * Counted in minutes by scheduleRefresh; retryInterval is counted in seconds.
     */
    public static long refreshInterval = 30L;
    public static long retryInterval = 30L;
    /**
     * Non-null only while a retry countdown is pending.
     */
    public static CountdownTimer retryTimer;
    public static CountdownTimer refreshTimer;

    public static AdSet nativeAd;

    public static AdSlotListener listener = new AdSlotListener() {
            // NativeAdBase.onClicked reports clicks here as onAdOpened, so clicks change no
            // timers.
            @Override
            public void onAdOpened(NativeAdBase ad) {

            }
            @Override
            public void onAdClosed(NativeAdBase ad) {
                // A close cancels the pending refresh; nothing is scheduled again until the next
                // load.
                if (enabled) {
                    cancelRefresh();
                }
            }
            @Override
            public void onAdFailed(NativeAdBase ad, int errCode) {
                // Only the first failure starts a countdown while retryTimer is set.
                if (enabled) {
                    scheduleRetry();
                }
            }

            @Override
            public void onAdLoaded(NativeAdBase ad) {
                // A load schedules a refresh 30 minutes later, which drops the ad and loads the
                // next one.
                if (enabled) {
                    scheduleRefresh();
                }
            }
        };

    public static void cancelRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }
    public static boolean isReady() {
        // Returns false while nativeAd is unassigned or its cache is empty.
        return nativeAd != null && nativeAd.isCacheAvailable();
    }
    public static void loadWithRetry() {
        if (nativeAd != null) {
            // Returns early when something is already cached.
            if (nativeAd.isCacheAvailable()) return;
            nativeAd.loadAll();
            // After 30 seconds this untracked timer issues one more loadAll if the cache is still
            // empty; cancelRefresh does not stop it.
            new CountdownTimer().start(retryInterval, 1, TimeUnit.SECONDS, false,
                    new CountdownTimer.CountdownListener() {
                        @Override
                        public void onStart() {
                        }
                        @Override
                        public void onTick(long remaining) {
                        }
                        @Override
                        public void onFinish() {
                            if (!isReady()) {
                                nativeAd.loadAll();
                            }
                        }
                    });
        }
    }
    public static void refreshNative() {
        // Releases without reloading; the refresh countdown reloads right after.
        if (nativeAd != null) nativeAd.releaseAll();
    }

    public static void scheduleRetry() {
        // Returns early while a retry is pending, so a burst of failures yields one reload.
        if (retryTimer != null) {
            return;
        }
        (retryTimer = new CountdownTimer()).start(retryInterval, 1, TimeUnit.SECONDS, false,
                new CountdownTimer.CountdownListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onTick(long remaining) {
                    }
                    @Override
                    public void onFinish() {
                        if (!isReady()) {
                            loadWithRetry();
                        }
                        // Cleared after the check so a later failure can schedule again.
                        retryTimer = null;
                    }
                });
    }
    public static void scheduleRefresh() {
        // Cancels the previous countdown so that successive loads keep only one refresh pending.
        cancelRefresh();
        (refreshTimer = new CountdownTimer()).start(refreshInterval, 1, TimeUnit.MINUTES,
                false, new CountdownTimer.CountdownListener() {
                    @Override
                    public void onStart() {
                    }
                    @Override
                    public void onTick(long remaining) {
                    }
                    @Override
                    public void onFinish() {
                        refreshNative();
                        loadWithRetry();
                        refreshTimer = null;
                    }
                });
    }
}
