/*
 * Runs the same native load flow as NativeAdItem, but as a NativeAdViewBase that can also render
 * its ad into a container. load builds an AdLoader, stores it and requests an ad on the Android
 * main thread through RxJava, and the delivered ad goes into nativeAd. show draws the ad with
 * NativeAdRenderer into a new FrameLayout and adds it, at full width, to a container remembered
 * from the first call. At the native limit, load clears NativeOtherCache.shouldReload instead of
 * loading.
 */
package app.ads.base;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import ads.cache.NativeOtherCache;
import ads.group.AdValue;
import ads.limit.FrequencyLimiter;
import ads.nativeview.NativeAdRenderer;
import com.talnero.single.R;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;

public class NativeOtherAdItem extends NativeAdViewBase {

    /**
     * Volatile like nativeAd, so the loaded callback and release see each other's writes across
     * threads.
     */
    public volatile AdLoader adLoader;
    public volatile UnifiedNativeAd nativeAd;
    /**
     * Stored on the first show that is given a non-null container and never cleared by release, so
     * later show calls reuse it and ignore their argument.
     */
    public ViewGroup container;

    public NativeOtherAdItem(Activity activity, AdValue setting) {
        super(activity, setting);
    }

    public AdListener adListener = new AdListener() {

        @Override
        public void a(int errorCode) {
            onFailed(errorCode);
            // State is kept while the loader exists and a() on it returns false; otherwise release
            // clears both objects.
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
            // getNativeAd returns this same field, so onClicked fires only when an ad is already
            // held.
            nativeAd = getNativeAd();
            if (nativeAd == null) {
                return;
            }
            onClicked();
        }

        @Override
        public void e() {
            // A show is counted in FrequencyLimiter before onClosed is reported.
            FrequencyLimiter.getInstance().recordAdShow();
            onClosed();
        }

        @Override
        public void p() {
            FrequencyLimiter.getInstance().recordAdLoad();
            FrequencyLimiter.getInstance().recordNativeLoad();
            // Both the general and native FrequencyLimiter counters are updated before onLoaded.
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
            // a() is called on the ad before the reference is dropped; the container is left in
            // place.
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
                // At the native limit no loader is built, and reloads are turned off through
                // NativeOtherCache.
                NativeOtherCache.shouldReload = false;
                return;
            }
            // Rebuilds when either part is missing, so a loader left over without an ad is
            // replaced by a new one.
            if (adLoader == null || nativeAd == null) {
                AdLoader.Builder builder = new AdLoader.Builder(context, setting.getKey());
                builder.a(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void a(UnifiedNativeAd ad) {
                        // An ad that arrives after release() cleared the loader is ignored.
                        if (adLoader == null || adLoader.a()) {
                            return;
                        }
                        nativeAd = ad;
                        onLoaded();
                    }
                });
                builder.a(adListener);
                NativeAdOptions.Builder optionsBuilder = new NativeAdOptions.Builder();
                optionsBuilder.a(1);
                builder.a(optionsBuilder.a());

                // Stored before the request goes out, so the loaded callback sees a current
                // loader.
                adLoader = builder.a();
                // The request runs inside flatMap on the main thread, and the chain completes
                // without emitting; errors go to Firebase Crashlytics.
                Flowable.just(adLoader).flatMap(new Function<AdLoader, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(AdLoader loader) {
                        if (loader != null) {
                            AdRequest.Builder builder = new AdRequest.Builder();
                            builder.b("B3EEABB8EE11C2BE770B684D95219ECB");
                            loader.a(builder.a());
                        }
                        return Flowable.empty();
                    }
                }).subscribeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object loader) {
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

    @Override
    public boolean show(ViewGroup viewGroup) {
        try {
            if (isReady()) {
                // A fresh FrameLayout on each call holds the rendered ad, so repeated show calls
                // do not reuse an old view.
                FrameLayout frameLayout = new FrameLayout(context);
                NativeAdRenderer renderer = new NativeAdRenderer(context);
                renderer.show(frameLayout, nativeAd);
                // Only the first non-null argument is stored; e.g. show(a) followed by show(b)
                // fills a both times.
                if (container == null) {
                    container = viewGroup;
                }
                if (container != null) {
                    container.removeAllViews();
                    // The background resource is set on the container each time, before the ad
                    // view is added.
                    container.setBackgroundResource(R.drawable.bg_my_list);
                    // The ad view is added at full width and content height inside the container.
                    container.addView(frameLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                }
                return true;
            }
        } catch (Exception e) {
            // Any error while rendering or attaching releases the ad and loader and returns false.
            release();
        }
        return false;
    }
}
