/*
 * Reads the current local hour and minute from a new Date on each call. It also offers a
 * per-thread date formatter, since SimpleDateFormat is not safe to share across threads.
 */
package app.reminder

import android.annotation.SuppressLint
import java.text.SimpleDateFormat
import java.util.Date

object TimeUtil {
    val currentTimeHolder = object : ThreadLocal<SimpleDateFormat?>() {
        @SuppressLint("SimpleDateFormat")
        override fun initialValue(): SimpleDateFormat? {
            return SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        }
    }

    fun getHours(): Int {
        val currentTime = Date()
        return currentTime.getHours()
    }

    fun getMinutes(): Int {
        val currentTime = Date()
        return currentTime.getMinutes()
    }

}
