/*
 * Posts a high-priority notification that opens an activity when tapped. showNotification opens
 * SplashActivity and reuses notification id 12234, while showNotificationWithId takes the caller's
 * intent and id and also asks for the default sound. Each call builds a PendingIntent, decodes a
 * small logo bitmap through SampledBitmapLoader and picks a builder by API level. It then
 * optionally marks the result ongoing, posts it and recycles the bitmap. On API 26 and later each
 * call first registers the shared high-importance channel that the notification is bound to.
 */
package app.reminder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import com.talnero.single.SplashActivity
import com.talnero.single.R

object NotificationHelper {
    /**
     * Target width and height in pixels for SampledBitmapLoader. The decoded large icon stays at
     * least this big on each side unless the source is smaller.
     */
    private val iconSize = 96

    fun showNotification(
        context: Context,
        title: String,
        content: String,
        isOngoing: Boolean
    ): Unit {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // These flags start SplashActivity in a fresh task and clear any existing one, since the
        // PendingIntent fires from outside an activity.
        val intent = Intent(context, SplashActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.putExtra(ExtraKey.getKey(), ExtraValue.getValue())
        // Request code 0 with FLAG_UPDATE_CURRENT means every call shares one PendingIntent whose
        // extras are refreshed.
        val pendingIntent = PendingIntent.getActivity(
            context, 0, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        val tickerText = context.getString(R.string.app_name) + " send a message"
        val bitmap =
            SampledBitmapLoader.decodeSampled(context.resources, R.drawable.logo, iconSize, iconSize)
        // Branches are tested in order. API 22 falls in both middle ranges and takes the
        // NotificationCompat branch. Together the four ranges cover every API level, so
        // notification is set before its flags are read.
        var notification: Notification? = null
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            val notificationBuilder = Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(bitmap)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setTicker(tickerText)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
            notification = notificationBuilder.build()
        } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP_MR1..Build.VERSION_CODES.N_MR1) {
            // Only this branch and the API 26 branch set the accent color.
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.logo)
                .setColor(Color.parseColor("#FF3C8AFF"))
                .setLargeIcon(bitmap)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setTicker(tickerText)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.JELLY_BEAN..Build.VERSION_CODES.LOLLIPOP_MR1) {
            val notificationBuilder = Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(bitmap)
                .setWhen(System.currentTimeMillis())
                .setTicker(tickerText)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)

            notification = notificationBuilder.build()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "my_channel_01"
            val channel = NotificationChannel(channelId, "my_channel", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "This is my channel"
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            // Values alternate off and on durations in milliseconds, starting with a 100 ms pause.
            channel.vibrationPattern = longArrayOf(100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L)
            channel.setShowBadge(false)
            // Creating a channel whose id already exists keeps the user's settings, so registering
            // it on every call is allowed. Importance, lights and vibration take effect only at
            // first creation.
            notificationManager.createNotificationChannel(channel)

            notification = NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setColor(Color.parseColor("#FF3C8AFF"))
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(bitmap)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setTicker(tickerText)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true).build()

        }
        // Ongoing notifications cannot be swiped away. The bits are ORed onto the built object, so
        // flags set by the builder, such as auto-cancel, are kept.
        if (isOngoing) {
            notification!!.flags = notification.flags or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_FOREGROUND_SERVICE
        }
        // A fixed id makes each call replace the previous notification instead of stacking.
        notificationManager.notify(12234, notification)
        bitmap.recycle()

    }

    /**
     * Posting again with an id already shown updates that notification in place.
     */
    fun showNotificationWithId(
        context: Context, intent: Intent, notificationId: Int, title: String, content: String,
        isOngoing: Boolean
    ): Unit {
        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // The notification id is the request code, so intents differing only in extras keep
        // their own PendingIntent.
        val pendingIntent = PendingIntent.getActivity(
            context, notificationId, intent,
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_MUTABLE or PendingIntent.FLAG_UPDATE_CURRENT else PendingIntent.FLAG_UPDATE_CURRENT
        )
        val tickerText = context.getString(R.string.app_name) + " send a message"
        val bitmap =
            SampledBitmapLoader.decodeSampled(context.resources, R.drawable.logo, iconSize, iconSize)

        var notification: Notification? = null
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            val notificationBuilder = Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(bitmap)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setTicker(tickerText)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
            notification = notificationBuilder.build()
        } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP_MR1..Build.VERSION_CODES.N_MR1) {
            val builder: NotificationCompat.Builder = NotificationCompat.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(R.drawable.logo)
                .setColor(Color.parseColor("#FF3C8AFF"))
                .setLargeIcon(bitmap)
                .setContentIntent(pendingIntent)
                .setWhen(System.currentTimeMillis())
                .setTicker(tickerText)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)
            notification = builder.build();
        } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.JELLY_BEAN..Build.VERSION_CODES.LOLLIPOP_MR1) {
            val notificationBuilder = Notification.Builder(context)
                .setContentTitle(title)
                .setContentText(content)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(bitmap)
                .setWhen(System.currentTimeMillis())
                .setTicker(tickerText)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true)

            notification = notificationBuilder.build()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelId = "my_channel_01"
            val channel = NotificationChannel(channelId, "my_channel", NotificationManager.IMPORTANCE_HIGH)
            channel.description = "This is my channel"
            channel.enableLights(true)
            channel.lightColor = Color.RED
            channel.enableVibration(true)
            channel.vibrationPattern = longArrayOf(100L, 200L, 300L, 400L, 500L, 400L, 300L, 200L, 400L)
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)

            // From API 26 the channel decides the sound, so DEFAULT_SOUND here matters only below
            // that level.
            notification = NotificationCompat.Builder(context, channelId)
                .setContentTitle(title)
                .setContentText(content)
                .setColor(Color.parseColor("#FF3C8AFF"))
                .setSmallIcon(R.drawable.logo)
                .setLargeIcon(bitmap)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setTicker(tickerText)
                .setDefaults(Notification.DEFAULT_SOUND)
                .setPriority(Notification.PRIORITY_HIGH)
                .setAutoCancel(true).build()

        }
        if (isOngoing) {
            notification!!.flags = notification.flags or Notification.FLAG_ONGOING_EVENT or Notification.FLAG_FOREGROUND_SERVICE
        }
        // The same id is the PendingIntent request code above, so each notification pairs with its
        // own tap intent. The check-in receiver passes 24.
        notificationManager.notify(notificationId, notification)
        bitmap.recycle()

    }
}
