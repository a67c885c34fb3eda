/*
 * Wraps the rewarded video object from the Google Mobile Ads library as a RewardedVideoAdBase.
 * Unless the FrequencyLimiter limit is reached, load obtains the object from MobileAds once and
 * attaches rewardedListener. It then sends the request for the configured ad unit through RxJava
 * on the Android main thread. The listener turns library events into base-class calls and limiter
 * counts, and releases the object after the close callback, so the next load obtains a fresh one.
 * pause, resume and release forward to the object only while it exists.
 */
package app.ads.base;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ad.AdGroupListener;
import ads.cache.RewardVideoCache;
import ads.group.AdValue;
import ads.limit.FrequencyLimiter;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import org.reactivestreams.Publisher;

public class RewardedVideoAdItem extends RewardedVideoAdBase {

    /**
     * Null before load and after release; each method that calls into it checks this first.
     */
    public volatile RewardedVideoAd rewardedVideoAd;

    public RewardedVideoAdItem(Activity activity, AdValue setting, AdGroupListener listener) {
        super(activity, setting, listener);
    }

    @Override
    public boolean isReady() {
        // Any exception from B() counts as not ready instead of propagating.
        try {
            return rewardedVideoAd != null && rewardedVideoAd.B();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void load() {
        try {
            // 超过限流不加载广告
            if (FrequencyLimiter.getInstance().isAdLimitReached()) {
                // At the limit, RewardVideoCache reloads are turned off and no object is obtained.
                RewardVideoCache.shouldReload = false;
                return;
            }
            // Only the first load obtains the object and sends the request; later calls while the
            // object exists do nothing, even if it is not ready.
            if (rewardedVideoAd == null) {
                rewardedVideoAd = MobileAds.a(activity);
                rewardedVideoAd.a(rewardedListener);
                Flowable.just(rewardedVideoAd).flatMap(new Function<RewardedVideoAd, Publisher<?>>() {
                    @Override
                    public Publisher<?> apply(RewardedVideoAd rewardedVideoAd) {
                        if (rewardedVideoAd != null) {
                            AdRequest.Builder builder = new AdRequest.Builder();
                            builder.b("B3EEABB8EE11C2BE770B684D95219ECB");
                            // The ad unit key travels with the load request, while the
                            // interstitial and native items set it on the object or the loader
                            // builder.
                            rewardedVideoAd.a(setting.getKey(), builder.a());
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

    /**
     * Shows the ad when it is ready. If that throws, load() is called and false is returned.
     */
    @Override
    public boolean show() {
        try {
            if (isReady()) {
                rewardedVideoAd.show();
                return true;
            }
        } catch (Exception e) {
            load();
        }
        return false;
    }

    @Override
    public void release() {
        if (rewardedVideoAd != null) {
            // destroy is called before the reference is dropped, so the released object is not
            // used again.
            rewardedVideoAd.destroy();
            rewardedVideoAd = null;
        }
    }

    /**
     * The Context argument is unused; pause is forwarded only while the object exists.
     */
    @Override
    public void pause(Context context) {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.pause();
        }
    }

    @Override
    public void resume(Context context) {
        if (rewardedVideoAd != null) {
            rewardedVideoAd.j();
        }
    }

    /**
     * Created at construction but attached only by load, so no event reaches it before the first
     * load.
     */
    public RewardedVideoAdListener rewardedListener = new RewardedVideoAdListener() {
        @Override
        public void X() {
            // After onClosed() the ad is released, so isReady() becomes false again.
            onClosed();
            release();
            System.gc();
        }

        @Override
        public void t() {
        }

        @Override
        public void a(RewardItem rewardItem) {
            // The reward granted by the library maps to onRewarded on the base class.
            onRewarded();
        }

        @Override
        public void Y() {
            // The open callback counts a show in FrequencyLimiter before onOpened is reported.
            FrequencyLimiter.getInstance().recordAdShow();
            onOpened();
        }

        @Override
        public void u() {
        }

        @Override
        public void N() {
            // This callback only increases the load counter; onLoaded comes from a0 instead.
            FrequencyLimiter.getInstance().recordAdLoad();
        }

        @Override
        public void a0() {
            onLoaded();
        }

        @Override
        public void d(int i) {
            // The library error code is passed on with an empty message.
            onFailed(i, "");
        }
    };

}
