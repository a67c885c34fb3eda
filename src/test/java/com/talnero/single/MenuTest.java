/*
 * Exercises the menu screen, the settings dialog shared by the menu and the pause screen, and the
 * rate dialog. The static click helper is also used by GameTest and ScreensTest. It resets the
 * click throttle, drains any activity starts already queued, clicks, idles the main looper and
 * returns the start the click caused. Sound choices are read back through SoundSettings, and a
 * running game's musicOn flag shows whether a change reached it.
 */
package com.talnero.single;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowLooper.shadowMainLooper;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ui.immersive.ClickThrottle;
import app.ui.immersive.SoundSettings;
import lib.game.app.dialog.RateDialog;
import lib.game.app.dialog.SettingDialog;

/** Jobs 3, 12 and 13: the menu, the settings dialog and the rate dialog. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /** Clicks once the click throttle's second has passed; returns the screen that was opened. */
    static Intent click(View v) {
        // The throttle reads the wall clock: the last click is taken to be a second ago.
        ClickThrottle.lastClickTime = System.currentTimeMillis() - ClickThrottle.intervalMillis;
        // Draining the queue first means a null result below can only mean this click started
        // nothing.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what was started before this click
        }
        v.performClick();
        // Idling runs work the click posted, so a start made on a later looper turn is seen too.
        shadowMainLooper().idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void assertOpens(Class<? extends Activity> screen, Intent started) {
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }

    @Test
    public void eachButtonOpensItsScreenAndBackOpensTheExit() {
        // Building the menu requests the permissions in MenuActivity.permissions. The request
        // arrives as the first started intent and is taken off here, before any click.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        Intent ask = shadowOf(app).getNextStartedActivity();
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", ask.getAction());
        assertArrayEquals(MenuActivity.permissions,
                ask.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"));

        assertOpens(SelectMapActivity.class, click(menu.start));
        assertOpens(HelpActivity.class, click(menu.help));
        assertOpens(RankActivity.class, click(menu.rank));
        // The task button opens the exchange screen with the extra start set to 1.
        Intent task = click(menu.task);
        assertOpens(ExchanageActivity.class, task);
        assertEquals(1, task.getIntExtra("start", 0));
        // A second click within a second of the last is dropped.
        menu.help.performClick();
        assertNull(shadowOf(app).getNextStartedActivity());

        // Back opens the exit screen and leaves the menu running.
        menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertOpens(ExitActivity.class, shadowOf(app).getNextStartedActivity());
        assertFalse(menu.isFinishing());
    }

    @Test
    public void settingsAreKeptAndTheMusicSwitchReachesARunningGame() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The dialog opens with button sound checked; clicking it stores the sound as off before
        // OK closes the dialog.
        click(menu.settings);
        SettingDialog fromMenu = (SettingDialog) ShadowDialog.getLatestDialog();
        assertTrue(fromMenu.isShowing());
        assertTrue(fromMenu.buttonSound.isChecked());
        fromMenu.buttonSound.performClick();
        assertFalse(SoundSettings.isButtonSoundOn());
        fromMenu.ok.performClick();
        assertFalse(fromMenu.isShowing());

        // A game is running under its pause screen; the pause screen's sound button opens the
        // same dialog, showing what the menu stored.
        ActivityController<MainActivity> running = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity game = running.get();
        // 4600 ms runs past the countdown, so the game view exists with music on.
        shadowMainLooper().idleFor(Duration.ofMillis(4600));
        assertTrue(game.mainView.musicOn);
        // Pausing and stopping leaves the game activity alive behind the pause screen.
        running.pause().stop();
        PauseActivity pause = Robolectric.buildActivity(PauseActivity.class).setup().get();
        click(pause.soundBtn);
        SettingDialog fromPause = (SettingDialog) ShadowDialog.getLatestDialog();
        // The pause screen's dialog shows button sound off, the value the menu stored.
        assertFalse(fromPause.buttonSound.isChecked());
        fromPause.music.performClick();
        assertFalse(SoundSettings.isMusicOn());
        // Restarting the stopped game makes its view take up the music setting turned off while it
        // was stopped.
        running.restart();
        assertFalse(game.mainView.musicOn);

        // A game that has gone no longer listens.
        running.stop().destroy();
        // Once the game is destroyed, turning music back on changes the stored setting but not the
        // view's flag.
        fromPause.music.performClick();
        assertTrue(SoundSettings.isMusicOn());
        assertFalse(game.mainView.musicOn);
    }

    @Test
    public void rateOpensTheStorePageOfTheApp() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // The menu keeps its rate dialog in a field, and the dialog shown must be that same
        // instance.
        click(menu.ivRate);
        RateDialog rate = (RateDialog) ShadowDialog.getLatestDialog();
        assertSame(menu.rateDialog, rate);
        assertTrue(rate.isShowing());
        // The rate button starts a VIEW intent for the app's own package on the store and
        // dismisses the dialog.
        rate.rate.performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.talnero.single", store.getDataString());
        assertFalse(rate.isShowing());
    }
}
