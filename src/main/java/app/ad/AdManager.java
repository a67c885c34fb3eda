/*
 * Holds banner ad objects built from a configured list of ad values and forwards their events to
 * one AdCallback. The constructor runs createAd for every value and keeps the non-null results,
 * and each ad reports through its own relay callback into the notify methods. Callers request ads
 * with loadAll and ask isCacheAvailable whether any is ready. showAd hands a layout to the first
 * ready banner, and releaseAll frees them all. Failure events reach the listener with the ad's
 * error code but a fixed reason text.
 */
package app.ad;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.ArrayList;

import ads.group.AdGroup;
import ads.group.AdValue;
import app.ads.base.BannerAdBase;
import app.ads.base.BannerAdItem;

public class AdManager {

    public ArrayList<BannerAdBase> ads = new ArrayList<BannerAdBase>();
    public Activity activity;
    public AdCallback listener;

    public AdManager(Activity activity, AdGroup adValues, AdCallback listener) {
        this.activity = activity;
        this.listener = listener;

        for (AdValue adValue : adValues.getAdValues()) {
            BannerAdBase adBase = createAd(activity, adValue);
            if (adBase != null) {
                ads.add(adBase);
                // Each kept ad gets its 1-based position in ads, and values that produce no ad
                // leave no gap.
                adBase.onAdEvent(ads.size());
            }
        }
    }

    /**
     * Only ADMOB, compared ignoring case, yields a BannerAdItem; UPARPU and every other network
     * give null, which the constructor skips.
     */
    public final BannerAdBase createAd(Activity activity, AdValue adValue) {
        BannerAdBase adBase = null;
        String network = adValue.getNetwork();
        AdCallback adListener = new AdCallback() {

            @Override
            public void onAdCompleted(BannerAdBase ad) {
                notifyCompleted(ad);
            }

            @Override
            public void onAdFailed(BannerAdBase ad, int errorCode, String errorMsg) {
                // errorMsg is not passed on; notifyFailed supplies its own fixed text instead.
                notifyFailed(ad, errorCode);
            }

            @Override
            public void onAdClosed(BannerAdBase ad) {
                notifyClosed(ad);
            }

            @Override
            public void onAdLoaded(BannerAdBase ad) {
                notifyLoaded(ad);
            }

            @Override
            public void onAdOpened(BannerAdBase ad) {
                notifyOpened(ad);
            }

            @Override
            public void onAdShown(BannerAdBase ad) {
                if (listener != null) listener.onAdShown(ad);
            }

            @Override
            public void onAdClicked(BannerAdBase ad) {
                if (listener != null) listener.onAdClicked(ad);
            }
        };
        if (AdValue.UPARPU.equalsIgnoreCase(network)) {

        } else if (AdValue.ADMOB.equalsIgnoreCase(network)) {
            adBase = new BannerAdItem(activity, adValue, adListener);
        }
        return adBase;
    }

    /**
     * Requests every ad that is not ready.
     */
    public void loadAll() {
        for (BannerAdBase adBase : ads) {
            if (!adBase.isReady()) {
                adBase.load();
            }
        }
    }

    /**
     * Drops every ad whether or not it is ready.
     */
    public void releaseAll() {
        for (BannerAdBase adBase : ads) {
            adBase.release();
        }
    }

    /**
     * True as soon as one ad reports ready; an empty list gives false.
     */
    public boolean isCacheAvailable() {
        boolean isCacheAvailable = false;
        for (BannerAdBase adBase : ads) {
            if (adBase.isReady()) {
                isCacheAvailable = true;
                break;
            }
        }
        return isCacheAvailable;

    }

    /**
     * The first ready banner in list order gets the layout, and the result of its show is
     * returned. If that returns false, no other banner is tried; with none ready, the layout is
     * not touched.
     */
    public boolean showAd(ViewGroup layout) {
        BannerAdBase adBase = null;
        for (BannerAdBase adItemBase : ads) {
            if (adItemBase != null && adItemBase.isReady()) {
                adBase = adItemBase;
                break;
            }
        }
        if (adBase != null) {
            return adBase.show(layout);
        } else {
            return false;
        }
    }

    public final void notifyClosed(BannerAdBase adItemBase) {
        if (listener != null) {
            listener.onAdClosed(adItemBase);
        }
    }

    public final void notifyOpened(BannerAdBase adItemBase) {
        if (listener != null) {
            listener.onAdOpened(adItemBase);
        }
    }

    public final void notifyLoaded(BannerAdBase adItemBase) {
        if (listener != null) {
            listener.onAdLoaded(adItemBase);
        }
    }

    public final void notifyCompleted(BannerAdBase adItemBase) {
        if (listener != null) {
            listener.onAdCompleted(adItemBase);
        }
    }

    /**
     * Whatever the ad reported, the listener gets code with the same reason string every time.
     */
    public final void notifyFailed(BannerAdBase adItemBase, int code) {
        if (listener != null) {
            listener.onAdFailed(adItemBase, code, "notifyOnAdFailedLoad");
        }
    }

}
