package com.talnero.single;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import ads.cache.InterstitialCache;
import ads.cache.NativeOtherCache;
import ads.cache.OtherCache;
import app.reminder.AlarmScheduler;
import app.reminder.NotificationStatus;
import app.util.RemoteConfig;

/**
 * Sets the app going after NewSplashActivity: remote-config defaults, the ad caches the screens
 * show from, the check-in reminder; shows the logo briefly, then opens the menu and finishes.
 */
public class SplashActivity extends BaseActivity {

    public Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The caches read their groups from the config, so the defaults come first.
        RemoteConfig.initRemoteConfig(this);
        InterstitialCache.init(this, SplashActivity.class.getSimpleName());
        InterstitialCache.loadWithRetry();
        OtherCache.initOtherAd(this, SplashActivity.class.getSimpleName());
        OtherCache.loadOtherAd();
        NativeOtherCache.initNativeAd(this);
        NativeOtherCache.loadNativeAd();

        if (NotificationStatus.INSTANCE.isEnabled(this)) {
            AlarmScheduler.INSTANCE.scheduleAlarms(this);
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(SplashActivity.this, MenuActivity.class));
                finish();
            }
        }, 1000L);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
