/*
 * Exchange screen that turns unexchanged game points into coins, missiles or lives through
 * ExchangeDialog, and offers a random reward, a rewarded video and a Tapjoy offer wall. onCreate
 * binds the views, sets button states from points, network and ad readiness, then registers for
 * EventBus messages and connectivity broadcasts and connects to Tapjoy. A successful connection
 * requests the offer wall placement, openGame shows it, and closing it fetches the currency
 * balance; a positive balance shows the reward dialog and is spent. EventBus messages refresh the
 * coin and score labels or the network-dependent buttons. onDestroy undoes the registrations and
 * sets exchangeDialog to null, which pending callbacks check before acting.
 */
package com.talnero.single;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.talnero.single.view.MainView;
import com.tapjoy.TJActionRequest;
import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.TJConnectListener;
import com.tapjoy.TJError;
import com.tapjoy.TJGetCurrencyBalanceListener;
import com.tapjoy.TJPlacement;
import com.tapjoy.TJPlacementListener;
import com.tapjoy.TJSpendCurrencyListener;
import com.tapjoy.Tapjoy;
import com.tapjoy.TapjoyConnectFlag;

import app.ads.base.RewardedVideoAdBase;
import ads.cache.OtherCache;
import ads.cache.RewardVideoCache;
import app.ad.RewardedVideoListener;
import app.plane.core.dialog.ExchangeDialog;
import app.sound.SoundPlayer;
import app.ui.immersive.ClickStats;
import app.ui.immersive.ClickThrottle;
import app.ui.immersive.CoinCounter;
import app.plane.core.util.NetworkUtils;

import java.util.Hashtable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ExchanageActivity extends BaseActivity implements TJPlacementListener, TJConnectListener, RewardedVideoListener, TJGetCurrencyBalanceListener {
    /**
     * Message code for refreshing the coin and score views.
     */
    public static final int UPDATE_COIN_SCORES = 1816;
    public Button coinExchange;
    public CoordinatorLayout container;
    public Button game;
    public ImageView ivBack;
    public ImageView ivHelp;
    public Button lifeExchange;
    public Button missileExchange;
    public Button random;
    public Button reward;
    public TextView tvCoin;
    public TextView tvScore;
    public SoundPlayer btnSoundPlayer = null;
    public BroadcastReceiver networkReceiver = null;
    /**
     * Set to null in onDestroy; the delayed random-click task and the balance callback treat null
     * as a sign that the screen is gone.
     */
    public ExchangeDialog exchangeDialog = null;
    /**
     * Assigned at the end of onCreate, after Tapjoy.connect has been called, so onConnectSuccess
     * checks it for null before requesting content.
     */
    public TJPlacement placement = null;

    @Override
    public void onConnectFailure() {
        // Only the offer wall button is disabled; a later updateOther call can enable it again.
        this.game.setEnabled(false);
    }

    @Override
    public void onConnectSuccess() {
        TJPlacement tJPlacement = this.placement;
        if (tJPlacement != null) {
            tJPlacement.requestContent();
        }
    }

    @Override
    public void onContentDismiss(TJPlacement tJPlacement) {
        // The balance arrives asynchronously in onGetCurrencyBalanceResponse or
        // onGetCurrencyBalanceResponseFailure.
        Tapjoy.getCurrencyBalance(this);
    }

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_exch_layout);
        this.ivBack = findViewById(R.id.btn_back);
        this.ivBack.setColorFilter(ContextCompat.getColor(this, android.R.color.white), PorterDuff.Mode.SRC_IN);
        this.tvCoin = findViewById(R.id.tv_game_coin);
        this.tvScore = findViewById(R.id.tv_game_score);
        this.tvScore.setVisibility(View.VISIBLE);
        this.ivHelp = findViewById(R.id.btn_help);
        this.coinExchange = findViewById(R.id.btn_coin);
        this.missileExchange = findViewById(R.id.btn_missile);
        this.lifeExchange = findViewById(R.id.btn_life);
        this.random = findViewById(R.id.btn_random_list);
        this.reward = findViewById(R.id.btn_reward);
        this.game = findViewById(R.id.btn_list_game);
        this.container = findViewById(com.google.android.material.R.id.container);
        // Runs after every view is found, because it writes the labels and enables the buttons.
        initViewData();
        this.ivBack.setOnClickListener(this);
        this.ivHelp.setOnClickListener(this);
        this.coinExchange.setOnClickListener(this);
        this.missileExchange.setOnClickListener(this);
        this.lifeExchange.setOnClickListener(this);
        this.random.setOnClickListener(this);
        this.reward.setOnClickListener(this);
        this.game.setOnClickListener(this);
        this.exchangeDialog = new ExchangeDialog(this);
        // Registers this activity on the EventBus; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        this.networkReceiver = new NetworkBroadcastReceiver();
        // Registered on the application context, so onDestroy must unregister it from that same
        // context.
        getApplicationContext().registerReceiver(this.networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        Hashtable<String, Object> hashtable = TapjoyConnectFlag.CONNECT_FLAG_DEFAULTS;
        // Writes into the shared TapjoyConnectFlag defaults table before passing it to connect.
        hashtable.put("TJC_OPTION_ENABLE_LOGGING", false);
        Tapjoy.connect(getApplicationContext(), getString(R.string.tapjoy_app_key), hashtable, this);
        Tapjoy.setDebugEnabled(false);
        Tapjoy.setActivity(this);
        // The placement starts loading in onConnectSuccess, not here.
        this.placement = Tapjoy.getPlacement("offer wall games", this);
    }

    private void initViewData() {
        this.btnSoundPlayer = new SoundPlayer(this);
        this.btnSoundPlayer.loadSounds();
        RewardVideoCache.initRewardAd(this);
        RewardVideoCache.loadRewardAd();
        // Makes this activity the listener for rewarded-video load and completion events.
        RewardVideoCache.rewardCallback = this;
        updateScore(MainView.unexchangedPoints);
        // Exchanges need at least 100 points.
        boolean enoughPoints = MainView.unexchangedPoints >= 100;
        // Example: 99 points disables all three exchange buttons, while 100 enables them.
        this.coinExchange.setEnabled(enoughPoints);
        this.missileExchange.setEnabled(enoughPoints);
        this.lifeExchange.setEnabled(enoughPoints);
        updateCoins();
        // Sets the random, reward and offer wall buttons from the current connectivity.
        updateOther(NetworkUtils.isNetworkAvailable(this));
    }

    @Override
    public void onStart() {
        super.onStart();
        // Tapjoy.onActivityStart and onActivityStop bracket the visible period of this screen for
        // Tapjoy.
        Tapjoy.onActivityStart(this);
    }

    @Override
    public void onStop() {
        Tapjoy.onActivityStop(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RewardVideoCache.destroyRewardAd(this);
        // The sound player is released and set to null here, so onClick must not run after
        // onDestroy.
        this.btnSoundPlayer.release();
        this.btnSoundPlayer = null;
        if (this.exchangeDialog != null) {
            if (this.exchangeDialog.isShowing()) {
                this.exchangeDialog.dismiss();
            }
            this.exchangeDialog = null;
        }
        getApplicationContext().unregisterReceiver(this.networkReceiver);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        RewardVideoCache.pauseRewardAd(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        RewardVideoCache.resumeRewardAd(this);
    }

    // A positive balance shows the reward dialog and spends the whole balance.
    @Override
    public void onGetCurrencyBalanceResponse(String currencyName, int balance) {
        // Ignores non-positive balances, a destroyed screen and a visible dialog.
        if (this.exchangeDialog == null || this.exchangeDialog.isShowing() || balance <= 0) {
            return;
        }
        // runOnUiThread shows the dialog on the UI thread, running it at once if already there and
        // posting it otherwise; 6 is the dialog code used for a positive Tapjoy balance.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ExchanageActivity.this.exchangeDialog.showExchange(6);
            }
        });
        // Spends it all, so the same balance does not give the reward again.
        callSpendCurrency(balance);
    }

    @Override
    public void onGetCurrencyBalanceResponseFailure(String error) {
    }

    private void callAwardCurrency(final int amount) {
        Tapjoy.awardCurrency(amount, new TJAwardCurrencyListener() {
            public void onAwardCurrencyResponse(String currencyName, int balance) {
            }

            public void onAwardCurrencyResponseFailure(String error) {
            }
        });
    }

    private void callSpendCurrency(final int amount) {
        // Spend results are not used; if the spend fails the balance stays, and the next dismissal
        // can show the dialog again.
        Tapjoy.spendCurrency(amount, new TJSpendCurrencyListener() {
            public void onSpendCurrencyResponse(String currencyName, int balance) {
            }

            public void onSpendCurrencyResponseFailure(String error) {
            }
        });
    }

    private void updateCoins() {
        this.tvCoin.setText("" + CoinCounter.getCoinCount());
    }

    private void updateOther(boolean networkAvailable) {
        // Each of the three buttons needs the network, plus an unexhausted ClickStats counter or a
        // ready reward ad; for example, with the network up and no ad loaded, only reward is
        // disabled.
        this.random.setEnabled(networkAvailable && !ClickStats.isRandomExhausted());
        boolean rewardEnabled = false;
        if (networkAvailable && RewardVideoCache.isRewardReady()) {
            rewardEnabled = true;
        }
        this.reward.setEnabled(rewardEnabled);
        this.game.setEnabled(networkAvailable && !ClickStats.isNewGameExhausted());
    }

    private void updateScore(int score) {
        this.tvScore.setText(String.format("Score: %d", score));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // The click sound plays before the throttle check, so throttled taps still make a sound.
        this.btnSoundPlayer.playSound(7, 0);
        if (ClickThrottle.isThrottled()) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_back) {
            finish();
            return;
        }
        if (id == R.id.btn_help) {
            OtherCache.showOtherAd(ExchanageActivity.class.getSimpleName());
            startActivity(new Intent(this, HelpActivity.class));
            return;
        }
        if (id == R.id.btn_coin) {
            // Exchange taps are ignored while a dialog is showing, so only one is ever open; codes
            // 1, 2 and 3 pick coin, missile and life.
            if (this.exchangeDialog.isShowing()) {
                return;
            }
            this.exchangeDialog.showExchange(1);
            return;
        }
        if (id == R.id.btn_missile) {
            if (this.exchangeDialog.isShowing()) {
                return;
            }
            this.exchangeDialog.showExchange(2);
            return;
        }
        if (id == R.id.btn_life) {
            if (this.exchangeDialog.isShowing()) {
                return;
            }
            this.exchangeDialog.showExchange(3);
            return;
        }
        if (id == R.id.btn_random_list) {
            // The click is counted at once, and after one second the dialog with code 4 is shown
            // only if the offer wall placement has content ready and available; otherwise a
            // snackbar appears.
            ClickStats.countRandomClick();
            this.random.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The screen may have been destroyed during the wait.
                    if (ExchanageActivity.this.exchangeDialog == null) {
                        return;
                    }
                    if (ExchanageActivity.this.placement.isContentReady() && ExchanageActivity.this.placement.isContentAvailable()) {
                        if (ExchanageActivity.this.exchangeDialog.isShowing()) {
                            return;
                        }
                        ExchanageActivity.this.exchangeDialog.showExchange(4);
                        return;
                    }
                    try {
                        // Failures while showing the snackbar are reported to Crashlytics instead
                        // of crashing.
                        Snackbar.make(ExchanageActivity.this.container, "The function not ready.", Snackbar.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        FirebaseCrashlytics.getInstance().recordException(e);
                    }
                }
            }, 1000L);
            // Refreshing right away disables the random button as soon as the count just recorded
            // exhausts it.
            updateOther(true);
            return;
        }
        if (id == R.id.btn_reward) {
            RewardVideoCache.showRewardVideo("", ExchanageActivity.class.getSimpleName());
            updateOther(true);
        } else if (id == R.id.btn_list_game) {
            // The offer wall open is counted before openGame runs, whether or not content can be
            // shown.
            ClickStats.countNewGame();
            openGame();
            updateOther(true);
        }
    }

    @Subscribe
    public void onMessageEvent(Message message) {
        if (message != null) {
            int what = message.what;
            // 1816 refreshes coins and score, 295 refreshes the buttons as if the network is up
            // and 296 as if it is down; any other code and a null message are ignored.
            if (UPDATE_COIN_SCORES == what) {
                updateCoins();
                updateScore(MainView.unexchangedPoints);
            } else if (295 == what) {
                updateOther(true);
            } else if (296 == what) {
                updateOther(false);
            }
        }
    }

    public void openGame() {
        // Content is requested again in either case, so a later tap can show it once it has
        // loaded.
        if (this.placement.isContentReady() && this.placement.isContentAvailable()) {
            this.placement.showContent();
        } else {
            try {
                Snackbar.make(this.container, "The function not ready.", Snackbar.LENGTH_SHORT).show();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
        this.placement.requestContent();
    }

    /**
     * This and the following placement callbacks do nothing; only connect success and content
     * dismissal drive the placement flow.
     */
    @Override
    public void onContentReady(TJPlacement tJPlacement) {
    }

    @Override
    public void onContentShow(TJPlacement tJPlacement) {
    }

    @Override
    public void onClick(TJPlacement tJPlacement) {
    }

    @Override
    public void onRequestSuccess(TJPlacement tJPlacement) {
    }

    @Override
    public void onRequestFailure(TJPlacement tJPlacement, TJError tJError) {
    }

    @Override
    public void onPurchaseRequest(TJPlacement tJPlacement, TJActionRequest tJActionRequest, String str) {
    }

    @Override
    public void onRewardRequest(TJPlacement tJPlacement, TJActionRequest tJActionRequest, String itemId, int quantity) {
    }

    @Override
    public void onRewardedVideoLoaded(RewardedVideoAdBase rewardedVideoAdBase) {
        // A newly loaded video can enable the reward button if the network is up.
        updateOther(true);
    }

    @Override
    public void onRewardedVideoFailedLoad(RewardedVideoAdBase rewardedVideoAdBase) {
    }

    @Override
    public void onRewardedVideoCompleted(RewardedVideoAdBase rewardedVideoAdBase) {
        if (this.exchangeDialog.isShowing()) {
            return;
        }
        // Code 5 is the dialog shown after a completed rewarded video; it is skipped when a dialog
        // is already open.
        this.exchangeDialog.showExchange(5);
    }
}
