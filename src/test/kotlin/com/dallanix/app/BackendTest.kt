package com.dallanix.app

import android.Manifest
import backend.BackendStub
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.start.AppDriver
import com.dallanix.app.util.AppLockGate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each test gets a fresh backend stand-in, with the app's server setting pointed at it. */
@RunWith(RobolectricTestRunner::class)
abstract class BackendTest {
    lateinit var backend: BackendStub
    val prefs get() = DallaNixApp.instance.prefs
    val app = AppDriver()

    @Before
    fun startBackend() {
        backend = BackendStub.start()
        prefs.baseUrl = backend.baseUrl
        // As in the start, the notification permission is granted (the driver answers requests as it stands).
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    /** Starts the test logged in as the seeded user, with a session from the stand-in. */
    fun logIn() {
        prefs.languageSelected = true
        val d = runBlocking { RetrofitClient.api(prefs).login("9876543210", "1234") }.body()!!.data!!
        prefs.saveSession(d.token!!, d.user?.name, d.user?.mobile, d.user?.formattedBalance)
        AppLockGate.markUnlocked()
    }

    @After
    fun stopBackend() {
        app.close()
        backend.stop()
    }
}
