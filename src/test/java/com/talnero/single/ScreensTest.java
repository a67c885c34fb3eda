/*
 * Opens each secondary screen directly under Robolectric and checks what it shows and where its
 * buttons lead: pause, game over, rank, help, exit and exchange. Each case clears MainView's
 * static carried game and runs the splash first, because the screens fill their banner and native
 * ad layouts from caches the splash sets up. Navigation is checked through MenuTest.click, which
 * returns the activity a click started. The exchange case also drives coins, the random draw, the
 * offer-wall balance and loss of network.
 */
package com.talnero.single;

import static com.talnero.single.MenuTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talnero.single.view.MainView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import com.tapjoy.TJAwardCurrencyListener;
import com.tapjoy.Tapjoy;

import app.plane.core.dialog.ExchangeDialog;
import app.ui.immersive.CoinCounter;
import app.ui.immersive.RankScores;

/** Jobs 6 to 11: pause, game over, rank, help, exit and exchange screens. */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    @Before
    public void startTheApp() {
        // The carried values are static, so an earlier case's score or missiles would skew the
        // pause and exchange checks.
        MainView.unexchangedPoints = 0;
        MainView.carriedScore = 0;
        MainView.carriedMissiles = 0;
        MainView.carriedLives = 0;
        // The splash sets up the ad caches that the screens show from.
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Half a second of looper time lets the splash's setup work run before the screen under
        // check is opened.
        shadowMainLooper().idleFor(Duration.ofMillis(500));
    }

    /**
     * Each screen gets 500 ms after setup, the time these cases allow for its ad view to be added.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowMainLooper().idleFor(Duration.ofMillis(500));
        return activity;
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void pauseShowsABannerAndItsMainButtonClearsTheCarriedGame() {
        MainView.carriedScore = 500;
        MainView.carriedMissiles = 2;
        MainView.carriedLives = 4;
        // No intent is needed, since the pause screen reads no extras here.
        PauseActivity pause = open(PauseActivity.class, null);
        assertTrue(pause.bannerLayout.getChildCount() > 0);
        assertOpens(ExchanageActivity.class, click(pause.exchangeBtn));
        // Main leaves score, missiles and lives all at 0 as it opens the menu.
        assertOpens(MenuActivity.class, click(pause.mainBtn));
        assertEquals(0, MainView.carriedScore + MainView.carriedMissiles + MainView.carriedLives);
    }

    @Test
    public void gameOverShowsTheScoreAndRestartsTheSameMap() {
        // The model and score come in as extras: the score is shown as text, and the model goes
        // back out on the restart intent.
        Intent over = new Intent().putExtra(MainActivity.GAME_MODEL, 3)
                .putExtra(MainActivity.GAME_SCORE, 1234);
        GameOverActivity screen = open(GameOverActivity.class, over);
        assertEquals("Total Score: 1234", screen.tvScore.getText().toString());
        Intent restart = click(screen.restartBtn);
        assertOpens(MainActivity.class, restart);
        assertEquals(3, restart.getIntExtra(MainActivity.GAME_MODEL, 0));
        assertOpens(MenuActivity.class, click(screen.mainBtn));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void rankShowsAnAdWhenEmptyElseTheBestFifteenScoresHighestFirst() {
        // With no scores stored, the empty label shows, the list is gone and a native ad fills its
        // layout.
        RankActivity empty = open(RankActivity.class, null);
        assertEquals(View.VISIBLE, empty.rankEmpty.getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());
        assertTrue(empty.nativeLayout.getChildCount() > 0);

        // Sixteen scores, 100 to 1600. The list keeps fifteen, so 100 drops out and the last row
        // is 200.
        for (int score = 100; score <= 1600; score += 100) {
            RankScores.addScore("" + score);
        }
        RankActivity rank = open(RankActivity.class, null);
        assertEquals(View.GONE, rank.rankEmpty.getVisibility());
        assertEquals(15, rank.rankAdapter.getItemCount());
        // The first bound row must hold 1600, the highest score.
        RecyclerView.ViewHolder first = rank.recyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("1600", ((RankAdapter.RankViewHolder) first).rankScores.getText().toString());
        assertEquals("200", rank.rankAdapter.data.get(14));
        click(rank.ivBack);
        assertTrue(rank.isFinishing());
    }

    @Test
    public void helpShowsTheRulesTipsCoinsAndAnAd() {
        HelpActivity help = open(HelpActivity.class, null);
        assertTrue(help.helpRule.getText().toString().startsWith(help.getString(R.string.help_rule_1)));
        assertTrue(help.helpTip.getText().toString().endsWith(help.getString(R.string.help_tip_3)));
        assertEquals("" + CoinCounter.getCoinCount(), help.coinCount.getText().toString());
        assertTrue(help.nativeLayout.getChildCount() > 0);
        click(help.ivBack);
        assertTrue(help.isFinishing());
    }

    @Test
    public void exitGoesBackEndsTheTaskOrPlaysAgain() {
        ExitActivity exit = open(ExitActivity.class, null);
        assertTrue(exit.nativeLayout.getChildCount() > 0);
        click(exit.ivBack);
        assertTrue(exit.isFinishing());

        ExitActivity again = open(ExitActivity.class, null);
        // The remind layout opens the map chooser and finishes the exit screen.
        assertOpens(SelectMapActivity.class, click(again.remindLayout));
        assertTrue(again.isFinishing());

        ExitActivity leave = open(ExitActivity.class, null);
        // The exit text finishes the screen as well.
        click(leave.tvExit);
        assertTrue(leave.isFinishing());
    }

    @Test
    public void exchangeTurnsPointsIntoCoinsAndItsButtonsFollowTheNetwork() {
        // 250 points: a coin exchange turns 100 points into 10 coins (250 to 150), and a missile
        // exchange turns another 100 into one carried missile (150 to 50).
        MainView.unexchangedPoints = 250;
        long coins = CoinCounter.getCoinCount();
        ExchanageActivity exchange = open(ExchanageActivity.class, new Intent().putExtra("start", 1));
        assertEquals("Score: 250", exchange.tvScore.getText().toString());
        // Both buttons start enabled while the network is up.
        assertTrue(exchange.coinExchange.isEnabled() && exchange.random.isEnabled());

        click(exchange.coinExchange);
        ExchangeDialog dialog = (ExchangeDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Score: 150", exchange.tvScore.getText().toString());
        assertEquals("" + (coins + 10), exchange.tvCoin.getText().toString());
        dialog.ok.performClick();

        click(exchange.missileExchange);
        dialog.ok.performClick();
        assertEquals(1, MainView.carriedMissiles);
        assertEquals(50, MainView.unexchangedPoints);

        // The random draw gives its prize once the offer wall has content.
        long prize = CoinCounter.getCoinCount() + CoinCounter.getTenthOfCoins();
        click(exchange.random);
        shadowMainLooper().idleFor(Duration.ofMillis(1100));
        assertTrue(dialog.isShowing());
        assertEquals("" + prize, exchange.tvCoin.getText().toString());
        dialog.ok.performClick();

        // What the offer wall earned gives its prize once: the whole balance is spent.
        Tapjoy.awardCurrency(1, new TJAwardCurrencyListener() {
            public void onAwardCurrencyResponse(String name, int balance) {
            }

            public void onAwardCurrencyResponseFailure(String error) {
            }
        });
        click(exchange.game);
        assertTrue(dialog.isShowing());
        dialog.ok.performClick();
        click(exchange.game);
        // No dialog the second time, because the first click spent the whole balance.
        assertFalse(dialog.isShowing());

        ConnectivityManager cm = exchange.getSystemService(ConnectivityManager.class);
        // A null active network plus the connectivity broadcast makes the screen disable its
        // random, reward and game buttons.
        shadowOf(cm).setActiveNetworkInfo(null);
        exchange.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowMainLooper().idle();
        assertFalse(exchange.random.isEnabled() || exchange.reward.isEnabled() || exchange.game.isEnabled());

        assertOpens(HelpActivity.class, click(exchange.ivHelp));
        click(exchange.ivBack);
        assertTrue(exchange.isFinishing());

        // A draw still waiting, or a balance answered, once the screen is gone does nothing.
        ActivityController<ExchanageActivity> gone = Robolectric.buildActivity(ExchanageActivity.class).setup();
        click(gone.get().random);
        // The screen is destroyed before the 1100 ms pass, so the pending draw runs against a
        // screen that is gone. The balance callback is then called directly, and the case passes
        // as long as neither throws.
        gone.pause().stop().destroy();
        shadowMainLooper().idleFor(Duration.ofMillis(1100));
        gone.get().onGetCurrencyBalanceResponse("coins", 1);
    }
}
