/*
 * Toggles the default network of the shadowed ConnectivityManager to drive the no-internet
 * overlay. Going offline shows a Retry overlay on the shell and on other screens. Coming back
 * online hides it through the network callback, or, with callbacks disabled, only when Retry
 * checks again. A slow backend must show a slow-network hint until the call answers.
 */
package com.dallanix.app

import android.net.ConnectivityManager
import com.dallanix.app.ui.content.ChartsActivity
import com.dallanix.app.ui.content.VideosActivity
import com.dallanix.app.ui.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

class NetworkTest : BackendTest() {

    /**
     * A getter, so each use reads the shadow of the current application's connectivity service.
     */
    private val cm get() = shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))

    @Test
    fun noInternetOverlayShowsOnEveryScreenAndRetryHidesItWhenBackOnline() {
        logIn()
        app.launch(MainActivity::class.java)
        assertFalse(app.shows("Retry"))
        cm.setDefaultNetworkActive(false)
        app.settle(2)
        assertTrue(app.shows("Retry"))
        // Screens launched while offline show the overlay from the start.
        for (screen in listOf(ChartsActivity::class.java, VideosActivity::class.java)) {
            app.launch(screen)
            assertTrue(screen.simpleName, app.shows("Retry"))
        }
        // Retry while still offline keeps the overlay up and explains what to do.
        app.tap("Retry")
        assertTrue(app.shows("You are offline. Check your internet connection and tap Retry."))
        // back online without a callback: the overlay stays until Retry checks again
        cm.setNetworkCallbacksEnabled(false)
        cm.setDefaultNetworkActive(true)
        app.settle(2)
        assertTrue(app.shows("Retry"))
        app.tap("Retry")
        assertFalse(app.shows("Retry"))
        // After Retry the Videos screen loads its content.
        assertTrue(app.shows("How to deposit"))
        // Back lands on Charts, opened before Videos, and its overlay is gone as well.
        app.back()
        assertTrue(app.top is ChartsActivity)
        assertFalse(app.shows("Retry"))
    }

    @Test
    fun overlayFollowsTheNetworkCallbacks() {
        logIn()
        app.launch(ChartsActivity::class.java)
        cm.setDefaultNetworkActive(false)
        app.settle(2)
        assertTrue(app.shows("Retry"))
        cm.setDefaultNetworkActive(true)
        app.settle(2)
        assertFalse(app.shows("Retry"))
    }

    @Test
    fun slowCallShowsTheSlowNetworkHintUntilItAnswers() {
        logIn()
        // While slow is set, the Videos load has not answered at the first check, so the hint is
        // shown. Clearing it and settling lets the load finish.
        backend.slow = true
        app.launch(VideosActivity::class.java)
        assertTrue(app.shows("Slow network, still loading…"))
        backend.slow = false
        app.settle()
        assertFalse(app.shows("Slow network, still loading…"))
        assertTrue(app.shows("How to deposit"))
    }
}
