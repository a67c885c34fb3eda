/*
 * Shows three map buttons and a back icon, all wired to this activity's onClick. A tap plays a
 * click sound and then, unless clicks are throttled, either finishes or starts MainActivity with
 * the chosen level's GAME_MODEL extra. The sound player is created and loaded in onCreate and
 * released in onDestroy.
 */
package com.talnero.single;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.sound.SoundPlayer;
import app.ui.immersive.ClickThrottle;

/**
 * Map choice: each of the three maps opens the game with its GAME_MODEL.
 */
public class SelectMapActivity extends BaseActivity {

    public ImageView ivBack;
    public Button map1;
    public Button map2;
    public Button map3;
    public SoundPlayer btnSoundPlayer;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before any listener is set, since onClick uses it on every tap.
        btnSoundPlayer = new SoundPlayer(this);
        btnSoundPlayer.loadSounds();
        setContentView(R.layout.activity_select_map);

        ivBack = findViewById(R.id.iv_back);
        map1 = findViewById(R.id.btn_map_1);
        map2 = findViewById(R.id.btn_map_2);
        map3 = findViewById(R.id.btn_map_3);

        ivBack.setOnClickListener(this);
        map1.setOnClickListener(this);
        map2.setOnClickListener(this);
        map3.setOnClickListener(this);
    }

    /**
     * MainActivity receives the level in the GAME_MODEL extra; this screen does not finish, so it
     * stays on the back stack.
     */
    private void startGame(int gameModel) {
        Intent intent = new Intent(SelectMapActivity.this, MainActivity.class);
        intent.putExtra(MainActivity.GAME_MODEL, gameModel);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The sound plays before the throttle check, so even throttled taps are heard.
        btnSoundPlayer.playSound(7, 0);

        if (ClickThrottle.isThrottled()) return;

        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.btn_map_1) {
            startGame(MainActivity.GAME_MODEL_LEVEL_1);
        } else if (id == R.id.btn_map_2) {
            startGame(MainActivity.GAME_MODEL_LEVEL_2);
        } else if (id == R.id.btn_map_3) {
            startGame(MainActivity.GAME_MODEL_LEVEL_3);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        btnSoundPlayer.release();
    }
}
