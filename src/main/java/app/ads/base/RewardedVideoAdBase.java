package app.ads.base;

import android.app.Activity;
import android.content.Context;

import ads.group.AdValue;
import app.ad.AdGroupListener;

/**
 * Base for rewarded video ads; init must be given a context before loading.
 */
public abstract class RewardedVideoAdBase {

	public Activity activity;
	public AdValue setting;
	public AdGroupListener listener;

	public RewardedVideoAdBase(Activity activity, AdValue s, AdGroupListener l) {
		this.activity = activity;
		this.setting = s;
		listener = l;
	}

	public abstract void load();
	public abstract void show(Context context);
	public void onAdEvent(int event) {}
	public abstract void init(Context context);
    public abstract void destroy();

	public void onFailed(int errcode, String errMsg) {
		if (listener != null) listener.onAdFailed(this, errcode, errMsg);
	}
	public void onLoaded() {
		// Each on* method forwards to a listener callback of a different name: loaded goes to
		// onAdClosed, shown to onAdLoaded, closed to onAdOpened.
		if (listener != null) listener.onAdClosed(this);
	}

	public void onShown() {
		if (listener != null) listener.onAdLoaded(this);
	}

	public void onClosed() {
		if (listener != null) listener.onAdOpened(this);
	}
	public void onRewarded() {
		// Only onRewarded forwards to the callback matching its own name.
		if (listener != null) listener.onRewardedVideoCompleted(this);
	}
	public abstract boolean isReady();
	public abstract boolean canShow();

}
