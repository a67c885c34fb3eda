/*
 * Wraps a full-screen interstitial from the Google Mobile Ads library as an InterstitialAdBase.
 * load creates the ad object once and attaches adListener. It then sends the request through an
 * RxJava chain subscribed on the Android main thread, and any error is reported to Firebase
 * Crashlytics. isReady and show need both the object and a true b() result. The listener callbacks
 * notify the base class and update the FrequencyLimiter, and the object is released after it is
 * shown or fails, so the next load builds a new one.
 */
package app.ads.base;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ad.AdGroupCallback;
import ads.cache.InterstitialCache;
import ads.cache.OtherCache;
import ads.cache.SignInCache;
import ads.group.AdValue;
import ads.limit.FrequencyLimiter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;

public class InterstitialAdItem extends InterstitialAdBase {

    /**
     * Null until load and again after release; volatile, so a write on one thread is visible to
     * callbacks on others.
     */
    public volatile InterstitialAd interstitialAd;

    public InterstitialAdItem(Activity activity, AdValue setting, AdGroupCallback listener) {
        super(activity, setting, listener);
    }

    public AdListener adListener = new AdListener() {

        @Override
        public void a(int errorCode) {
            // After a failure the ad is dropped unless it exists and b() reports it loaded.
            onFailed(errorCode, "");
            if (interstitialAd != null && interstitialAd.b()) {
                return;
            }
            release();
        }

        @Override
        public void a() {
            onShown();
            release();
            // Requests garbage collection after the reference is dropped; the JVM may ignore the
            // request.
            System.gc();
        }

        @Override
        public void c() {
        }

        @Override
        public void d() {
            onClosed();
        }

        @Override
        public void e() {
            // The show counter in FrequencyLimiter is increased before the base class hears of the
            // event.
            FrequencyLimiter.getInstance().recordAdShow();
            onClicked();
        }

        @Override
        public void p() {
            FrequencyLimiter.getInstance().recordAdLoad();
            onLoaded();
        }

    };

    @Override
    public boolean isReady() {
        return interstitialAd != null && interstitialAd.b();
    }

    /**
     * Only drops the reference; no call is made on the ad object itself.
     */
    @Override
    public void release() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

    @Override
    public void load() {
        try {
            // 超过限流不加载广告
            if (FrequencyLimiter.getInstance().isAdLimitReached()) {
                // At the limit, three caches are turned off through static flags and no ad object
                // is created.
                SignInCache.enabled = false;
                InterstitialCache.enabled = false;
                OtherCache.shouldReload = false;
                return;
            }
            // Runs only when no object exists, so a pending or loaded ad is kept as it is.
            if (interstitialAd == null) {
                interstitialAd = new InterstitialAd(activity);
                interstitialAd.a(setting.getKey());
                interstitialAd.a(adListener);
                // Flowable.just wraps the object so the request is made inside flatMap, and
                // subscribeOn runs that work on the main thread. The chain emits nothing, because
                // flatMap returns an empty Flowable.
                Flowable.just(interstitialAd).flatMap(new Function<InterstitialAd, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(InterstitialAd interstitialAd) {
                        if (interstitialAd != null) {
                            AdRequest.Builder builder = new AdRequest.Builder();
                            builder.b("B3EEABB8EE11C2BE770B684D95219ECB");
                            interstitialAd.a(builder.a());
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

    @Override
    public boolean show() {
        try {
            if (isReady()) {
                interstitialAd.c();
                return true;
            }
        } catch (Exception e) {
            // A throw during show drops the object and false is returned; a later load creates a
            // new one.
            release();
        }
        return false;
    }

}
