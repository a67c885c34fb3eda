/*
 * Game over screen that shows the final score and lets the player restart in the same mode or go
 * to the menu. onCreate loads the click sound, binds the views and listeners, then reads the game
 * mode and score from the launching intent. The mode is kept in mapModel so a restart can pass it
 * back to MainActivity. Clicks pass a throttle check before acting, and onDestroy releases the
 * sound player.
 */
package com.talnero.single;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.sound.SoundPlayer;
import app.ui.immersive.ClickThrottle;

public class GameOverActivity extends BaseActivity {
    public FrameLayout bannerLayout;
    public SoundPlayer btnSoundPlayer = null;
    public Button mainBtn;
    public int mapModel;
    public Button restartBtn;
    public int score;
    public TextView tvScore;

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.btnSoundPlayer = new SoundPlayer(this);
        this.btnSoundPlayer.loadSounds();
        setContentView(R.layout.activity_over_layout);
        this.tvScore = findViewById(R.id.tv_score);
        this.restartBtn = findViewById(R.id.btn_restart);
        this.mainBtn = findViewById(R.id.btn_main);
        this.bannerLayout = findViewById(R.id.banner_layout);
        this.restartBtn.setOnClickListener(this);
        this.mainBtn.setOnClickListener(this);
        initData();
        // initAd runs last but currently does nothing.
        initAd();
    }

    private void initData() {
        Intent intent = getIntent();
        // A missing mode extra falls back to GAME_MODEL_LEVEL_1, and a missing score shows 0.
        this.mapModel = intent.getIntExtra(MainActivity.GAME_MODEL, MainActivity.GAME_MODEL_LEVEL_1);
        this.score = intent.getIntExtra(MainActivity.GAME_SCORE, 0);
        // String.format uses the default locale, so the digits follow the device's number format.
        this.tvScore.setText(String.format("Total Score: %d", this.score));
    }

    private void initAd() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The click sound plays before the throttle check, so even throttled taps make a sound.
        this.btnSoundPlayer.playSound(7, 0);
        if (ClickThrottle.isThrottled()) {
            return;
        }
        int id = view.getId();
        // Restart passes the same mode back; either button closes this screen.
        if (id == R.id.btn_restart) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.putExtra(MainActivity.GAME_MODEL, this.mapModel);
            startActivity(intent);
            finish();
        } else {
            if (R.id.btn_main != id) {
                return;
            }
            // The menu is opened as a new activity, and this screen then finishes so it leaves the
            // back stack.
            startActivity(new Intent(this, MenuActivity.class));
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.btnSoundPlayer.release();
        // Set to null after release, so any later use of the player would fail.
        this.btnSoundPlayer = null;
    }
}
