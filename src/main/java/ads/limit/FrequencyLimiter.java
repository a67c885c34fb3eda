package ads.limit;

import android.text.TextUtils;

import app.util.DateUtils;
import app.util.LocalPrefs;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

/**
 * Daily counters for ad shows, ad loads and native loads, kept in LocalPrefs with the day each
 * count started.
 */
public class FrequencyLimiter {
    public static FrequencyLimiter instance;

    /**
     * Created on first call and shared afterwards.
     */
    public static FrequencyLimiter getInstance() {
        if (instance == null) {
            instance = new FrequencyLimiter();
        }

        return instance;
    }

    // 记录广告展示次数
    public void recordAdShow() {
        Flowable.just(true)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        // Runs on a background scheduler; the stored day is a "yyyy-MM-dd" string,
                        // and an empty or "null" day means no count has started.
                        String fuLuDay = LocalPrefs.getString("adShowLimitDay", "");
                        int count = 0;

                        if (TextUtils.isEmpty(fuLuDay) || fuLuDay.equals("null")) {
                            count = LocalPrefs.getInt("adShowLimitCount", count);
                            count++;

                            LocalPrefs.putInt("adShowLimitCount", count);
                            LocalPrefs.putString("adShowLimitDay", DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
                        } else {
                            if (DateUtils.isToday(fuLuDay)) {
                                count = LocalPrefs.getInt("adShowLimitCount", count);

                                // On the stored day the count rises up to 251, past the cap of 250;
                                // a stale day is left for isAdLimitReached to reset.
                                if (count <= 250) {
                                    count++;
                                    LocalPrefs.putInt("adShowLimitCount", count);
                                    return;
                                }
                            }
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    // 记录广告加载次数
    public void recordAdLoad() {
        Flowable.just(true)
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        String fuLuDay = LocalPrefs.getString("adLimitDay", "");
                        int count = 0;

                        if (TextUtils.isEmpty(fuLuDay) || fuLuDay.equals("null")) {
                            count = LocalPrefs.getInt("adLimitCount", count);
                            count++;

                            LocalPrefs.putInt("adLimitCount", count);
                            LocalPrefs.putString("adLimitDay", DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
                        } else {
                            if (DateUtils.isToday(fuLuDay)) {
                                count = LocalPrefs.getInt("adLimitCount", count);

                                // Load count stops rising at 5 on the same day.
                                if (count < 5) {
                                    count++;
                                    LocalPrefs.putInt("adLimitCount", count);
                                    return;
                                }
                            }
                        }
                    }
                }).subscribeOn(Schedulers.io())
                .subscribe();
    }

    // 记录原生广告加载次数
    public void recordNativeLoad() {
        // Runs on the calling thread, unlike the two methods above.
        String fuLuDay = LocalPrefs.getString("limitNativeDay", "");
        int count = 0;

        if (TextUtils.isEmpty(fuLuDay) || fuLuDay.equals("null")) {
            count = LocalPrefs.getInt("limitNativeCount", count);
            count++;

            LocalPrefs.putInt("limitNativeCount", count);
            LocalPrefs.putString("limitNativeDay", DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
        } else {
            if (DateUtils.isToday(fuLuDay)) {
                count = LocalPrefs.getInt("limitNativeCount", count);

                // Native load count stops rising at 2 on the same day.
                if (count < 2) {
                    count++;
                    LocalPrefs.putInt("limitNativeCount", count);
                    return;
                }
            }
        }
    }

    // 是否加载广告超限
    public boolean isAdLimitReached() {
        String fuLuDay = LocalPrefs.getString("adLimitDay", "");
        int count = 0;

        if (TextUtils.isEmpty(fuLuDay) || fuLuDay.equals("null")) {
            return false;
        } else {
            // A stale load day resets the load counters, and the show counters too when their day
            // is also stale.
            if (!DateUtils.isToday(fuLuDay)) {

                fuLuDay = LocalPrefs.getString("adShowLimitDay", "");
                if ((!TextUtils.isEmpty(fuLuDay)) && (!fuLuDay.equals("null"))) {
                    if (!DateUtils.isToday(fuLuDay)) {
                        LocalPrefs.putInt("adShowLimitCount", 0);
                        LocalPrefs.putString("adShowLimitDay", "");
                    }
                }

                LocalPrefs.putInt("adLimitCount", 0);
                LocalPrefs.putString("adLimitDay", "");
                return false;
            } else {
                count = LocalPrefs.getInt("adShowLimitCount", count);
                int count2 = LocalPrefs.getInt("adLimitCount", 0);

                // Reached when shows exceed 250 or loads reach 5 today.
                if (count > 250) {
                    return true;
                } else if (count2 >= 5) {
                    return true;
                }
            }
        }

        return false;
    }

    // 是否原生广告加载超限
    public boolean isNativeLimitReached() {
        String fuLuDay = LocalPrefs.getString("limitNativeDay", "");
        int count = 0;

        if (TextUtils.isEmpty(fuLuDay) || fuLuDay.equals("null")) {
            return false;
        } else {
            if (!DateUtils.isToday(fuLuDay)) {
                LocalPrefs.putInt("limitNativeCount", 0);
                LocalPrefs.putString("limitNativeDay", "");
                return false;
            } else {
                // The shared show count also blocks native ads once it exceeds 250.
                count = LocalPrefs.getInt("adShowLimitCount", count);
                int count2 = LocalPrefs.getInt("limitNativeCount", 0);

                if (count > 250) {
                    return true;
                } else if (count2 >= 2) {
                    return true;
                }
            }
        }

        return false;
    }
}
