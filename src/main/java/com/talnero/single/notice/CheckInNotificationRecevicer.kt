/*
 * Handles two broadcasts. The check-in alarm may post a reminder, then books the next alarm. Boot
 * completion re-books the alarm, because AlarmManager alarms do not survive a reboot, but only
 * when notifications are allowed.
 */
package com.talnero.single.notice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import app.reminder.AlarmScheduler
import app.reminder.ExtraKey
import app.reminder.ExtraValue
import app.reminder.NotificationHelper
import app.reminder.NotificationStatus
import app.reminder.TimeUtil
import com.talnero.single.MainActivity
import com.talnero.single.R

class CheckInNotificationRecevicer : BroadcastReceiver() {

    companion object {
        const val ACTION_ALARM_RECEIVER_1: String =
            "com.android.AlarmManager.CheckInNotification_REPEAT"
    }

    override fun onReceive(context: Context, intent: Intent?) {
        intent?.let {

                // Any action other than these two is ignored.
                if (ACTION_ALARM_RECEIVER_1 == intent.action) {
                    showCheckInNotification(context)
                } else if (Intent.ACTION_BOOT_COMPLETED == intent.action && NotificationStatus.isEnabled(
                        context
                    )
                ) {
                    AlarmScheduler.scheduleAlarms(context)
                }


        }
    }

    private fun showCheckInNotification(context: Context) {
        context.run {
            val intent = Intent(this, MainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.putExtra(ExtraKey.getKey(), ExtraValue.getValue())
            val hours = TimeUtil.getHours()
            // The reminder shows only if the alarm is handled within its slot minute, such as
            // 12:38. A late delivery at 12:41 posts nothing but still re-arms for 15:38.
            if (hours == 9 || hours == 12 || hours == 15 || hours == 18 || hours == 21) {
                if (TimeUtil.getMinutes() == 38) {
                    val appName = this.resources.getString(R.string.app_name)
                    val message = this.resources.getString(R.string.exit_hint)
                    // The fixed id 24 makes each reminder replace the previous one.
                    NotificationHelper.showNotificationWithId(this, intent, 24, appName, message, false)
                }
            }
            // Alarms booked on API 19 and later fire once and need this re-booking. Below that
            // level the repeating alarm continues by itself.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                AlarmScheduler.scheduleAlarms(this)
            }
        }
    }

}
