/*
 * Abstract base for a single interstitial whose on* hooks relay events to the AdGroupCallback
 * given at construction, with this as the ad. Unlike the banner base, onLoaded also calls the
 * subclass's load after notifying, so the listener hears about the load first.
 */
package app.ads.base;

import android.app.Activity;

import ads.group.AdValue;
import app.ad.AdGroupCallback;

public abstract class InterstitialAdBase {

	public Activity activity;
	public AdValue setting;
	public AdGroupCallback listener;

	public InterstitialAdBase(Activity activity, AdValue setting, AdGroupCallback listener) {
		this.activity = activity;
		this.setting = setting;
		this.listener = listener;
	}

	public abstract void release();
	public abstract void load();
	/**
	 * Default is a no-op; subclasses may override it.
	 */
	public void onAdEvent(int event) {}
	public void onFailed(int errcode, String errMsg) {
		if (listener != null) listener.onAdFailed(this, errcode, errMsg);
	}
	public void onLoaded() {
		if (listener != null) listener.onAdLoaded(this);
		// Then asks for an ad; load() requests one only when none is held, so the loaded ad stays.
		load();
	}
	public void onShown() {
		if (listener != null) listener.onAdShown(this);
	}
	public void onClosed() {
		if (listener != null) listener.onAdClosed(this);
	}
	public void onClicked() {
		if (listener != null) listener.onAdClicked(this);
	}

	public abstract boolean isReady();
	/**
	 * Returns whether the ad was displayed.
	 */
	public abstract boolean show();

}
