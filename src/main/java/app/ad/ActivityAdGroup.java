/*
 * Shows one native ad into a container: showAd scans the ads list inherited from AdSet in order
 * and hands the container to the first item that reports ready.
 */
package app.ad;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads.base.NativeAdBase;
import app.ads.base.NativeAdViewBase;
import ads.group.AdGroup;

public class ActivityAdGroup extends AdSet {

    public ActivityAdGroup(Activity activity, AdGroup group, AdSlotListener listener) {
        super(activity, group, listener);
    }

    public boolean showAd(ViewGroup viewGroup) {
        NativeAdViewBase item = null;
        for (NativeAdBase v : ads) {
            if (!v.isReady()) {
                continue;
            }
            // Every ready entry is cast to NativeAdViewBase, so a ready item of another
            // NativeAdBase subtype would throw ClassCastException here.
            item = (NativeAdViewBase) v;
            break;
        }
        // False when no item is ready; otherwise the first ready item's show result, and later
        // items are not tried.
        return item != null && item.show(viewGroup);
    }

}
