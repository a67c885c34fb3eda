/*
 * Keeps three per-day counters in LocalPrefs, each paired with a yyyy-MM-dd day string: ad shows
 * (adShowLimit keys), ad loads (adLimit keys) and native loads (limitNative keys). The record
 * methods increment a counter for today. The two limit checks compare counters to caps and reset
 * counters whose day has passed, and only they start a new day. Show and load recording run on the
 * io scheduler without waiting, so a check made right after may not see the increment yet. Native
 * recording runs on the caller's thread.
 */
package ads.limit;

import android.text.TextUtils;

import app.util.DateUtils;
import app.util.LocalPrefs;
import io.reactivex.Flowable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;

public class FrequencyLimiter {
    public static FrequencyLimiter instance;

    /**
     * Lazily creates one shared instance on the first call, with no locking.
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
                        String storedDay = LocalPrefs.getString("adShowLimitDay", "");
                        int showCount = 0;

                        // An empty day, or the literal text "null", starts counting: the stored
                        // count, which a reset leaves at 0, is incremented and today's date is
                        // written.
                        if (TextUtils.isEmpty(storedDay) || storedDay.equals("null")) {
                            showCount = LocalPrefs.getInt("adShowLimitCount", showCount);
                            showCount++;

                            LocalPrefs.putInt("adShowLimitCount", showCount);
                            LocalPrefs.putString("adShowLimitDay", DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
                        } else {
                            if (DateUtils.isToday(storedDay)) {
                                showCount = LocalPrefs.getInt("adShowLimitCount", showCount);

                                // On the stored day the count rises up to 251, past the cap of 250;
                                // a stale day is left for isAdLimitReached to reset.
                                if (showCount <= 250) {
                                    showCount++;
                                    LocalPrefs.putInt("adShowLimitCount", showCount);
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
                        String storedDay = LocalPrefs.getString("adLimitDay", "");
                        int loadCount = 0;

                        if (TextUtils.isEmpty(storedDay) || storedDay.equals("null")) {
                            loadCount = LocalPrefs.getInt("adLimitCount", loadCount);
                            loadCount++;

                            LocalPrefs.putInt("adLimitCount", loadCount);
                            LocalPrefs.putString("adLimitDay", DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
                        } else {
                            if (DateUtils.isToday(storedDay)) {
                                loadCount = LocalPrefs.getInt("adLimitCount", loadCount);

                                // The count stops at 5, matching the >= 5 check, so a sixth load
                                // today leaves it at 5; a stale day records nothing until
                                // isAdLimitReached clears it.
                                if (loadCount < 5) {
                                    loadCount++;
                                    LocalPrefs.putInt("adLimitCount", loadCount);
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
        // Unlike the other record methods this runs synchronously; the count stops at 2, the
        // native cap, and a stale day is left for isNativeLimitReached to clear.
        String storedDay = LocalPrefs.getString("limitNativeDay", "");
        int nativeLoadCount = 0;

        if (TextUtils.isEmpty(storedDay) || storedDay.equals("null")) {
            nativeLoadCount = LocalPrefs.getInt("limitNativeCount", nativeLoadCount);
            nativeLoadCount++;

            LocalPrefs.putInt("limitNativeCount", nativeLoadCount);
            LocalPrefs.putString("limitNativeDay", DateUtils.formatDate(new Date(), "yyyy-MM-dd"));
        } else {
            if (DateUtils.isToday(storedDay)) {
                nativeLoadCount = LocalPrefs.getInt("limitNativeCount", nativeLoadCount);

                if (nativeLoadCount < 2) {
                    nativeLoadCount++;
                    LocalPrefs.putInt("limitNativeCount", nativeLoadCount);
                    return;
                }
            }
        }
    }

    // 是否加载广告超限
    public boolean isAdLimitReached() {
        // An unset load day means no load has been recorded since the last reset, so no limit
        // applies and the check returns false.
        String storedDay = LocalPrefs.getString("adLimitDay", "");
        int showCount = 0;

        if (TextUtils.isEmpty(storedDay) || storedDay.equals("null")) {
            return false;
        } else {
            if (!DateUtils.isToday(storedDay)) {

                // A stale load day clears the load counter and, if its own day is also stale, the
                // show counter, so the next recordAdLoad and recordAdShow start a fresh day; this
                // call still returns false.
                storedDay = LocalPrefs.getString("adShowLimitDay", "");
                if ((!TextUtils.isEmpty(storedDay)) && (!storedDay.equals("null"))) {
                    if (!DateUtils.isToday(storedDay)) {
                        LocalPrefs.putInt("adShowLimitCount", 0);
                        LocalPrefs.putString("adShowLimitDay", "");
                    }
                }

                LocalPrefs.putInt("adLimitCount", 0);
                LocalPrefs.putString("adLimitDay", "");
                return false;
            } else {
                // Blocked when shows exceed 250 or loads reach 5, e.g. 251 shows with 3 loads
                // returns true, while 250 shows with 4 loads returns false.
                showCount = LocalPrefs.getInt("adShowLimitCount", showCount);
                int loadCount = LocalPrefs.getInt("adLimitCount", 0);

                if (showCount > 250) {
                    return true;
                } else if (loadCount >= 5) {
                    return true;
                }
            }
        }

        return false;
    }

    // 是否原生广告加载超限
    public boolean isNativeLimitReached() {
        String storedDay = LocalPrefs.getString("limitNativeDay", "");
        int showCount = 0;

        if (TextUtils.isEmpty(storedDay) || storedDay.equals("null")) {
            return false;
        } else {
            // A stale native day clears only the native keys; the show counter is reset solely by
            // isAdLimitReached.
            if (!DateUtils.isToday(storedDay)) {
                LocalPrefs.putInt("limitNativeCount", 0);
                LocalPrefs.putString("limitNativeDay", "");
                return false;
            } else {
                // The show counter is shared with the ad limit, so more than 250 shows blocks
                // native ads too, as do 2 native loads.
                showCount = LocalPrefs.getInt("adShowLimitCount", showCount);
                int nativeLoadCount = LocalPrefs.getInt("limitNativeCount", 0);

                if (showCount > 250) {
                    return true;
                } else if (nativeLoadCount >= 2) {
                    return true;
                }
            }
        }

        return false;
    }
}
