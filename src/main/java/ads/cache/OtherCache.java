/*
 * Keeps one shared interstitial loader for the "plane_int_start" slot and decides when it loads,
 * reloads and shows, on the same timer scheme as NativeOtherCache. initOtherAd builds the loader
 * from a remote config string. Until then, readiness, load and show calls find otherLoader null
 * and do nothing. While shouldReload is true, a loaded ad starts a refresh timer that later
 * releases the ads and loads again, a failure starts one retry timer, and onAdWillReady cancels
 * the refresh. Closing an ad calls loadOtherAd whatever shouldReload says.
 */
package ads.cache;

import android.app.Activity;

import ads.group.AdGroup;
import ads.limit.CountdownTimer;
import app.ad.AdGroupCallback;
import app.ads.base.InterstitialAdBase;
import app.util.RemoteConfig;

import java.util.concurrent.TimeUnit;

public class OtherCache {
    public static String logTag = "[Freeclear 其他缓存]";
    /**
     * The loaded, failed and will-ready callbacks read this flag; the close callback reloads
     * either way.
     */
    public static boolean shouldReload = false;
    public static long refreshDelay = 30L;
    public static long retryDelay = 30L;

    /**
     * This is fully qualified because the imported AdGroup is a different class. ads.group.AdGroup
     * carries the slot name and config and is passed to this loader's constructor.
     */
    public static app.ad.AdGroup otherLoader;

    public static CountdownTimer refreshTimer;
    public static CountdownTimer retryTimer;

    public static AdGroupCallback listener = new AdGroupCallback() {
        @Override
        public void onAdLoaded(final InterstitialAdBase ad) {
            Logg.d(OtherCache.logTag);
            if (OtherCache.shouldReload) {
                OtherCache.scheduleRefresh();
            }
        }

        @Override
        public void onAdFailed(InterstitialAdBase ad, int errCode,String message) {
            Logg.d(OtherCache.logTag,"其他广告加载失败,errcode = "+errCode+", errMsg="+message);
            if (OtherCache.shouldReload) {
                OtherCache.scheduleRetry();
            }
        }

        @Override
        public void onAdOpened(InterstitialAdBase ad) {

        }

        @Override
        public void onAdClosed(InterstitialAdBase ad) {
            // The close callback reloads with no shouldReload check; loadOtherAd returns early if
            // another ad is still ready.
            loadOtherAd();
        }

        @Override
        public void onAdWillReady(InterstitialAdBase ad) {
            Logg.d(OtherCache.logTag);
            // Cancels the pending refresh timer.
            if (OtherCache.shouldReload) {
                OtherCache.cancelRefresh();
            }
        }
    };


    public static void scheduleRefresh() {
        startRefreshTimer();
    }

    public static void startRetryTimer() {
        // While a retry is pending, further failures are ignored, so at most one retry timer
        // exists; it clears this field itself once it fires.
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
                if (!isOtherReady()) {
                    loadOtherAd();
                }
                setRetryTimer(null);
            }
        });
    }

    public static CountdownTimer setRetryTimer(CountdownTimer retryTimer) {
        OtherCache.retryTimer = retryTimer;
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

            // Drops the held ads, then reloads, then clears the field so a later load can schedule
            // the next refresh.
            @Override public void onFinish() {
                refreshOtherAd();
                loadOtherAd();
                setRefreshTimer(null);
            }
        });
    }

    public static CountdownTimer setRefreshTimer(CountdownTimer refreshTimer) {
        OtherCache.refreshTimer = refreshTimer;
        return refreshTimer;
    }

    public static void scheduleRetry() {
        startRetryTimer();
    }

    public static void loadOtherAd(){
        if(otherLoader != null){
            // isReady is the readiness test used throughout this class; a ready loader makes this
            // call a no-op.
            if (otherLoader.isReady()) {
                return;
            }
            otherLoader.loadAll();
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
                    // The timer that runs this check is not stored, so neither stopRefreshTimer
                    // nor the retry guard can reach it; repeated calls while nothing is ready each
                    // add another follow-up load.
                    if (!isOtherReady()) {
                        otherLoader.loadAll();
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

    public static void refreshOtherAd() {
        // This calls releaseAll on otherLoader with no null check, so initOtherAd must have run
        // before this is called.
        otherLoader.releaseAll();
    }

    public static boolean isOtherReady(){
        if(otherLoader != null ){
            return otherLoader.isReady();
        }
        return false;
    }

    public static void initOtherAd(Activity activity, String source) {
        // source is not read. The same key names both the remote setting and the group, and each
        // call replaces otherLoader with a new loader.
        String otherSetting = RemoteConfig.getConfigString("plane_int_start");
        Logg.d(logTag,"initRemoteConfig otherSetting = "+otherSetting);
        AdGroup otherAdGroup = new AdGroup("plane_int_start",otherSetting);
        otherLoader = new app.ad.AdGroup(activity, otherAdGroup,listener);
    }


    /**
     * Both isReady and showAd must be true for the ad to count as shown; showAd shows the first
     * ready ad. Otherwise a load is started.
     */
    public static void showOtherAd(String source) {
        Logg.d(logTag,"showOtherAd");
        boolean shown = false;
        if (otherLoader!=null){
            if (otherLoader.isReady() && otherLoader.showAd()) {
                shown = true;
            }
        }
        if (!shown) {
            Logg.d(logTag,"showOtherAd failed");
            loadOtherAd();
        }
    }
}
