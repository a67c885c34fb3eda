/*
 * Shows the pause menu over a running game: onCreate loads click sounds, creates a banner, loads
 * it and shows it in its container, binds four buttons and builds the settings dialog. Resume and
 * Back both post a Message with what set to MainActivity.PAUSE_REQUEST on the default EventBus,
 * which MainActivity's subscriber answers by resuming its MainView. The main-menu button zeroes
 * the score, missiles and lives held in MainView's static fields before opening MenuActivity.
 */
package com.talnero.single;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.talnero.single.view.MainView;

import org.greenrobot.eventbus.EventBus;
import ads.cache.BannerCache;
import ads.cache.InterstitialCache;
import app.sound.SoundPlayer;
import app.ui.immersive.ClickThrottle;
import lib.game.app.dialog.SettingDialog;

/**
 * Pause screen opened from MainActivity; resuming is signalled through an EventBus message
 * rather than an activity result.
 */
public class PauseActivity extends BaseActivity {

    public Button resumeBtn;
    public Button exchangeBtn;
    public Button soundBtn;
    public Button mainBtn;

    public FrameLayout bannerLayout;

    public SettingDialog settingDialog;

    public BannerCache bannerCache;

    public SoundPlayer btnSoundPlayer;

    private void initAd() {
        bannerCache.show(PauseActivity.class.getSimpleName(), bannerLayout);
    }

    private void sendMessage() {
        // Message.obtain reuses a pooled Message; only what is set, and that is the sole field the
        // subscriber checks.
        Message message = Message.obtain();
        message.what = MainActivity.PAUSE_REQUEST;
        EventBus.getDefault().post(message);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        btnSoundPlayer.playSound(7, 0);

        if (ClickThrottle.isThrottled()) return;

        int id = v.getId();
        if (R.id.resume_btn == id) {
            // The message goes out before finish, so the game resumes as this screen closes.
            sendMessage();
            finish();
        } else if (R.id.exchange_btn == id) {
            // The interstitial is requested before the exchange screen opens; this screen stays
            // underneath.
            InterstitialCache.show(PauseActivity.class.getSimpleName());
            startActivity(new Intent(PauseActivity.this, ExchanageActivity.class));
        } else if (R.id.sound_btn == id) {
            if (!settingDialog.isShowing()) {
                settingDialog.show();
            }
        } else if (R.id.main_btn == id) {
            // These carried values live in static fields of MainView and outlast any activity, so
            // they are zeroed here before going to the menu.
            MainView.carriedScore = 0;
            MainView.carriedMissiles = 0;
            MainView.carriedLives = 0;

            startActivity(new Intent(PauseActivity.this, MenuActivity.class));
            // Unlike the exchange path, the interstitial is requested after the menu has been
            // started.
            InterstitialCache.show(PauseActivity.class.getSimpleName());
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity, and the message is still posted after it, so Back resumes
        // the game just as the resume button does.
        super.onBackPressed();
        sendMessage();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        btnSoundPlayer = new SoundPlayer(this);
        btnSoundPlayer.loadSounds();
        // Each pause screen owns its own BannerCache, which is set up and starts loading before
        // the layout exists; initAd then shows it in ll_banner_layout.
        bannerCache = new BannerCache();
        bannerCache.init(this);
        bannerCache.loadBanner();

        setContentView(R.layout.activity_pause);
        resumeBtn = findViewById(R.id.resume_btn);
        exchangeBtn = findViewById(R.id.exchange_btn);
        soundBtn = findViewById(R.id.sound_btn);
        mainBtn = findViewById(R.id.main_btn);
        bannerLayout = findViewById(R.id.ll_banner_layout);

        resumeBtn.setOnClickListener(this);
        exchangeBtn.setOnClickListener(this);
        soundBtn.setOnClickListener(this);
        mainBtn.setOnClickListener(this);

        initAd();
        // Made last in onCreate; the sound button path in onClick relies on it being set.
        settingDialog = new SettingDialog(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        btnSoundPlayer.release();
        btnSoundPlayer = null;

        if (settingDialog != null) {
            if (settingDialog.isShowing()) {
                settingDialog.dismiss();
            }
            settingDialog = null;
        }
    }
}
