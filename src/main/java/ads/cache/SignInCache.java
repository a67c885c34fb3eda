/*
 * Keeps a static sign-in interstitial group loaded, with timers driven by adListener. A show
 * reloads immediately, regardless of enabled. A failure starts a single 30-second retry countdown,
 * a close starts a 30-minute refresh that releases and reloads, and a click cancels that refresh;
 * these three run only while enabled is true. Unlike the interstitial cache, it has no show method
 * and no event relay, only loading, readiness and timing.
 */
package ads.cache;

import app.ad.AdGroupCallback;
import app.ads.base.InterstitialAdBase;
import ads.limit.CountdownTimer;

import java.util.concurrent.TimeUnit;

/**
 * Static sign-in interstitial cache; signInAd is never assigned here, so every method guards
 * against null until it is set elsewhere, with adListener handed to it.
 */
public class SignInCache {
    public static String logPrefix = "[Freeclear 签到缓存]";

    public static boolean enabled;
    /**
     * Null until assigned by other code; each method checks it before use.
     */
    public static app.ad.AdGroup signInAd;

    /**
     * Counted in minutes by scheduleRefresh; retryInterval is counted in seconds.
     */
    public static long refreshInterval = 30L;
    public static long retryInterval = 30L;
    public static CountdownTimer retryTimer;
    public static CountdownTimer refreshTimer;

    public static AdGroupCallback adListener = new AdGroupCallback() {
            @Override
            public void onAdLoaded(InterstitialAdBase ad) {

            }
            @Override
            public void onAdShown(InterstitialAdBase ad) {
                // Refills right after a show so the next sign-in finds an ad ready.
                loadWithRetry();
            }
            @Override
            public void onAdFailed(InterstitialAdBase ad, int errCode, String errMsg) {
                if (enabled) {
                    // Only the first failure schedules anything while retryTimer is set.
                    scheduleRetry();
                }
            }
            @Override
            public void onAdClosed(InterstitialAdBase ad) {
                if (enabled) {
                    // A close restarts the 30-minute refresh wait.
                    scheduleRefresh();
                }
            }
            @Override
            public void onAdClicked(InterstitialAdBase ad) {
                if (enabled) {
                    // A click drops the pending refresh, so nothing is released until the next
                    // close schedules one.
                    cancelRefresh();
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
        return signInAd != null && signInAd.isReady();
    }
    public static void loadWithRetry() {
        if (signInAd != null) {
            // Returns early when an ad is already ready.
            if (signInAd.isReady()) return;
            signInAd.loadAll();
            // This untracked timer retries loadAll once after 30 seconds if still not ready;
            // cancelRefresh cannot stop it.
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
                                signInAd.loadAll();
                            }
                        }
                    });
        }
    }
    public static void refreshSignInAd() {
        // Releases without reloading; the refresh countdown reloads next.
        if (signInAd != null) signInAd.releaseAll();
    }

    public static void scheduleRetry() {
        // Returns early while a retry is pending, so one countdown covers a burst of failures.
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
        // Cancels the previous countdown so only one refresh is ever pending.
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
                        refreshSignInAd();
                        loadWithRetry();
                        refreshTimer = null;
                    }
                });
    }
}
