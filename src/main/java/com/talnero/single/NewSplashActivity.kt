/*
 * Shows the system splash for about 300 ms, then starts SplashActivity and finishes. Back is
 * swallowed so the hand-off cannot be skipped. onStop drops the pending hand-off once the activity
 * is finishing or destroyed.
 */
package com.talnero.single

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.core.os.HandlerCompat
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import app.ui.immersive.enterImmersiveMode

class NewSplashActivity : Activity() {


    private var handler: Handler? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        handler = HandlerCompat.createAsync(Looper.getMainLooper())
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or WindowManager.LayoutParams.FLAG_FULLSCREEN)
        // The AndroidX splash must be installed before super.onCreate.
        val splashScreen = installSplashScreen()
        super.onCreate(savedInstanceState);
        setContentView(View(this))
        enterImmersiveMode(this)

        // Returning true keeps the splash drawn over the placeholder View until this activity goes
        // away.
        splashScreen.setKeepOnScreenCondition { true }

        handler?.postDelayed({
            startSplashActivity()
            finish()
        }, 300L)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onStop() {
        super.onStop()

        val destroyed = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) isDestroyed else false
        if (isFinishing || destroyed) {
            // If the activity is left before 300 ms, this removes the posted hand-off so
            // SplashActivity is not started afterwards.
            handler?.removeCallbacksAndMessages(null)
            handler = null
        }

    }

    private fun startSplashActivity() {
        val intent = Intent(this, SplashActivity::class.java)
        startActivity(intent)
    }

}
