/*
 * Follows app startup under Robolectric. The launcher activity is resolved from the manifest, held
 * for a while, then hands over to a splash that loads the remote-config defaults and opens the
 * menu. A second case checks that the splash arms one alarm, and that firing it posts a
 * notification whose tap opens the game. The clock and alarm helpers come from AlarmSchedulerTest,
 * and the default time zone is restored after each case.
 */
package com.talnero.single;

import static app.reminder.AlarmSchedulerTest.alarms;
import static app.reminder.AlarmSchedulerTest.setClockTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.List;
import java.util.TimeZone;

import app.ui.immersive.PrefsStore;
import app.util.RemoteConfig;

/** Jobs 1, 2 and 14: the app starts from its launcher, reaches the menu and arms the reminder. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Captured when the test instance is made, before a case runs, so restoreZone can put the zone
     * back.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Launches the intent's activity and returns it set up. */
    private Activity launch(Intent intent) throws ClassNotFoundException {
        // The class is loaded from the intent's component name, so the helper also works for
        // intents the app itself started.
        Class<? extends Activity> cls =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    @Test
    public void theLauncherHoldsTheSplashThenOpensTheMenu() throws Exception {
        // With the choreographer paused and a 16 ms frame delay, frame callbacks run only as
        // main-looper time is idled forward.
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16));
        assertTrue(app instanceof PlaneApplication);
        assertNotNull(PrefsStore.mPrefs);
        // Clearing the static client first means the non-empty read further on can only come from
        // the splash's setup.
        RemoteConfig.configClient = null;

        // Resolving through the package manager checks that the manifest declares a launcher
        // activity, instead of naming its class here.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        List<ResolveInfo> found = app.getPackageManager().queryIntentActivities(main, 0);
        main.setComponent(new ComponentName(app, found.get(0).activityInfo.name));
        Activity launcher = launch(main);
        assertTrue(launcher instanceof NewSplashActivity);

        // Nothing has started after 250 ms, but the launcher is finishing by 350 ms, so its hold
        // ends between the two.
        ShadowLooper.idleMainLooper(250, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(null, shadowOf(app).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(launcher.isFinishing());
        Activity splash = launch(shadowOf(app).getNextStartedActivity());
        assertTrue(splash instanceof SplashActivity);
        // The splash set the remote-config defaults that the ad caches read.
        assertFalse(RemoteConfig.getConfigString("plane_native_other").isEmpty());
        assertFalse(PlaneApplication.isBackground());

        // One more second of looper time lets the splash finish and start the menu.
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(splash.isFinishing());
        Activity menu = launch(shadowOf(app).getNextStartedActivity());
        assertTrue(menu instanceof MenuActivity);
        // The application keeps a static list of activities, and the new menu must be in it.
        assertTrue(PlaneApplication.activityList.contains(menu));
    }

    @Test
    public void theSplashArmsTheReminderWhichShowsInItsSlotAndOpensTheGame() throws Exception {
        // The clock reads 10:05 when the splash arms its alarm.
        setClockTo(10, 5);
        alarms(true);
        Robolectric.buildActivity(SplashActivity.class).setup();
        List<ScheduledAlarm> armed = alarms(false);
        // Exactly one alarm is pending after the splash is set up.
        assertEquals(1, armed.size());

        // The alarm fires at 12:38: the system delivers it to the receiver of the manifest.
        setClockTo(12, 38);
        // Sending the stored PendingIntent delivers it as the system would; idling the looper lets
        // the receiver run and post its notification.
        armed.get(0).operation.send();
        ShadowLooper.idleMainLooper();
        NotificationManager nm = app.getSystemService(NotificationManager.class);
        // The notification is looked up by its id, 24.
        Notification shown = shadowOf(nm).getNotification(24);
        assertNotNull(shown);
        assertEquals(app.getString(R.string.exit_hint),
                shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The content intent's saved intent shows which activity a tap on the notification would
        // open.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), opens.getComponent().getClassName());
    }
}
