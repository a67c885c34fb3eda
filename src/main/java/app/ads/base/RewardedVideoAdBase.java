/*
 * Abstract base for a rewarded video ad: subclasses load, show, report readiness and release, and
 * also take resume and pause with a Context from the host. A finished reward is reported through
 * onRewarded, which reaches the listener as onRewardedVideoCompleted.
 */
package app.ads.base;

import android.app.Activity;
import android.content.Context;

import ads.group.AdValue;
import app.ad.AdGroupListener;

/**
 * Base for rewarded video ads; the on* methods forward to the listener when one is set.
 */
public abstract class RewardedVideoAdBase {

	public Activity activity;
	public AdValue setting;
	public AdGroupListener listener;

	public RewardedVideoAdBase(Activity activity, AdValue setting, AdGroupListener listener) {
		this.activity = activity;
		this.setting = setting;
		this.listener = listener;
	}

	public abstract void release();
	/**
	 * Called with a Context, separate from the stored activity.
	 */
	public abstract void resume(Context context);
	public void onAdEvent(int event) {}
	public abstract void pause(Context context);
    public abstract void load();

	public void onFailed(int errcode, String errMsg) {
		if (listener != null) listener.onAdFailed(this, errcode, errMsg);
	}
	public void onClosed() {
		if (listener != null) listener.onAdClosed(this);
	}

	public void onLoaded() {
		if (listener != null) listener.onAdLoaded(this);
	}

	/**
	 * Reported to the listener as onAdOpened.
	 */
	public void onOpened() {
		if (listener != null) listener.onAdOpened(this);
	}
	/**
	 * Subclasses call this when the reward is earned; it is separate from onClosed.
	 */
	public void onRewarded() {
		if (listener != null) listener.onRewardedVideoCompleted(this);
	}
	public abstract boolean isReady();
	public abstract boolean show();

}
