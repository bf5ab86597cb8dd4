package com.dallanix.app

import backend.BackendStub
import com.dallanix.app.start.AppDriver
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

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
    }

    @After
    fun stopBackend() {
        app.close()
        backend.stop()
    }
}
