package app.ui.immersive

import android.app.Activity
import android.view.View

/**
 * Hides the status and navigation bars in sticky immersive mode: a swipe shows them for a moment,
 * then they hide again by themselves.
 */
@Suppress("DEPRECATION")
fun enterImmersiveMode(activity: Activity) {
    activity.window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_FULLSCREEN)
}
