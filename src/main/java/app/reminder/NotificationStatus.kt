/*
 * Reports whether the user allows this app's notifications. The check-in receiver re-arms alarms
 * on boot only when this is true.
 */
package app.reminder

import android.content.Context
import androidx.core.app.NotificationManagerCompat

object NotificationStatus {

    fun isEnabled(context: Context): Boolean {
        val manager = NotificationManagerCompat.from(context)
        return manager.areNotificationsEnabled()

    }
}
