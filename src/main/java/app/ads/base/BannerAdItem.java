/*
 * Wraps a banner view from the Google Mobile Ads library as a BannerAdBase. load creates the
 * AdView and requests it once. If the FrequencyLimiter reports the limit reached, load disables
 * BannerCache instead. show records a container, and either show itself or the d callback places
 * the banner in it. The listener callbacks report events to the base class and update
 * FrequencyLimiter counters, and release drops both the view and the container, so the next load
 * builds a fresh view.
 */
package app.ads.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import app.ad.AdCallback;
import ads.cache.BannerCache;
import ads.group.AdValue;
import ads.limit.FrequencyLimiter;

public class BannerAdItem extends BannerAdBase {

    /**
     * Non-null from the moment load builds it until release; isReady depends only on this, not on
     * whether the request has finished.
     */
    public volatile AdView adView;
    /**
     * Set by show and cleared by release; the d callback does nothing while it is null.
     */
    public ViewGroup container;

    public BannerAdItem(Activity activity, AdValue setting, AdCallback listener) {
        super(activity, setting, listener);
    }

    public AdListener adListener = new AdListener() {
        @Override
        public void a(int errorCode) {
            // After a failure the item is reset, unless the AdView exists and b() reports a request
            // still waiting; in that case the current state is kept.
            onFailed(errorCode, "");
            if (adView != null && adView.b()) {
                return;
            }
            release();
        }

        @Override
        public void a() {
            onShown();
            // After onShown the view and container are dropped, so isReady turns false and the
            // next load builds a new AdView.
            release();
        }

        @Override
        public void c() {}

        @Override
        public void d() {
            if (container == null) {
                return;
            }
            // attach the banner to the container passed to show()
            container.removeAllViews();
            container.addView(adView);
            onClosed();
            FrequencyLimiter.getInstance().recordAdShow();
            onClicked();
        }

        @Override
        public void e() {
            // The shared FrequencyLimiter is updated before the base class is notified.
            FrequencyLimiter.getInstance().recordAdLoad();
            onClicked();
        }

        @Override
        public void p() {
            FrequencyLimiter.getInstance().recordAdLoad();
            onLoaded();
        }

    };

    @Override
    public void load() {
        try {
            // 超过限流不加载广告
            if (FrequencyLimiter.getInstance().isAdLimitReached()) {
                // At the limit the banner cache is switched off through its static flag, and no
                // view is created.
                BannerCache.enabled = false;
                return;
            }
            // A second load while a view exists does nothing, so each view gets one request.
            if (adView == null) {
                adView = new AdView(activity);
                adView.setAdListener(adListener);
                adView.setAdUnitId(setting.getKey());
                adView.setAdSize(AdSize.j);
                AdRequest.Builder builder = new AdRequest.Builder();
                builder.b("B3EEABB8EE11C2BE770B684D95219ECB");
                adView.a(builder.a());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Records the container and returns true; a banner still loading is attached later by the d()
     * callback, one already loaded is attached here.
     */
    @Override
    public boolean show(ViewGroup viewGroup) {
        try {
            if (isReady()) {
                container = viewGroup;
                if (!adView.b()) {
                    container.removeAllViews();
                    container.addView(adView);
                }
                return true;
            }
        } catch (Exception e) {
            // Any exception while attaching drops the view and container, and false is returned.
            release();
        }
        return false;
    }

    @Override
    public boolean isReady () {
        return adView != null;
    }

    @Override
    public void release() {
        if (adView != null) {
            adView.removeAllViews();
            adView = null;
        }
        // Clearing the container also removes whatever the banner had put into it.
        if (container != null) {
            container.removeAllViews();
            container = null;
        }
    }

}
