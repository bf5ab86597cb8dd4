/*
 * On a fresh install, Splash goes to language selection. Picking Hindi saves hi, marks the
 * language chosen and opens login, where the empty-form error appears in Hindi.
 */
package com.dallanix.app

import com.dallanix.app.ui.auth.LoginActivity
import com.dallanix.app.ui.content.LanguageSelectActivity
import com.dallanix.app.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StartTest : BackendTest() {

    @Test
    fun firstRunGoesFromSplashThroughLanguageToLogin() {
        app.launch(SplashActivity::class.java)
        assertTrue(app.top is LanguageSelectActivity)
        app.tap("Hindi")
        assertTrue(app.top is LoginActivity)
        assertEquals("hi", prefs.appLanguage)
        assertTrue(prefs.languageSelected)
        app.tap("btnLogin")
        assertTrue(app.shows("अपना मोबाइल नंबर दर्ज करें"))
    }
}
