/*
 * Keeps native ad objects built from a configured list of ad values and forwards their open, fail,
 * close and load events to one AdSlotListener. Construction runs createAd for every value and
 * keeps the non-null results. Each ad gets a relay listener, attached after the ad is built, which
 * leads into the notify methods. Callers request ads with loadAll, check isCacheAvailable, and
 * free them with releaseAll.
 */
package app.ad;

import android.app.Activity;

import java.util.ArrayList;

import ads.group.AdGroup;
import ads.group.AdValue;
import app.ads.base.NativeAdBase;
import app.ads.base.NativeAdItem;
import app.ads.base.NativeOtherAdItem;

public class AdSet {
    public ArrayList<NativeAdBase> ads = new ArrayList<>();
    public Activity activity;
    public AdSlotListener listener;

    public AdSet(Activity activity, AdGroup adValues, AdSlotListener listener) {
        this.activity = activity;
        this.listener = listener;

        for (AdValue adValue : adValues.getAdValues()) {
            NativeAdBase adBase = createAd(activity, adValue);
            if (adBase != null) {
                ads.add(adBase);
                // Kept ads are numbered by position from 1, so skipped values leave no gap.
                adBase.onAdEvent(ads.size());
            }
        }
    }

    public final NativeAdBase createAd(Activity activity, AdValue adValue) {
        AdSlotListener adListener = new AdSlotListener() {

            @Override
            public void onAdOpened(NativeAdBase ad) {
                notifyOpened(ad);
            }

            @Override
            public void onAdFailed(NativeAdBase ad, int errorCode) {
                notifyFailed(ad, errorCode);
            }

            @Override
            public void onAdClosed(NativeAdBase ad) {
                notifyClosed(ad);
            }

            @Override
            public void onAdLoaded(NativeAdBase ad) {
                notifyLoaded(ad);
            }
        };
        NativeAdBase adBase = null;
        String network = adValue.getNetwork();
        // The network checks run in this order and the first match wins; only ADMOB_NATIVE_OTHER
        // and ADMOB, compared ignoring case, yield an ad.
        if (AdValue.UPARPU.equalsIgnoreCase(network)) {

        } else if (AdValue.ADMOB_NATIVE_OTHER.equalsIgnoreCase(network)) {
            adBase = new NativeOtherAdItem(activity, adValue);
        } else if (AdValue.ADMOB.equalsIgnoreCase(network)) {
            adBase = new NativeAdItem(activity, adValue);
        } else if (AdValue.UPARPU_NATIVE_OTHER.equalsIgnoreCase(network)) {

        }
        // Unlike the banner and interstitial wrappers, native ads get their listener through
        // setListener rather than a constructor argument, and only once an ad exists.
        if (adBase != null) {
            adBase.setListener(adListener);
        }
        return adBase;

    }

    /**
     * True once any ad reports ready; false when none is ready or the list is empty.
     */
    public boolean isCacheAvailable() {
        boolean isCacheAvailable = false;
        for (NativeAdBase adBase : ads) {
            if (adBase.isReady()) {
                isCacheAvailable = true;
                break;
            }
        }
        return isCacheAvailable;

    }


    /**
     * Requests every ad that is not ready.
     */
    public void loadAll() {
        for (NativeAdBase adBase : ads) {
            if (!adBase.isReady()) {
                adBase.load();
            }
        }
    }

    /**
     * Releases every ad, ready or not; the objects stay in ads after release.
     */
    public void releaseAll() {
        for (NativeAdBase adBase : ads) {
            adBase.release();
        }
    }

    public final void notifyClosed(NativeAdBase adItemBase) {
        if (listener != null) {
            listener.onAdClosed(adItemBase);
        }
    }

    public final void notifyOpened(NativeAdBase adItemBase) {
        if (listener != null) {
            listener.onAdOpened(adItemBase);
        }
    }

    public final void notifyLoaded(NativeAdBase adItemBase) {
        if (listener != null) {
            listener.onAdLoaded(adItemBase);
        }
    }

    public final void notifyFailed(NativeAdBase adItemBase, int code) {
        if (listener != null) {
            listener.onAdFailed(adItemBase, code);
        }
    }
}
