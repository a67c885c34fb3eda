/*
 * Drives the map chooser and a full game under Robolectric native graphics on a fixed 360x640dp
 * xhdpi screen. The game state carried between screens lives in static MainView fields: score,
 * unexchanged points, missiles and lives. Each case zeroes them first. The game case walks the
 * countdown, steers the plane by touch, fires a carried missile, pauses and resumes through the
 * pause screen, then ends on the last life, checking the game-over intent and the rank list.
 */
package com.talnero.single;

import static com.talnero.single.MenuTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.talnero.single.view.MainView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import app.ui.immersive.RankScores;

/** Jobs 4 and 5: the map choice and the game, from READY to game over. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GameTest {

    @Before
    public void noCarriedGame() {
        // These statics outlive each case; without the reset, an earlier game's score, missiles or
        // lives would change the expected values here.
        MainView.unexchangedPoints = 0;
        MainView.carriedScore = 0;
        MainView.carriedMissiles = 0;
        MainView.carriedLives = 0;
    }

    @Test
    public void eachMapOpensTheGameWithItsModel() {
        SelectMapActivity maps = Robolectric.buildActivity(SelectMapActivity.class).setup().get();
        // Buttons are listed in map order, so the n-th button must start MainActivity with
        // GAME_MODEL n.
        Button[] buttons = {maps.map1, maps.map2, maps.map3};
        for (int model = 1; model <= 3; model++) {
            // click drains earlier starts and resets the throttle, so each pass sees only the
            // intent its own button started.
            Intent game = click(buttons[model - 1]);
            assertEquals(MainActivity.class.getName(), game.getComponent().getClassName());
            assertEquals(model, game.getIntExtra(MainActivity.GAME_MODEL, 0));
        }
        click(maps.ivBack);
        assertTrue(maps.isFinishing());
    }

    /** Lets frames pass as a display draws them. */
    private static void frames(MainActivity game, int count) {
        // Each step idles 40 ms of looper time, then draws the window's decor into a screen-sized
        // bitmap, so 20 steps cover 800 ms of play.
        View decor = game.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        for (int i = 0; i < count; i++) {
            shadowMainLooper().idleFor(Duration.ofMillis(40));
            decor.draw(new Canvas(screen));
        }
    }

    private static void touch(View v, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and the event is recycled once it has
        // been dispatched.
        MotionEvent e = MotionEvent.obtain(now, now, action, x, y, 0);
        v.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void theGameCountsDownPlaysPausesAndEndsInGameOverWithItsScoreRanked() {
        // A missile got in the exchange before the game.
        MainView.carriedMissiles = 1;
        // Model 2 is asked for, and the view's level must match it once the game starts.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
                .putExtra(MainActivity.GAME_MODEL, 2);
        MainActivity game = Robolectric.buildActivity(MainActivity.class, start).setup().get();
        assertEquals("READY ?", game.tvCountDownView.getText().toString());
        // 4600 ms runs past the READY countdown. After that the countdown field is null and the
        // game view is the first child of the content frame.
        shadowMainLooper().idleFor(Duration.ofMillis(4600));
        MainView view = game.mainView;
        assertNull(game.tvCountDownView);
        assertSame(view, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(2, view.level);
        // Starting play sets the carried lives to START_LIVES.
        assertEquals(MainView.START_LIVES, MainView.carriedLives);

        frames(game, 20);
        // After a press at (360, 1000) and a move to (200, 900), the plane's centre x must be 200,
        // within 1 px.
        touch(view, MotionEvent.ACTION_DOWN, 360, 1000);
        touch(view, MotionEvent.ACTION_MOVE, 200, 900);
        assertEquals(200, view.player.getCenterX(), 1);
        frames(game, 60);
        touch(view, MotionEvent.ACTION_UP, 200, 900);
        // Touching the missile area uses up the one carried missile and raises the score. Because
        // both statics started at 0, the unexchanged points must equal the score.
        int before = MainView.carriedScore;
        touch(view, MotionEvent.ACTION_DOWN, view.missileArea.centerX(), view.missileArea.centerY());
        assertEquals(0, MainView.carriedMissiles);
        assertTrue(MainView.carriedScore > before);
        assertEquals(MainView.carriedScore, MainView.unexchangedPoints);

        // Back pauses the game under the pause screen, whose resume button resumes it.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back sets the view's paused flag and starts PauseActivity, which is then built from the
        // intent the game sent.
        assertTrue(view.paused);
        Intent pause = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PauseActivity.class.getName(), pause.getComponent().getClassName());
        PauseActivity paused = Robolectric.buildActivity(PauseActivity.class, pause).setup().get();
        // Resume clears the paused flag on the same view and finishes the pause screen.
        click(paused.resumeBtn);
        assertFalse(view.paused);
        assertTrue(paused.isFinishing());

        // An enemy shot hides the plane on its last life.
        MainView.carriedLives = 1;
        view.player.setVisible(false);
        // The score is read before the frames run, so it can be compared with the one the
        // game-over intent carries.
        int score = MainView.carriedScore;
        // Two frames are enough for the game to end, start GameOverActivity and finish itself.
        frames(game, 2);
        Intent over = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(GameOverActivity.class.getName(), over.getComponent().getClassName());
        // The game-over intent carries the final score and the same model 2, which a restart uses
        // to reopen this map.
        assertEquals(score, over.getIntExtra(MainActivity.GAME_SCORE, -1));
        assertEquals(2, over.getIntExtra(MainActivity.GAME_MODEL, 0));
        assertTrue(game.isFinishing());
        // The final score is ranked first, and the carried lives drop to 0.
        assertEquals("" + score, RankScores.getScores().get(0));
        assertEquals(0, MainView.carriedLives);
    }
}
