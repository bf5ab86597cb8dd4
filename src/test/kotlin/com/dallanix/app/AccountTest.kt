package com.dallanix.app

import com.dallanix.app.ui.auth.LoginActivity
import com.dallanix.app.ui.main.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class AccountTest : BackendTest() {

    @Test
    fun loginWithMobileAndMpinOpensMain() {
        prefs.languageSelected = true
        app.launch(LoginActivity::class.java)
        app.type("etMobile", "9876543210").type("etPassword", "1234").tap("btnLogin")
        println(app.describe())
        assertTrue(app.top is MainActivity)
    }
}
