/*
 * Books the next daily check-in reminder alarm for one of five slots at minute 38 (9, 12, 15, 18
 * and 21 o'clock), and can cancel it. createAlarmMap turns the current hour into a map from
 * trigger time to a broadcast PendingIntent aimed at CheckInNotificationRecevicer. scheduleAlarms
 * and cancelAlarms each rebuild that map and hand it to AlarmManager. On API 19 and later the
 * alarm fires only once, so the chain goes on only because the receiver calls scheduleAlarms again
 * after each delivery.
 */
package app.reminder

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.talnero.single.PlaneApplication
import com.talnero.single.notice.CheckInNotificationRecevicer
import java.util.Calendar
import java.util.HashMap

object AlarmScheduler {
    // Picks the reminder slot (at minute 38) that belongs to the current hour
    private fun createAlarmMap(): HashMap<Calendar, PendingIntent> {
        // Every slot uses this same component and action. Only the request code passed to
        // getBroadcast tells their PendingIntents apart, and that code equals the slot hour.
        val intent = Intent(PlaneApplication.AppCtx, CheckInNotificationRecevicer::class.java)
        intent.action = CheckInNotificationRecevicer.ACTION_ALARM_RECEIVER_1
        val hours = TimeUtil.getHours()
        // From API 31 a PendingIntent must declare its mutability, so FLAG_MUTABLE is added there.
        // FLAG_UPDATE_CURRENT makes a repeated getBroadcast with the same request code reuse the
        // existing PendingIntent.
        val flag = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT;
        // Date.getHours returns 0 to 23, so exactly one branch below matches and the map ends with
        // a single entry keyed by its trigger Calendar.
        val alarmMap = HashMap<Calendar, PendingIntent>(5)
        // Example: at 10:05 the slot is 12:38 today with request code 12. A slot hour books the
        // next slot, so the receiver re-arms at minute 38; from 21 the next is tomorrow's 9:38.
        if (hours in 0..8) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, 9)
            calendar.set(Calendar.MINUTE, 38)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val pendingIntent =
                PendingIntent.getBroadcast(PlaneApplication.AppCtx, 9, intent, flag)
            alarmMap[calendar] = pendingIntent
        } else if (hours in 9..11) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, 12)
            calendar.set(Calendar.MINUTE, 38)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val pendingIntent =
                PendingIntent.getBroadcast(PlaneApplication.AppCtx, 12, intent, flag)
            alarmMap[calendar] = pendingIntent
        } else if (hours in 12..14) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, 15)
            calendar.set(Calendar.MINUTE, 38)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val pendingIntent =
                PendingIntent.getBroadcast(PlaneApplication.AppCtx, 15, intent, flag)
            alarmMap[calendar] = pendingIntent
        } else if (hours in 15..17) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, 18)
            calendar.set(Calendar.MINUTE, 38)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val pendingIntent =
                PendingIntent.getBroadcast(PlaneApplication.AppCtx, 18, intent, flag)
            alarmMap[calendar] = pendingIntent
        } else if (hours in 18..20) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, 21)
            calendar.set(Calendar.MINUTE, 38)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            val pendingIntent =
                PendingIntent.getBroadcast(PlaneApplication.AppCtx, 21, intent, flag)
            alarmMap[calendar] = pendingIntent
        } else if (hours in 21..23) {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            calendar.set(Calendar.HOUR_OF_DAY, 9)
            calendar.set(Calendar.MINUTE, 38)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            // Adding the day after the fields are set moves the slot to tomorrow's 9:38, because
            // today's 9:38 is already past by hour 21. Calendar carries the roll over month and
            // year ends.
            calendar.add(Calendar.DAY_OF_YEAR, 1)
            // Request code 9 is shared with the 0..8 branch, so both name the same PendingIntent,
            // and a later booking of either replaces the earlier alarm.
            val pendingIntent =
                PendingIntent.getBroadcast(PlaneApplication.AppCtx, 9, intent, flag)
            alarmMap[calendar] = pendingIntent
        }
        return alarmMap
    }

    fun cancelAlarms(context: Context) {
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The map is rebuilt from the hour at cancel time, and cancel matches by request code and
        // intent. So only the alarm for the slot the current hour maps to is removed.
        val alarmMap = createAlarmMap()
        for (pendingIntent in alarmMap.values) {
            manager.cancel(pendingIntent)
        }
    }


    fun scheduleAlarms(context: Context): Unit {
        val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val alarmMap = createAlarmMap()
        for (entry in alarmMap.entries) {
            // Fires once at the exact time, even in Doze.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                manager.setExactAndAllowWhileIdle(
                    AlarmManager.RTC_WAKEUP,
                    entry.key.timeInMillis, entry.value
                );
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // The third argument is a window length, so with INTERVAL_DAY this one-shot alarm
                // may arrive anywhere in the day after the slot time.
                manager.setWindow(
                    AlarmManager.RTC_WAKEUP, entry.key.timeInMillis,
                    AlarmManager.INTERVAL_DAY, entry.value
                )
            } else {
                // Below API 19 a true repeating alarm fires every 24 hours from the slot time.
                manager.setRepeating(
                    AlarmManager.RTC_WAKEUP,
                    entry.key.timeInMillis,
                    AlarmManager.INTERVAL_DAY,
                    entry.value
                )
            }
        }
    }
}
