/*
 * Forces a biometric unlock screen in front of the app after it returns from the background. The
 * app calls install once so the object gets both process-wide foreground/background events and
 * per-activity resume events. When the whole process stops while the lock is enabled and the user
 * is logged in, the unlocked flag is cleared. The next resume of an ordinary activity then opens
 * BiometricLockActivity. markUnlocked, expected from the lock screen, clears the flags so normal
 * navigation continues.
 */
package com.dallanix.app.util

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import com.dallanix.app.DallaNixApp
import com.dallanix.app.ui.lock.BiometricLockActivity
import com.dallanix.app.ui.splash.SplashActivity

object AppLockGate : DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {

    @Volatile private var wentBackground = false
    @Volatile private var unlocked = false
    @Volatile private var launchingLock = false

    fun install(app: Application) {
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        app.registerActivityLifecycleCallbacks(this)
    }

    /**
     * unlocked starts false, so a cold start with the lock enabled also requires unlocking.
     */
    fun needsUnlock(): Boolean {
        val p = DallaNixApp.instance.prefs
        return p.isLoggedIn && p.biometricLockEnabled && !unlocked
    }

    override fun onStart(owner: LifecycleOwner) {}

    /**
     * ProcessLifecycleOwner reports onStop only when no activity of the app is visible, so
     * switching between the app's own screens does not relock.
     */
    override fun onStop(owner: LifecycleOwner) {
        val p = DallaNixApp.instance.prefs
        if (p.biometricLockEnabled && p.isLoggedIn) {
            wentBackground = true
            unlocked = false
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}

    /**
     * Lock, splash and login screens are let through so the lock never stacks on itself or appears
     * before sign-in; login is matched by a class-name substring.
     */
    override fun onActivityResumed(activity: Activity) {
        if (activity is BiometricLockActivity) return
        if (activity is SplashActivity) return
        val cls = activity.javaClass.name
        if (cls.contains("LoginActivity")) return
        // launchingLock stays true until markUnlocked, so further resumes while the lock screen is
        // pending do not start it again.
        if (!needsUnlock() || launchingLock) return
        launchingLock = true
        activity.startActivity(
            Intent(activity, BiometricLockActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        )
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    fun markUnlocked() {
        unlocked = true
        wentBackground = false
        launchingLock = false
    }

    fun markLocked() { unlocked = false }
}
