/*
 * Stand-in for the Google Mobile Ads SDK's RewardedVideoAd, not an ad network: a request is
 * answered on the main looper as loaded (a0()); showing reports open (Y()), the reward
 * (a(RewardItem)) and close (X()). Once destroyed it reports nothing more.
 */
package com.google.android.gms.ads.reward;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private final Handler main = new Handler(Looper.getMainLooper());
    private RewardedVideoAdListener listener;
    private boolean loaded;
    private boolean destroyed;

    /** Whether a loaded video waits to be shown. */
    public boolean B() {
        return loaded;
    }

    /** Sets the listener. */
    public void a(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /** Loads a video for the ad unit. */
    public void a(String adUnitId, AdRequest request) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                loaded = true;
                if (listener != null) {
                    listener.a0();
                }
            }
        });
    }

    /** Shows the loaded video; it is used up by showing. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.Y();
                }
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.a(new RewardItem());
                }
            }
        });
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.X();
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }

    /** Pauses the ad with its activity; the stand-in plays nothing in the background. */
    public void pause() {
    }

    /** Resumes the ad with its activity. */
    public void j() {
    }
}
