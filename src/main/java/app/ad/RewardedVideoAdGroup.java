/*
 * Builds one rewarded video item per value in an AdGroup and manages them as one list: loading
 * those not ready, forwarding pause, resume and release to each, and showing the first ready one.
 * Each item gets its own AdGroupListener from createItem, which forwards every event to this
 * group's notify methods. Those pass it on to the single listener given to the constructor, and do
 * nothing while that listener is null. The list order follows the configuration, and showAd
 * prefers earlier entries.
 */
package app.ad;

import android.app.Activity;
import android.content.Context;

import app.ads.base.RewardedVideoAdBase;
import app.ads.base.RewardedVideoAdItem;
import ads.group.AdGroup;
import ads.group.AdValue;

import java.util.ArrayList;

public class RewardedVideoAdGroup {

    public ArrayList<RewardedVideoAdBase> ads = new ArrayList<>();
    public AdGroupListener listener;

    public RewardedVideoAdGroup(Activity activity, AdGroup group, AdGroupListener listener) {
        this.listener = listener;
        for (AdValue v : group.getAdValues()) {
            RewardedVideoAdBase adBase = createItem(activity, v);
            if (adBase != null) {
                ads.add(adBase);
                // The item receives its 1-based position in the list; e.g. the first item added
                // gets 1, even when earlier values produced no item.
                adBase.onAdEvent(ads.size());
            }
        }
    }

    /**
     * True as soon as any item reports ready; false for an empty list.
     */
    public boolean hasLoadedAd() {
        boolean hasLoadedAd = false;
        for (RewardedVideoAdBase v : ads) {
            if (v.isReady()) {
                hasLoadedAd = true;
                break;
            }
        }
        return hasLoadedAd;
    }

    /**
     * Chooses the implementation by network name, ignoring case. Only the ADMOB value yields an
     * item; UPARPU, MOPUB and any other network yield null, and the constructor skips nulls.
     */
    public final RewardedVideoAdBase createItem(Activity activity, AdValue setting) {
        String network = setting.getNetwork();
        // Routes item events back through this group so the outer listener learns which item
        // fired; onAdWillReady keeps its empty default and is not forwarded.
        AdGroupListener adGroupListener = new AdGroupListener() {
            @Override
            public void onAdOpened(RewardedVideoAdBase adBase) {
                notifyOpened(adBase);
            }

            @Override
            public void onAdFailed(RewardedVideoAdBase adBase, int code, String message) {
                notifyFailed(adBase, code, message);
            }

            @Override
            public void onAdClosed(RewardedVideoAdBase adBase) {
                notifyClosed(adBase);
            }

            @Override
            public void onAdLoaded(RewardedVideoAdBase adBase) {
                notifyLoaded(adBase);
            }

            @Override
            public void onRewardedVideoCompleted(RewardedVideoAdBase adBase) {
                notifyCompleted(adBase);
            }
        };
        if (AdValue.UPARPU.equalsIgnoreCase(network)) {
            return null;
        } else if (AdValue.ADMOB.equalsIgnoreCase(network)) {
            return new RewardedVideoAdItem(activity, setting, adGroupListener);
        } else if (AdValue.MOPUB.equalsIgnoreCase(network)) {
            // no item is created for this network
        }
        return null;
    }

    /**
     * The Context argument is not used; each item's release is called, but the released items stay
     * in the list.
     */
    public void destroyAll(Context context) {
        for (RewardedVideoAdBase v : ads) {
            v.release();
        }
    }

    /**
     * Forwarded to every item, including ones that are not ready.
     */
    public void pauseAll(Context context) {
        for (RewardedVideoAdBase v : ads) {
            v.pause(context);
        }
    }

    /**
     * Only items not yet ready are asked to load, so an ad that is already ready is not replaced.
     */
    public void loadAll() {
        for (RewardedVideoAdBase v : ads) {
            if (!v.isReady()) {
                v.load();
            }
        }
    }

    public void resumeAll(Context context) {
        for (RewardedVideoAdBase v : ads) {
            v.resume(context);
        }
    }

    /**
     * Looks only at the first ready item in list order and returns what its show() reports.
     * Later ready items are never tried, even when the first one returns false.
     */
    public boolean showAd() {
        RewardedVideoAdBase first = null;
        for (RewardedVideoAdBase v : ads) {
            if (!v.isReady()) {
                continue;
            }
            first = v;
            break;
        }
        return first != null && first.show();
    }

    /**
     * The notify methods do nothing while listener is null; the field is public, so it can be
     * swapped or cleared after construction.
     */
    public final void notifyFailed(RewardedVideoAdBase adBase, int code, String message) {
        if (listener != null) {
            listener.onAdFailed(adBase, code, message);
        }
    }

    public final void notifyOpened(RewardedVideoAdBase adBase) {
        if (listener != null) {
            listener.onAdOpened(adBase);
        }
    }

    public final void notifyClosed(RewardedVideoAdBase adBase) {
        if (listener != null) {
            listener.onAdClosed(adBase);
        }
    }

    public final void notifyLoaded(RewardedVideoAdBase adBase) {
        if (listener != null) {
            listener.onAdLoaded(adBase);
        }
    }

    public final void notifyCompleted(RewardedVideoAdBase adBase) {
        if (listener != null) {
            listener.onRewardedVideoCompleted(adBase);
        }
    }
}
