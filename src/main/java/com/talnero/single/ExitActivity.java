/*
 * Exit confirmation screen that shows a native ad and offers three actions: go back, quit the app,
 * or start a new game. onCreate loads the click sound and starts loading the native ad before
 * inflating the layout, then shows the ad in its container. Taps pass a throttle check before
 * acting, and onDestroy releases the sound player.
 */
package com.talnero.single;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import ads.cache.NativeOtherCache;
import app.sound.SoundPlayer;
import app.ui.immersive.ClickThrottle;

public class ExitActivity extends BaseActivity {
    public ImageView ivBack;
    public FrameLayout nativeLayout;
    public View remindLayout;
    public TextView tvExit;
    public SoundPlayer btnSoundPlayer = null;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.btnSoundPlayer = new SoundPlayer(this);
        this.btnSoundPlayer.loadSounds();
        // Loading starts before the layout is set, so showNativeAd below is called on a load that
        // has already begun.
        NativeOtherCache.loadNativeAd();
        setContentView(R.layout.activity_exit_layout);
        this.ivBack = findViewById(R.id.iv_back);
        this.tvExit = findViewById(R.id.btn_exit);
        this.remindLayout = findViewById(R.id.btn_game_layout);
        this.nativeLayout = findViewById(R.id.fl_native_container);
        this.ivBack.setOnClickListener(this);
        this.tvExit.setOnClickListener(this);
        this.remindLayout.setOnClickListener(this);
        NativeOtherCache.showNativeAd(ExitActivity.class.getSimpleName(), this.nativeLayout);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The sound plays before the throttle check, so throttled taps are still audible.
        this.btnSoundPlayer.playSound(7, 0);
        if (ClickThrottle.isThrottled()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_exit) {
            // finishAffinity closes this activity and every activity below it with the same
            // affinity in the task, which quits the app's screens.
            finishAffinity();
        } else if (id == R.id.btn_game_layout) {
            // Opens the map selection screen and closes this one, so back from there does not
            // return here.
            startActivity(new Intent(this, SelectMapActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Set to null after release, so onClick must not run after onDestroy.
        this.btnSoundPlayer.release();
        this.btnSoundPlayer = null;
    }
}
