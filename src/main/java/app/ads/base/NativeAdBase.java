/*
 * Abstract base for a native ad whose listener is not passed to the constructor but set later
 * through setListener, so events reported before that are dropped. A click is reported to the
 * listener as onAdOpened, and there is no shown event.
 */
package app.ads.base;

import android.app.Activity;
import android.content.Context;

import ads.group.AdValue;
import app.ad.AdSlotListener;

public abstract class NativeAdBase {

	/**
	 * Holds the Activity passed to the constructor, typed as Context.
	 */
	public Context context;
	public AdValue setting;
	public AdSlotListener listener;

	public NativeAdBase(Activity activity, AdValue setting) {
		this.context = activity;
		this.setting = setting;
	}

	public void setListener(AdSlotListener listener) {
		this.listener = listener;
	}

	public abstract void release();
	public abstract void load();
	public void onAdEvent(int event) {}

	public void onFailed(int errcode) {
		if (listener != null) listener.onAdFailed(this, errcode);
	}
	public void onLoaded() {
		if (listener != null) listener.onAdLoaded(this);
	}
	public void onClosed() {
		if (listener != null) listener.onAdClosed(this);
	}
	public void onClicked() {
		if (listener != null) listener.onAdOpened(this);
	}
	public abstract boolean isReady();
}
