/*
 * Main menu: onCreate loads the click sounds, binds five menu buttons, the rate icon and the ad
 * container, and addListener wires them to onClick, builds the settings and rate dialogs and at
 * once asks for storage and phone-state permissions. onClick plays the click sound, drops
 * throttled taps, then dispatches by view id: start opens map selection, help and rank show an
 * interstitial before opening their screens, task shows another ad and opens the exchange screen,
 * settings and rate show dialogs. Back opens ExitActivity rather than closing the menu.
 */
package com.talnero.single;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;

import ads.cache.InterstitialCache;
import ads.cache.OtherCache;
import app.sound.SoundPlayer;
import app.ui.immersive.ClickThrottle;
import lib.game.app.dialog.RateDialog;
import lib.game.app.dialog.SettingDialog;

import java.util.Map;

public class MenuActivity extends BaseActivity {

    /**
     * The permission names passed to the multiple-permissions launcher at the end of addListener.
     */
    public static final String[] permissions = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_PHONE_STATE",
    };

    public Button start;
    public Button help;
    public Button rank;
    public Button task;
    public Button settings;
    public FrameLayout adContainer;
    public ImageView ivRate;
    public SettingDialog settingDialog;
    public RateDialog rateDialog;

    public SoundPlayer btnSoundPlayer;

    /**
     * registerForActivityResult has to run before the activity is started, which a field
     * initializer satisfies; the callback ignores the grant map, so the menu acts the same whether
     * permissions are granted or not.
     */
    public ActivityResultLauncher<String[]> requestPermission = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new ActivityResultCallback<Map<String, Boolean>>() {

        @Override
        public void onActivityResult(Map<String, Boolean> result) {}

    });

    private void initAd() {

    }

    private void addListener() {
        start.setOnClickListener(this);
        help.setOnClickListener(this);
        rank.setOnClickListener(this);
        task.setOnClickListener(this);
        settings.setOnClickListener(this);
        settingDialog = new SettingDialog(this);
        ivRate.setOnClickListener(this);
        rateDialog = new RateDialog(this);
        // The request is launched from onCreate, so it runs again each time the menu is recreated.
        requestPermission.launch(permissions);
    }

    private void rank() {
        // The interstitial is requested before the rank screen starts, with this class's simple
        // name as its argument.
        InterstitialCache.show(MenuActivity.class.getSimpleName());
        startActivity(new Intent(MenuActivity.this, RankActivity.class));
    }

    private void settings() {
        // Checking isShowing keeps repeated taps from calling show on a dialog that is already
        // visible.
        if (!settingDialog.isShowing()) {
            settingDialog.show();
        }
    }

    private void start() {
        startActivity(new Intent(MenuActivity.this, SelectMapActivity.class));
    }

    private void help() {
        InterstitialCache.show(MenuActivity.class.getSimpleName());
        startActivity(new Intent(MenuActivity.this, HelpActivity.class));
    }

    private void task() {
        OtherCache.showOtherAd(MenuActivity.class.getSimpleName());

        Intent intent = new Intent(MenuActivity.this, ExchanageActivity.class);
        // The "start" extra is set to 1 only on this path; the pause screen opens the same
        // activity without it.
        intent.putExtra("start", 1);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The sound plays before the throttle check, so a dropped tap is still heard.
        btnSoundPlayer.playSound(7, 0);

        if (ClickThrottle.isThrottled()) return;

        int id = v.getId();
        if (R.id.start == id) {
            start();
        } else if (R.id.help == id) {
            help();
        } else if (R.id.rank == id) {
            rank();
        } else if (R.id.settings == id) {
            settings();
        } else if (id == R.id.task) {
            task();
        } else if (id == R.id.iv_rate) {
            rateDialog.show();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        btnSoundPlayer = new SoundPlayer(this);
        btnSoundPlayer.loadSounds();
        setContentView(R.layout.activity_menu);

        start = findViewById(R.id.start);
        help = findViewById(R.id.help);
        rank = findViewById(R.id.rank);
        task = findViewById(R.id.task);
        settings = findViewById(R.id.settings);
        ivRate = findViewById(R.id.iv_rate);
        adContainer = findViewById(R.id.adContainer);

        initAd();
        addListener();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A visible settings dialog is dismissed and replaced with a new one, so the next settings
        // tap shows a freshly built dialog.
        if (settingDialog != null) {
            if (settingDialog.isShowing()) {
                settingDialog.dismiss();
            }
            settingDialog = new SettingDialog(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the default finish never runs here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent(MenuActivity.this, ExitActivity.class);
            startActivity(intent);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        btnSoundPlayer.release();
        btnSoundPlayer = null;
        // Dialogs still showing are dismissed so none outlives the destroyed activity.
        if (rateDialog.isShowing()) {
            rateDialog.dismiss();
        }
        if (settingDialog != null) {
            if (settingDialog.isShowing()) {
                settingDialog.dismiss();
            }
            settingDialog = null;
        }
    }
}
