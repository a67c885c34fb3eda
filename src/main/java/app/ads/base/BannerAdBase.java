/*
 * Abstract base for a single banner: subclasses implement load, show, isReady and release, and
 * call the on* hooks to report events to the AdCallback given at construction, with this as the
 * ad. Under BannerCache's listener, onShown leads to a reload and onFailed to a retry.
 */
package app.ads.base;

import android.app.Activity;
import android.view.ViewGroup;

import app.ad.AdCallback;
import ads.group.AdValue;

public abstract class BannerAdBase {

	public Activity activity;
	public AdValue setting;

	public AdCallback listener;

	public BannerAdBase(Activity activity, AdValue setting, AdCallback listener) {
		this.activity = activity;
		this.setting = setting;
		this.listener = listener;
	}

	public abstract void release();
	/**
	 * Returns whether the banner was placed in container; BannerCache reloads on false.
	 */
	public abstract boolean show(ViewGroup container);
	/**
	 * Default is a no-op; subclasses may override it.
	 */
	public void onAdEvent(int event) {}
	public void onFailed(int errcode, String errMsg) {
		if (listener != null) listener.onAdFailed(this, errcode, errMsg);
	}

	public void onLoaded() {
		if (listener != null) listener.onAdLoaded(this);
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
	public abstract void load();
}
