/*
 * Native ad base that adds showing into a ViewGroup, returning whether the ad was shown.
 */
package app.ads.base;

import android.app.Activity;
import android.view.ViewGroup;

import ads.group.AdValue;

public abstract class NativeAdViewBase extends NativeAdBase {

    public NativeAdViewBase(Activity activity, AdValue setting) {
        super(activity, setting);
    }

    public abstract boolean show(ViewGroup container);

}
