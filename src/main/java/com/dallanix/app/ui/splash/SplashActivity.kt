/*
 * Launch screen that runs start-up work and then, after a fixed delay, routes to the first real
 * screen. On create it checks device integrity, prepares the notification channel, registers the
 * push token (re-uploading it when logged in) and starts an update check bound to this activity's
 * lifecycle. A main-thread callback then reads the stored preferences and opens language
 * selection, the biometric lock, the main screen or login, finishing itself so back does not
 * return here.
 */
package com.dallanix.app.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dallanix.app.DallaNixApp
import com.dallanix.app.databinding.ActivitySplashBinding
import com.dallanix.app.push.FcmRegistrar
import com.dallanix.app.push.DallaNixFirebaseMessagingService
import com.dallanix.app.security.DeviceIntegrity
import com.dallanix.app.ui.auth.LoginActivity
import com.dallanix.app.ui.content.LanguageSelectActivity
import com.dallanix.app.ui.lock.BiometricLockActivity
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.util.AppLockGate
import com.dallanix.app.util.AppUpdateChecker

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val integrity = DeviceIntegrity.check(this)
        // A compromised result only shows a toast with the reasons, and start-up continues either
        // way.
        if (integrity.compromised) {
            Toast.makeText(this, "Dev warning: ${integrity.reasons}", Toast.LENGTH_LONG).show()
        }

        // Notification channel ensure karo, FCM token register karo aur login ho to re-upload bhi kar do.
        DallaNixFirebaseMessagingService.ensureChannel(this)
        FcmRegistrar.initAndRegister(this)
        FcmRegistrar.reuploadIfLoggedIn(this)
        AppUpdateChecker.check(this, lifecycleScope)

        Handler(Looper.getMainLooper()).postDelayed({
            // A screen destroyed by a configuration change leaves the move to its recreated one.
            if (isFinishing || isDestroyed) return@postDelayed
            val prefs = DallaNixApp.instance.prefs
            // Language choice is tested before login state, so a logged-in user who never picked a
            // language still goes to language selection first.
            val dest = when {
                !prefs.languageSelected ->
                    Intent(this, LanguageSelectActivity::class.java)
                prefs.isLoggedIn -> {
                    if (prefs.biometricLockEnabled) {
                        // The lock gate is set before leaving so its state matches the biometric
                        // setting when the next screen opens.
                        AppLockGate.markLocked()
                        Intent(this, BiometricLockActivity::class.java)
                    } else {
                        AppLockGate.markUnlocked()
                        Intent(this, MainActivity::class.java)
                    }
                }
                else -> Intent(this, LoginActivity::class.java)
            }
            startActivity(dest)
            finish()
        }, 1400)
    }
}
