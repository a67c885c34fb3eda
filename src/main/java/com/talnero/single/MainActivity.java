/*
 * Runs one game round. onCreate shows a full-screen cover chosen by the level extra with a centred
 * "READY ?" countdown; a four-second timer swaps the countdown image each second, then shows the
 * go image and half a second later puts a MainView on screen. Views talk back through the Handler:
 * what 7 shows the game, 8 saves a score and opens GameOverActivity, 9 stops the active view's
 * thread and finishes. A non-null tvCountDownView means the countdown is still on; only after it
 * is cleared does Back pause the game and open PauseActivity.
 */
package com.talnero.single;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.talnero.single.view.EndView;
import com.talnero.single.view.MainView;
import com.talnero.single.view.ReadyView;

import app.sound.PooledSoundPlayer;
import app.ui.immersive.RankScores;
import app.ui.immersive.SoundSettings;
import app.ui.immersive.PrefsStore;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MainActivity extends BaseActivity {
    /**
     * Intent extra holding the level; read in onCreate and passed on to GameOverActivity along
     * with GAME_SCORE.
     */
    public static final String GAME_MODEL = "gameModel";
    public static final String GAME_SCORE = "gameScore";

    public static final int GAME_MODEL_LEVEL_1 = 1;
    public static final int GAME_MODEL_LEVEL_2 = 2;
    public static final int GAME_MODEL_LEVEL_3 = 3;

    /**
     * Serves both as the what of the resume Message posted on EventBus and as the request code
     * checked in onActivityResult.
     */
    public static final int PAUSE_REQUEST = 1809;

    public PooledSoundPlayer sounds;
    public int mapModel;
    public MainView mainView;

    public ReadyView readyView;
    public EndView endView;

    public TextView tvCountDownView;
    public Drawable start1;
    public Drawable start2;
    public Drawable start3;
    public Drawable go;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 7) {
                toMainView();
            } else if (msg.what == 8) {
                // arg1 carries the final score for the game-over screen.
                toEndView(msg.arg1);
            } else if (msg.what == 9) {
                endGame();
            }
        }
    };

    /**
     * With 4000 ms total and a 1000 ms step, onTick sees about 3999, 2999, 1999 and 999 ms left,
     * giving s = 3, 2, 1, 0; start3 is already set in onCreate, so only 2 and 1 change the image.
     */
    public CountDownTimer countDownTimer = new CountDownTimer(4000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            // toMainView clears tvCountDownView, so a late tick after the game view is up does
            // nothing.
            if (tvCountDownView != null) {
                int s = (int) (millisUntilFinished / 1000);
                if (s == 2) {
                    tvCountDownView.setCompoundDrawablesWithIntrinsicBounds(null, start2, null,
                            null);
                } else if (s == 1) {
                    tvCountDownView.setCompoundDrawablesWithIntrinsicBounds(null, start1, null,
                            null);
                }
            }
        }

        @Override
        public void onFinish() {
            tvCountDownView.setText("");
            tvCountDownView.setCompoundDrawablesWithIntrinsicBounds(null, go, null, null);
            // The view's post runs on the main thread 500 ms later, so the go image stays visible
            // briefly before toMainView replaces the content.
            tvCountDownView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    toMainView();
                }
            }, 500);
        }
    };

    private void pauseGame() {
        // During the countdown no MainView exists yet, so there is nothing to pause.
        if (mainView != null) {
            mainView.pause();
        }
    }

    /**
     * 暂停后回到游戏；
     */
    @Subscribe
    public void onMessageEvent(Message event) {
        if (event == null) return;
        // Any Message posted on the default bus arrives here, so the what check keeps unrelated
        // messages from resuming the game.
        if (event.what == PAUSE_REQUEST) {
            if (mainView != null) {
                mainView.resume();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PAUSE_REQUEST) {
            if (mainView != null) {
                mainView.resume();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window win = getWindow();
        win.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        sounds = new PooledSoundPlayer(this);
        sounds.onSetup();

        // A missing extra falls back to level 1; cover 1 is set first and replaced only for levels
        // 2 and 3, so any other value keeps cover 1.
        mapModel = getIntent().getIntExtra(GAME_MODEL, GAME_MODEL_LEVEL_1);

        FrameLayout rootLayout = new FrameLayout(this);
        rootLayout.setBackgroundResource(R.drawable.game_map_cover_1);

        if (GAME_MODEL_LEVEL_2 == mapModel) {
            rootLayout.setBackgroundResource(R.drawable.game_map_cover_2);
        } else if (GAME_MODEL_LEVEL_3 == mapModel) {
            rootLayout.setBackgroundResource(R.drawable.game_map_cover_3);
        }

        tvCountDownView = new TextView(this);
        tvCountDownView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL));

        start1 = ContextCompat.getDrawable(this, R.drawable.start1);
        start2 = ContextCompat.getDrawable(this, R.drawable.start2);
        start3 = ContextCompat.getDrawable(this, R.drawable.start3);
        go = ContextCompat.getDrawable(this, R.drawable.go);

        tvCountDownView.setText("READY ?");
        tvCountDownView.setTextSize(20);
        tvCountDownView.setCompoundDrawablesWithIntrinsicBounds(null, start3, null, null);
        tvCountDownView.setTextColor(ContextCompat.getColor(this, android.R.color.white));
        tvCountDownView.setGravity(Gravity.CENTER);

        // The countdown view is the only child of a plain FrameLayout, centred on both axes;
        // setContentView(mainView) later drops this whole layout.
        rootLayout.addView(tvCountDownView);
        setContentView(rootLayout);
        countDownTimer.start();
        EventBus.getDefault().register(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // tvCountDownView is null only after toMainView, so Back during the countdown falls
        // through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && tvCountDownView == null) {
            // 暂停游戏
            pauseGame();
            // The game is paused first and stays paused until the resume Message from
            // PauseActivity reaches onMessageEvent.
            startActivity(new Intent(MainActivity.this, PauseActivity.class));
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removing every pending callback and message keeps a queued what 7, 8 or 9 from running
        // after destroy.
        handler.removeCallbacksAndMessages(null);
        handler = null;
        sounds.release();
        sounds = null;

        // Cancelling stops a countdown still running, so onFinish cannot post toMainView after the
        // activity is gone.
        countDownTimer.cancel();
        countDownTimer = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here as well covers leaving the app by any route, not only Back.
        pauseGame();
    }

    @Override
    public void onRestart() {
        super.onRestart();
    }

    public void toMainView() {
        // An existing MainView is reused, so a second request to show the game keeps the same
        // round instead of starting a new one.
        if (mainView == null) {
            mainView = new MainView(this, sounds, mapModel);
        }
        setContentView(mainView);
        // Clearing tvCountDownView marks the countdown as over, which turns on the pause path in
        // onKeyDown and makes later timer ticks skip.
        this.readyView = null;
        this.endView = null;
        tvCountDownView = null;
    }

    private void setMusicPlay(boolean isPlay) {
        if (mainView != null) {
            // MainView 逻辑切换音乐；
            mainView.setMusicPlay(isPlay);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        PrefsStore.mPrefs.registerOnSharedPreferenceChangeListener(mListener);
        // A change made while stopped, as on the pause screen, was not heard.
        setMusicPlay(SoundSettings.isMusicOn());
    }

    public SharedPreferences.OnSharedPreferenceChangeListener mListener =
            new SharedPreferences.OnSharedPreferenceChangeListener() {

                @Override
                public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
                                                      String key) {
                    // Only the background music key matters; it is compared ignoring case, and the
                    // new value is read through SoundSettings rather than from the passed
                    // preferences.
                    if ("SETTING_BACKGROUND_MUSIC".equalsIgnoreCase(key)) {
                        boolean isPlay = SoundSettings.isMusicOn();
                        setMusicPlay(isPlay);
                    }
                }
            };

    @Override
    public void onStop() {
        super.onStop();
        PrefsStore.mPrefs.unregisterOnSharedPreferenceChangeListener(mListener);
    }

    public void toEndView(int score) {
        // The score is stored as text in RankScores before leaving, and finish removes this
        // activity so Back from the game-over screen does not return to the round.
        RankScores.addScore("" + score);
        Intent intent = new Intent(MainActivity.this, GameOverActivity.class);
        intent.putExtra(GAME_MODEL, mapModel);
        intent.putExtra(GAME_SCORE, score);
        startActivity(intent);
        finish();
    }

    public void endGame() {
        // Only the first non-null view in the order ready, main, end has its thread stopped; after
        // toMainView the ready and end views are null, so mainView is the one stopped.
        if (readyView != null) {
            readyView.setThreadFlag(false);
        } else if (mainView != null) {
            mainView.setThreadFlag(false);
        } else if (endView != null) {
            endView.setThreadFlag(false);
        }
        finish();
    }

    /**
     * Views that hold this activity post their what 7, 8 or 9 messages through this handler; after
     * onDestroy it returns null.
     */
    public Handler getHandler() {
        return handler;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }
}
