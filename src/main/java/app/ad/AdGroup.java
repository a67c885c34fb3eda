/*
 * Turns a configured list of ad values into interstitial ad objects, keeps them in list order, and
 * relays each one's events to a single listener. The constructor runs createAd for every value and
 * keeps only the non-null results. createAd gives each ad its own relay callback, which leads into
 * the notify methods or straight to the listener. Callers request ads with loadAll, check for or
 * use the first ready one with isReady and showAd, and drop them with releaseAll. The listener
 * field is read when an event arrives, so replacing it redirects later events.
 */
package app.ad;

import android.app.Activity;

import java.util.ArrayList;

import ads.group.AdValue;
import app.ads.base.InterstitialAdBase;
import app.ads.base.InterstitialAdItem;

public class AdGroup {
    public ArrayList<InterstitialAdBase> ads = new ArrayList<InterstitialAdBase>();
    public AdGroupCallback listener;

    /**
     * The parameter names ads.group.AdGroup in full because this class has the same simple name.
     */
    public AdGroup(Activity activity, ads.group.AdGroup adValues, AdGroupCallback listener) {
        this.listener = listener;

        for (AdValue adValue : adValues.getAdValues()) {
            InterstitialAdBase adBase = createAd(activity, adValue);
            if (adBase != null) {
                ads.add(adBase);
                // Passes the list size just after the add, so kept ads are numbered 1, 2, 3 in
                // order, and a value that yields no ad uses no number.
                adBase.onAdEvent(ads.size());
            }
        }
    }

    /**
     * Only the ADMOB network, compared ignoring case, yields an ad; UPARPU, MOPUB and anything
     * else give null.
     */
    public final InterstitialAdBase createAd(Activity activity, AdValue adValue) {
        InterstitialAdBase adBase = null;
        String network = adValue.getNetwork();
        AdGroupCallback adListener = new AdGroupCallback() {

            @Override
            public void onAdCompleted(InterstitialAdBase ad) {
                notifyCompleted(ad);
            }

            @Override
            public void onAdFailed(InterstitialAdBase ad, int errorCode, String errorMsg) {
                notifyFailed(ad, errorCode, errorMsg);
            }

            @Override
            public void onAdClosed(InterstitialAdBase ad) {
                notifyClosed(ad);
            }

            @Override
            public void onAdLoaded(InterstitialAdBase ad) {
                notifyLoaded(ad);
            }

            @Override
            public void onAdOpened(InterstitialAdBase ad) {
                notifyOpened(ad);
            }

            @Override
            public void onAdShown(InterstitialAdBase ad) {
                // Shown and clicked events skip the notify methods but make the same null check on
                // listener.
                if (listener != null) listener.onAdShown(ad);
            }

            @Override
            public void onAdClicked(InterstitialAdBase ad) {
                if (listener != null) listener.onAdClicked(ad);
            }
        };
        if (AdValue.UPARPU.equalsIgnoreCase(network)) {

        } else if (AdValue.ADMOB.equalsIgnoreCase(network)) {
            adBase = new InterstitialAdItem(activity, adValue, adListener);
        } else if (AdValue.MOPUB.equalsIgnoreCase(network)) {

        }
        return adBase;
    }

    /**
     * Requests every ad that is not ready.
     */
    public void loadAll() {
        for (InterstitialAdBase adBase : ads) {
            if (!adBase.isReady()) {
                adBase.load();
            }
        }
    }

    /**
     * Drops every ad whether or not it is ready.
     */
    public void releaseAll() {
        for (InterstitialAdBase adBase : ads) {
            adBase.release();
        }
    }

    public boolean isReady() {
        for (InterstitialAdBase adBase : ads) {
            if (adBase.isReady()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first ready ad in list order is tried; if its show returns false, no later ad is
     * attempted and false is returned.
     */
    public boolean showAd() {
        InterstitialAdBase adBase = null;
        for (InterstitialAdBase adItemBase : ads) {
            if (adItemBase != null && adItemBase.isReady()) {
                adBase = adItemBase;
                break;
            }
        }
        return adBase != null && adBase.show();
    }

    public final void notifyClosed(InterstitialAdBase adItemBase) {
        if (listener != null) {
            listener.onAdClosed(adItemBase);
        }
    }

    public final void notifyOpened(InterstitialAdBase adItemBase) {
        if (listener != null) {
            listener.onAdOpened(adItemBase);
        }
    }

    public final void notifyLoaded(InterstitialAdBase adItemBase) {
        if (listener != null) {
            listener.onAdLoaded(adItemBase);
        }
    }

    public final void notifyCompleted(InterstitialAdBase adItemBase) {
        if (listener != null) {
            listener.onAdCompleted(adItemBase);
        }
    }

    public final void notifyFailed(InterstitialAdBase adItemBase, int code, String message) {
        if (listener != null) {
            listener.onAdFailed(adItemBase, code, message);
        }
    }

}
