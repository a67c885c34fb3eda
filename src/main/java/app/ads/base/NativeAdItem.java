/*
 * Loads one unified native ad from the Google Mobile Ads library and exposes it as a NativeAdBase.
 * load builds an AdLoader with a native-ad callback and adListener, then issues the request
 * through an RxJava chain on the Android main thread. The delivered ad is stored in nativeAd, and
 * the base class is told it loaded. isReady needs both the loader and the ad, so if either one is
 * null the item is not ready. The listener callbacks report events to the base class and update
 * FrequencyLimiter counters, and on failure they may release both objects, depending on the loader
 * check.
 */
package app.ads.base;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ads.cache.NativeCache;
import ads.group.AdValue;
import ads.limit.FrequencyLimiter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;

public class NativeAdItem extends NativeAdBase {

    /**
     * Set only by the loaded callback while the loader is still current; release calls a() on it
     * before clearing it.
     */
    public volatile UnifiedNativeAd nativeAd;
    /**
     * Kept from build until release; the loaded callback and the failure callback both check it.
     */
    public AdLoader adLoader;

    public NativeAdItem(Activity activity, AdValue setting) {
        super(activity, setting);
    }

    public AdListener adListener = new AdListener() {

        @Override
        public void a(int errorCode) {
            onFailed(errorCode);
            // State is kept while the loader exists and a() on it returns false; otherwise both
            // objects are released.
            if (adLoader != null && !adLoader.a()) {
                return;
            }
            release();
        }

        @Override
        public void a() {
        }

        @Override
        public void d() {
            if (adLoader == null) {
                return;
            }
            // getNativeAd returns this same field, so onClicked is reported only when an ad is
            // already held.
            nativeAd = getNativeAd();
            if (nativeAd == null) {
                return;
            }
            onClicked();
        }

        @Override
        public void e() {
            FrequencyLimiter.getInstance().recordAdShow();
            onClosed();
        }

        @Override
        public void p() {
            FrequencyLimiter.getInstance().recordAdLoad();
            // Both the general and the native-specific FrequencyLimiter counters are updated.
            FrequencyLimiter.getInstance().recordNativeLoad();
            onLoaded();
        }

    };

    public UnifiedNativeAd getNativeAd() {
        return nativeAd;
    }

    @Override
    public boolean isReady() {
        return adLoader != null && nativeAd != null;
    }

    @Override
    public void release() {
        if (nativeAd != null) {
            nativeAd.a();
            nativeAd = null;
        }
        if (adLoader != null) {
            adLoader = null;
        }
    }

    @Override
    public void load() {
        try {
            // 超过限流不加载广告
            if (FrequencyLimiter.getInstance().isNativeLimitReached()) {
                // This checks the native limit rather than the general one, and at the limit only
                // NativeCache is switched off.
                NativeCache.enabled = false;
                return;
            }
            // A new loader is built when either part is missing; e.g. a loader left over without
            // an ad is replaced.
            if (adLoader == null || nativeAd == null) {
                AdLoader.Builder builder = new AdLoader.Builder(context, setting.getKey());
                builder.a(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void a(UnifiedNativeAd ad) {
                        // An ad that arrives while a() on the loader reports true, or after
                        // release() cleared the loader, is ignored.
                        if (adLoader == null || adLoader.a()) {
                            return;
                        }
                        nativeAd = ad;
                        // Both this callback and p call onLoaded.
                        onLoaded();
                    }
                });
                builder.a(adListener);
                NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
                optionsBuilder.a(1);
                builder.a(optionsBuilder.a());

                // The loader is stored before the request is sent, so the loaded callback finds it
                // non-null.
                adLoader = builder.a();
                Flowable.just(adLoader).flatMap(new Function<AdLoader, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(AdLoader adLoader) {
                        if (adLoader != null) {
                            AdRequest.Builder builder = new AdRequest.Builder();
                            builder.b("B3EEABB8EE11C2BE770B684D95219ECB");
                            adLoader.a(builder.a());
                        }
                        return Flowable.empty();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                    }

                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        FirebaseCrashlytics.getInstance().recordException(throwable);
                    }
                });
            }
        } catch (Exception e) {
        }
    }

}
