/*
 * Checks AlarmScheduler for each hour of a day. It shifts the default time zone so the wall clock
 * reads that hour, clears the armed alarms, schedules, and reads what Robolectric's AlarmManager
 * shadow holds. Exactly one alarm must be armed, at minute 38 of the next slot among 9, 12, 15, 18
 * and 21, within the coming day. That alarm must carry the slot hour as its request code and the
 * check-in receiver's action.
 */
package app.reminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;

import com.talnero.single.notice.CheckInNotificationRecevicer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

import java.util.Calendar;
import java.util.List;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class AlarmSchedulerTest {
    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** Picks a default time zone in which the wall clock reads hour:minute:10 now. */
    public static void setClockTo(int hour, int minute) {
        long day = 86400000L;
        // Target time of day in milliseconds, e.g. hour 9, minute 10 gives (540 + 10) * 60000 +
        // 10000 = 33,010,000.
        long target = (hour * 60L + minute) * 60000L + 10000L;
        // The zone offset is the target minus the UTC milliseconds already elapsed today, so local
        // time of day equals the target. floorMod keeps that elapsed part in the range 0 to day -
        // 1.
        TimeZone.setDefault(new SimpleTimeZone((int) (target - Math.floorMod(System.currentTimeMillis(), day)), "T"));
    }

    /** The alarms now armed, after cancelling those armed before when clear is set. */
    public static List<ScheduledAlarm> alarms(boolean clear) {
        AlarmManager manager = RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class);
        if (clear) {
            // Cancelling each alarm through the manager also removes it from the shadow's list.
            for (ScheduledAlarm alarm : shadowOf(manager).getScheduledAlarms()) manager.cancel(alarm.operation);
        }
        return shadowOf(manager).getScheduledAlarms();
    }

    @Test
    public void armsTheComingSlotInEachHour() {
        // The slot armed in each hour of the day; a slot hour books the next slot.
        int[] slots = {9, 9, 9, 9, 9, 9, 9, 9, 9, 12, 12, 12, 15, 15, 15, 18, 18, 18, 21, 21, 21, 9, 9, 9};
        Application app = RuntimeEnvironment.getApplication();
        for (int hour = 0; hour < 24; hour++) {
            setClockTo(hour, 10);
            alarms(true);
            AlarmScheduler.INSTANCE.scheduleAlarms(app);
            List<ScheduledAlarm> armed = alarms(false);
            assertEquals("hour " + hour, 1, armed.size());
            long at = armed.get(0).getTriggerAtMs();
            Calendar slot = Calendar.getInstance();
            slot.setTimeInMillis(at);
            assertEquals("hour " + hour, slots[hour], slot.get(Calendar.HOUR_OF_DAY));
            assertEquals(38, slot.get(Calendar.MINUTE));
            long now = System.currentTimeMillis();
            assertTrue("hour " + hour + " arms a past time", at > now && at - now < 86400000L);
            PendingIntent operation = armed.get(0).operation;
            assertEquals(slots[hour], shadowOf(operation).getRequestCode());
            assertEquals(CheckInNotificationRecevicer.ACTION_ALARM_RECEIVER_1, shadowOf(operation).getSavedIntent().getAction());
        }
    }
}
