/*
 * Holds a process-wide interstitial cache for the "plane_int_wheel" group in static state. init
 * builds the app.ad.AdGroup with adListener, and show plays a ready ad or starts a reload. The
 * callbacks also relay events to an optional eventListener. A show reloads at once, a failure
 * starts a single 30-second retry, a close starts a 30-minute refresh that releases and reloads,
 * and a click cancels that refresh. The last three act only while enabled is true, and enabled
 * starts false.
 */
package ads.cache;

import android.app.Activity;

import app.ad.AdGroupCallback;
import app.ad.AdItemListener;
import app.ads.base.InterstitialAdBase;
import ads.group.AdGroup;
import app.util.RemoteConfig;
import ads.limit.CountdownTimer;

import java.util.concurrent.TimeUnit;

public class InterstitialCache {
    public static String logPrefix = "[Freeclear 插屏缓存]";

    public static boolean enabled = false;
    /**
     * Stays null until init runs; every method checks it first, so earlier calls only reach
     * eventListener or do nothing.
     */
    public static app.ad.AdGroup interstitialAd;

    public static long refreshInterval = 30L;
    public static long retryInterval = 30L;
    public static CountdownTimer retryTimer;
    public static CountdownTimer refreshTimer;

    /**
     * Optional observer assigned by callers; every relay is skipped while it is null.
     */
    public static AdItemListener eventListener;

    public static AdGroupCallback adListener = new AdGroupCallback() {
        @Override
        public void onAdLoaded(InterstitialAdBase ad) {

        }

        @Override
        public void onAdShown(InterstitialAdBase ad) {
            if (eventListener != null) eventListener.onAdOpened(ad);

            // Refills immediately after a show, whatever the value of enabled.
            loadWithRetry();
        }

        @Override
        public void onAdFailed(InterstitialAdBase ad, int errCode, String errMsg) {
            if (eventListener != null) eventListener.onAdClosed(ad);
            if (enabled) {
                // Only the first failure starts a countdown; later ones are absorbed while
                // retryTimer is set.
                scheduleRetry();
            }
        }

        @Override
        public void onAdClosed(InterstitialAdBase ad) {
            if (eventListener != null) eventListener.onAdLoaded(ad);
            if (enabled) {
                // A close restarts the 30-minute refresh wait.
                scheduleRefresh();
            }
        }

        @Override
        public void onAdClicked(InterstitialAdBase ad) {
            if (enabled) {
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
        return interstitialAd != null && interstitialAd.isReady();
    }

    public static void loadWithRetry() {
        if (interstitialAd != null) {
            // Returns early when an ad is already ready, so no extra requests are made.
            if (interstitialAd.isReady()) return;
            interstitialAd.loadAll();
            // This untracked timer issues one more loadAll after 30 seconds if nothing is ready
            // yet; cancelRefresh cannot stop it.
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
                                interstitialAd.loadAll();
                            }
                        }
                    });
        }
    }

    public static void refreshInterstitial() {
        if (interstitialAd != null) interstitialAd.releaseAll();
    }

    public static void scheduleRetry() {
        // Returns early while a retry is pending, so one countdown covers any number of failures.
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
                        // Cleared after the check so the next failure can start a new retry.
                        retryTimer = null;
                    }
                });
    }

    public static void scheduleRefresh() {
        // Cancels the old countdown first so only one refresh is ever pending.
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
                        // Drops the held ads, then reloads the cache.
                        refreshInterstitial();
                        loadWithRetry();
                        refreshTimer = null;
                    }
                });
    }

    /**
     * placement is not read and the setting key is fixed; calling init again replaces
     * interstitialAd, and any pending timers then act on the new group through the static field.
     */
    public static void init(Activity context, String placement) {
        String interstitialAdSetting = RemoteConfig.getConfigString("plane_int_wheel");
        AdGroup adGroup = new AdGroup("plane_int_wheel", interstitialAdSetting);
        interstitialAd = new app.ad.AdGroup(context, adGroup, adListener);
    }

    /**
     * placement is not read.
     */
    public static void show(String placement) {
        if (interstitialAd != null) {
            // showAd() shows the first ready ad, so this branch has nothing left to do.
            if (interstitialAd.isReady() && interstitialAd.showAd()) {

            } else {
                // When nothing could be shown, eventListener still receives onAdOpened with a null
                // ad before the reload starts.
                if (eventListener != null) eventListener.onAdOpened(null);
                loadWithRetry();
            }
        } else {
            // The same applies before init, when there is no group yet.
            if (eventListener != null) eventListener.onAdOpened(null);
            loadWithRetry();
        }
    }

}
