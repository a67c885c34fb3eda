/*
 * Keeps one banner slot preloaded and drives it from the banner's callbacks with countdown timers.
 * init reads the "plane_banner_default" remote setting, builds an AdManager wired to listener and
 * starts the first load. show displays from the cache or falls back to loading. A shown banner
 * triggers an immediate reload, a failure starts a single retry countdown, a close starts a
 * refresh countdown that releases and reloads, and a click cancels that refresh. The last three
 * act only while the static enabled flag is true, and that flag is shared by every instance.
 */
package ads.cache;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.AdCallback;
import app.ad.AdManager;
import app.ads.base.BannerAdBase;
import app.util.RemoteConfig;
import ads.group.AdGroup;
import ads.limit.CountdownTimer;

import java.util.concurrent.TimeUnit;

public class BannerCache {
    public AdManager banner = null;
    public String logPrefix = "[Freeclear banner缓存]";
    /**
     * Static, so one switch governs every instance; it defaults to false, which leaves only the
     * reload-on-show path active.
     */
    public static boolean enabled;
    /**
     * scheduleRefresh counts this in minutes, while retryInterval is counted in seconds.
     */
    public long refreshInterval = 30L;
    public long retryInterval = 30L;
    /**
     * Non-null only while a retry countdown is pending; scheduleRetry checks it so at most one
     * retry runs at a time.
     */
    public CountdownTimer retryTimer;
    /**
     * Kept so cancelRefresh can stop the pending refresh; it is cleared when the refresh fires or
     * is cancelled.
     */
    public CountdownTimer refreshTimer;
    public AdCallback listener = new AdCallback() {
        @Override
        public void onAdShown(BannerAdBase ad) {
            // Reloads right after a show so the next show call finds a cached banner; this runs
            // even when enabled is false.
            loadBanner();
        }

        @Override
        public void onAdClosed(BannerAdBase ad) {
            if (enabled) {
                scheduleRefresh();
            }
        }

        @Override
        public void onAdFailed(BannerAdBase ad, int errCode, String errMsg) {
            if (enabled) {
                scheduleRetry();
            }
        }
        @Override
        public void onAdLoaded(BannerAdBase ad) {
        }
        @Override
        public void onAdClicked(BannerAdBase ad) {
            // A click cancels any pending refresh, and the next close schedules a new one.
            if (enabled) {
                cancelRefresh();
            }
        }
    };

    /**
     * Must run before show or loadBanner can do more than fall through, since banner stays null
     * until it is assigned here.
     */
    public void init(Activity context) {
        String newBannerAdSetting =  RemoteConfig.getConfigString("plane_banner_default");
        AdGroup bannerAdSetting = new AdGroup("plane_banner_default",newBannerAdSetting);//banner广告
        banner = new AdManager(context, bannerAdSetting, listener);
        loadBanner();

    }
    public void show(String placement, ViewGroup container) {
        if (banner != null) {
            // The check short-circuits, so showAd is never called on an empty cache; either an
            // empty cache or a false return from showAd starts a reload, and placement is not
            // read.
            if (!banner.isCacheAvailable() || !banner.showAd(container)) {
                loadBanner();
            }
        } else {
            loadBanner();
        }
    }
    public void loadBanner() {
        if (banner != null) {
            // Returns early when a banner is already cached, so repeated calls don't request more.
            if (banner.isCacheAvailable()) return;
            banner.loadAll();
            // After retryInterval seconds (30 by default), one more loadAll is issued if the cache
            // is still empty; this timer is not stored, so cancelRefresh cannot stop it.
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
                                banner.loadAll();
                            }
                        }
                    });
        }
    }

    public void refreshBanner() {
        if (banner != null) {
            // Releases without reloading; the refresh countdown pairs this call with loadBanner.
            banner.releaseAll();
        }
    }

    public final void scheduleRetry() {
        // While a retry is pending, further failures are absorbed, so a burst of failures yields
        // one reload 30 seconds after the first.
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
                            loadBanner();
                        }
                        // Cleared after the check so the next failure can schedule a new retry.
                        retryTimer = null;
                    }
                });
    }
    public final void scheduleRefresh() {
        // Cancels any earlier countdown first, so repeated closes restart the 30-minute wait
        // instead of stacking timers.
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
                        // Drops the held banners, then refills the cache for the next show.
                        refreshBanner();
                        loadBanner();
                        refreshTimer = null;
                    }
                });
    }
    public final void cancelRefresh() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }
    /**
     * Returns false both before init and whenever the cache is empty.
     */
    public boolean isReady() {
        return banner != null && banner.isCacheAvailable();
    }
}
