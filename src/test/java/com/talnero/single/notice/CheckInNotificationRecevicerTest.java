/*
 * Tests a broadcast receiver that posts a check-in notification and arms its next alarm, calling
 * its onReceive directly under Robolectric. Each scenario sets the wall clock with setClockTo,
 * calls alarms(true) before delivering an action, and reads the armed alarms back from the list
 * that alarms(false) returns. The first test walks one day's slot hours and checks the
 * notification with id 24 and the request codes of the alarms that follow; the second checks that
 * a boot action re-arms only while notifications are enabled.
 */
package com.talnero.single.notice;

import static app.reminder.AlarmSchedulerTest.alarms;
import static app.reminder.AlarmSchedulerTest.setClockTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class CheckInNotificationRecevicerTest {
    /**
     * Captured when the test instance is built, so restoreZone can put back the default time zone
     * after each test.
     */
    private final TimeZone zone = TimeZone.getDefault();
    private final Application app = RuntimeEnvironment.getApplication();
    private final NotificationManager manager = app.getSystemService(NotificationManager.class);

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /**
     * Calls onReceive on a fresh receiver with an intent that carries only the action, so no
     * broadcast is routed and no extras are given.
     */
    private void receive(String action) {
        new CheckInNotificationRecevicer().onReceive(app, new Intent(action));
    }

    @Test
    public void theReminderShowsOnlyAtMinute38OfASlotHourAndReArms() {
        // This first delivery happens before alarms(true), and its outcome is never asserted.
        setClockTo(12, 37);
        receive(CheckInNotificationRecevicer.ACTION_ALARM_RECEIVER_1);
        setClockTo(10, 38);
        alarms(true);
        receive(CheckInNotificationRecevicer.ACTION_ALARM_RECEIVER_1);
        // At 10:38 no notification with id 24 is posted, yet exactly one alarm is armed, and its
        // PendingIntent has request code 12.
        assertNull(shadowOf(manager).getNotification(24));
        assertEquals(1, alarms(false).size());
        assertEquals(12, shadowOf(alarms(false).get(0).operation).getRequestCode());

        setClockTo(12, 38);
        alarms(true);
        receive(CheckInNotificationRecevicer.ACTION_ALARM_RECEIVER_1);
        assertNotNull(shadowOf(manager).getNotification(24));
        // Its intent is kept under its own id, so another notification's extras cannot replace it.
        assertEquals(24, shadowOf(shadowOf(manager).getNotification(24).contentIntent).getRequestCode());
        // After the 12:38 reminder the single armed alarm carries request code 15.
        assertEquals(15, shadowOf(alarms(false).get(0).operation).getRequestCode());

        // At 21:38 it arms the next day's 9:38.
        setClockTo(21, 38);
        alarms(true);
        receive(CheckInNotificationRecevicer.ACTION_ALARM_RECEIVER_1);
        assertEquals(1, alarms(false).size());
        // From 21:38 to 9:38 the next day is 12 hours; the check accepts only a delay strictly
        // between 11 and 12 hours.
        long in = alarms(false).get(0).getTriggerAtMs() - System.currentTimeMillis();
        assertTrue(in > 11 * 3600000L && in < 12 * 3600000L);
    }

    @Test
    public void bootReArmsOnlyWhileNotificationsAreAllowed() {
        setClockTo(10, 5);
        alarms(true);
        // The count is read only after the disabled boot, so 0 shows that neither the unknown
        // action nor that boot armed an alarm.
        receive("some.other.ACTION");
        shadowOf(manager).setNotificationsEnabled(false);
        receive(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(0, alarms(false).size());

        shadowOf(manager).setNotificationsEnabled(true);
        receive(Intent.ACTION_BOOT_COMPLETED);
        assertEquals(1, alarms(false).size());
    }
}
