/*
 * Sets up process-wide state once at start: publishes this object as the global instance, then
 * runs the lock, network overlay, locale and wallet setup in that order.
 */
package com.dallanix.app

import android.app.Application
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.util.AppLockGate
import com.dallanix.app.util.LocaleHelper
import com.dallanix.app.util.NetworkOverlayController
import com.dallanix.app.util.WalletBalance

class DallaNixApp : Application() {

    val prefs: AppPrefs by lazy { AppPrefs(this) }

    override fun onCreate() {
        super.onCreate()
        // Assigned before the install calls, so any of them that read instance find it set;
        // reading it earlier throws because it is lateinit.
        instance = this
        AppLockGate.install(this)
        NetworkOverlayController.install(this)
        LocaleHelper.applyFromPrefs(this)
        WalletBalance.seed(prefs)
    }

    companion object {
        lateinit var instance: DallaNixApp
            private set
    }
}
