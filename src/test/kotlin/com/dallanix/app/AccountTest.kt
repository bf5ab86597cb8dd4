/*
 * Each test starts with a backend freshly started by BackendTest, with the app's server setting
 * pointed at it, and drives the account screens through AppDriver. The driver launches an
 * activity, types into fields and taps views found by id name or visible text, then the test
 * checks the top activity, shown texts and the saved prefs. Where the UI alone cannot prove what
 * the server now holds, the tests call RetrofitClient directly, for example to see which MPIN the
 * backend accepts after a change. The last two tests call AppPrefs and FormValidation directly,
 * without any screen.
 */
package com.dallanix.app

import android.hardware.biometrics.BiometricManager
import android.os.Looper
import android.text.InputType
import android.widget.EditText
import android.widget.TextView
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.start.AppDriver
import com.dallanix.app.ui.account.BankDetailsActivity
import com.dallanix.app.ui.account.ForgotPasswordActivity
import com.dallanix.app.ui.auth.LoginActivity
import com.dallanix.app.ui.auth.SessionExpiredActivity
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.ui.profile.ChangeMpinActivity
import com.dallanix.app.ui.server.ServerConfigActivity
import com.dallanix.app.util.FormValidation
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowLog

class AccountTest : BackendTest() {

    /**
     * Skips the UI and returns only the HTTP code: BackendState answers 200 for a matching mobile
     * and MPIN and 401 otherwise, so this shows which MPIN the server currently holds.
     */
    private fun loginCode(mobile: String, mpin: String) = runBlocking { RetrofitClient.api(prefs).login(mobile, mpin) }.code()

    /**
     * logIn() saves a session from a real login and marks the app lock unlocked, so MainActivity
     * opens straight to its content.
     */
    private fun loggedIn(): AppDriver = logIn().let { app.launch(MainActivity::class.java) }

    /**
     * The view found for the id must be a TextView (an EditText counts); any other view type
     * throws ClassCastException.
     */
    private fun text(id: String) = (app.find(id) as TextView).text.toString()

    @Test
    fun serverSettingIsSavedAndUsedByTheNextCalls() {
        prefs.languageSelected = true
        // Port 1 is not the backend, so the login below can only succeed if Save really replaced
        // this value.
        prefs.baseUrl = "https://127.0.0.1:1/"
        app.launch(ServerConfigActivity::class.java)
        assertEquals("https://127.0.0.1:1/", text("etBaseUrl"))
        // trimEnd drops the trailing slash, yet the next check expects the saved value to equal
        // backend.baseUrl again, so saving must normalise the URL.
        app.type("etBaseUrl", backend.baseUrl.trimEnd('/')).tap("Save")
        assertEquals(backend.baseUrl, prefs.baseUrl)
        app.launch(LoginActivity::class.java)
        app.type("etMobile", "9876543210").type("etPassword", "1234").tap("btnLogin")
        assertTrue(app.top is MainActivity)
        assertEquals(backend.baseUrl, prefs.baseUrl)
    }

    @Test
    fun registerThenBiometricOfferThenMain() {
        val bm = RuntimeEnvironment.getApplication().getSystemService(BiometricManager::class.java)
        // The shadow reports that biometric authentication is possible, so registration can reach
        // the offer asserted below.
        Shadow.extract<ShadowBiometricManager>(bm).apply { setCanAuthenticate(true); setAuthenticatorType(BIOMETRIC_WEAK or DEVICE_CREDENTIAL) }
        prefs.languageSelected = true
        app.launch(LoginActivity::class.java).tap("Create account")
        // 9876543210 is the seeded user; BackendState's register action rejects it with exactly
        // this message. Only the mobile is retyped next, and the other fields keep their values.
        app.type("etName", "New Player").type("etMobile", "9876543210").type("etPassword", "4321").type("etRef", "DX1001").tap("btnRegister")
        assertEquals("This mobile number is already registered", text("tvError"))
        app.type("etMobile", "9000011111").tap("btnRegister")
        assertTrue(app.shows("Enable biometric login?"))
        app.tap("Enable")
        app.finger()
        assertTrue(app.top is MainActivity)
        assertTrue(prefs.isLoggedIn && prefs.biometricLockEnabled)
        assertEquals("New Player", prefs.userName)
        // Proves the account exists on the server with MPIN 4321, not only in prefs.
        assertEquals(200, loginCode("9000011111", "4321"))
    }

    @Test
    fun loginWithMobileAndMpinOpensMain() {
        prefs.languageSelected = true
        // An empty submit must show both field errors at once, not just the first.
        app.launch(LoginActivity::class.java).tap("btnLogin")
        assertEquals("Enter your mobile number", text("tvMobileError"))
        assertEquals("Enter your MPIN", text("tvMpinError"))
        // Five digits and two digits fail the 10-digit and the 4-to-8 length rules.
        app.type("etMobile", "98765").type("etPassword", "12").tap("btnLogin")
        assertEquals("Enter a valid 10-digit mobile number", text("tvMobileError"))
        assertEquals("MPIN must be 4 to 8 digits", text("tvMpinError"))
        val pin = app.find("etPassword") as EditText
        // Hidden means a number field with the password variation. Each toggle tap removes or
        // restores only that variation.
        val hidden = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        assertEquals(hidden, pin.inputType)
        app.tap("btnTogglePassword")
        assertEquals(InputType.TYPE_CLASS_NUMBER, pin.inputType)
        app.tap("btnTogglePassword")
        assertEquals(hidden, pin.inputType)
        // The wrong MPIN gets a 401 from the backend. The screen shows the code instead of the
        // server's message, and the field errors from before are cleared.
        app.type("etMobile", "9876543210").type("etPassword", "9999").tap("btnLogin")
        assertTrue(app.top is LoginActivity)
        assertFalse(app.shows("Enter your MPIN"))
        assertEquals("Login failed (401)", text("tvError"))
        // The mobile keeps its earlier value. Ticking cbRemember saves it, and the next
        // LoginActivity launch fills it in.
        app.type("etPassword", "1234").tap("cbRemember").tap("btnLogin")
        assertTrue(app.top is MainActivity)
        assertEquals("9876543210", prefs.rememberMobile)
        app.launch(LoginActivity::class.java)
        assertEquals("9876543210", text("etMobile"))
    }

    @Test
    fun forgotMpinResetsThroughOtpAndContactAdminOpensWhatsApp() {
        prefs.languageSelected = true
        app.launch(LoginActivity::class.java).tap("Forgot MPIN?")
        assertTrue(app.top is ForgotPasswordActivity)
        // 9000000000 is not seeded, so the forgot action answers with exists=false and this
        // message.
        app.type("etMobile", "9000000000").tap("btnSendOtp")
        assertEquals("No account found for this mobile number", text("tvMsg"))
        app.type("etMobile", "9876543210").tap("btnContactAdmin")
        // The last intent sent outside the app must be a wa.me link for the admin number, with the
        // typed mobile in its text.
        val wa = app.external.last().dataString!!
        assertTrue(wa, wa.startsWith("https://wa.me/919876500000?text=") && wa.contains("9876543210"))
        app.tap("btnSendOtp")
        // The OTP is taken from the last log line under that tag; its last six characters are the
        // code.
        val sms = ShadowLog.getLogsForTag("PhoneAuthStandIn").last().msg
        assertTrue(sms, sms.startsWith("SMS to +919876543210"))
        val code = sms.takeLast(6)
        // This picks a code that is sure to differ from the real one. With a wrong OTP the screen
        // stays, and the 401 below shows the MPIN did not change.
        app.type("etOtp", if (code == "000000") "111111" else "000000").type("etPassword", "5678").tap("btnReset")
        assertTrue(app.top is ForgotPasswordActivity)
        assertEquals(401, loginCode("9876543210", "5678"))
        // With the right code the reset succeeds, returns to login and the new MPIN 5678 works.
        app.type("etOtp", code).tap("btnReset")
        assertTrue(app.top is LoginActivity)
        app.type("etMobile", "9876543210").type("etPassword", "5678").tap("btnLogin")
        assertTrue(app.top is MainActivity)
    }

    @Test
    fun logoutFromDrawerAndFromProfile() {
        // loggedIn() is called again because the first logout cleared the session.
        loggedIn().tap("btnMenu").tap("btnDrawerLogout")
        assertTrue(app.top is LoginActivity)
        assertFalse(prefs.isLoggedIn)
        loggedIn().tap("btnMenu").tap("Settings").tap("tileLogout")
        assertTrue(app.top is LoginActivity)
        assertFalse(prefs.isLoggedIn)
    }

    @Test
    fun expiredSessionOpensSessionExpiredThenLoginWithItsMessage() {
        prefs.languageSelected = true
        // The backend never issued this token, so any call that sends it gets a 401.
        prefs.saveSession("expired-token", "Demo User", "9876543210", "1000.00")
        app.launch(BankDetailsActivity::class.java)
        assertTrue(app.top is SessionExpiredActivity)
        assertFalse(prefs.isLoggedIn)
        app.tap("btnLoginAgain")
        assertTrue(app.top is LoginActivity)
        assertEquals("Your session has expired. Please log in again.", text("tvError"))
    }

    @Test
    fun changeMpinFromProfile() {
        loggedIn().tap("btnMenu").tap("Settings").tap("Change MPIN")
        assertTrue(app.top is ChangeMpinActivity)
        // The wording differs from the backend's mismatch message, so this check comes from the
        // screen itself.
        app.type("etCurrent", "1234").type("etNew", "2468").type("etConfirm", "2469").tap("btnUpdate")
        assertEquals("New MPIN and confirm do not match", text("tvMsg"))
        // Now confirm matches, so the request reaches the backend, which rejects the wrong current
        // MPIN 1111.
        app.type("etCurrent", "1111").type("etConfirm", "2468").tap("btnUpdate")
        assertEquals("Current MPIN is incorrect", text("tvMsg"))
        // After the change, the old MPIN gets 401 and the new one 200.
        app.type("etCurrent", "1234").tap("btnUpdate")
        assertTrue(app.top is MainActivity)
        assertEquals(401, loginCode("9876543210", "1234"))
        assertEquals(200, loginCode("9876543210", "2468"))
    }

    @Test
    fun only401FromNonAuthCallsWhileLoggedInEndTheSession() {
        // With no session, walletBalance gets a 401. Idling the main looper runs any posted
        // activity start, and none may appear.
        val api = RetrofitClient.api(prefs)
        val started = shadowOf(RuntimeEnvironment.getApplication())
        runBlocking { api.walletBalance() }
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(started.peekNextStartedActivity())
        // With a stale session saved, a wrong-MPIN login and a reset with a mismatched phone token
        // both return 401. Neither may end the session, because they are auth calls.
        prefs.saveSession("stale-token", "Demo User", "9876543210", "0.00")
        assertEquals(401, runBlocking { api.login("9876543210", "0000") }.code())
        assertEquals(401, runBlocking { RetrofitClient.api(prefs).resetPassword("9876543210", "", "5678", "phone:+910000000000") }.code())
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(prefs.isLoggedIn)
        assertNull(started.peekNextStartedActivity())
        // A non-auth 401 while logged in clears the session. settle(3) gives the
        // SessionExpiredActivity start time to run.
        assertEquals(401, runBlocking { RetrofitClient.api(prefs).walletBalance() }.code())
        assertFalse(prefs.isLoggedIn)
        assertTrue(app.settle(3).top is SessionExpiredActivity)
    }

    @Test
    fun ensureLiveBaseUrlKeepsOnlyHttpsLocalOrLiveUrls() {
        val live = AppPrefs.LIVE_API_BASE
        for ((saved, kept) in listOf("https://127.0.0.1:8443/" to true, "https://localhost:8443" to true, live to true,
            "http://127.0.0.1:8092/" to false, "https://other.example/" to false, "" to false)) {
            prefs.baseUrl = saved
            prefs.ensureLiveBaseUrl()
            // The saved value is passed as the assertion message, so a failure names the case.
            assertEquals(saved, if (kept) saved.trimEnd('/') + "/" else live, prefs.baseUrl)
        }
    }

    @Test
    fun formValidationRules() {
        val f = EditText(RuntimeEnvironment.getApplication())
        val err = TextView(f.context)
        // A rule must return true exactly when no message is expected, and the error view must
        // show that message or stay empty.
        fun check(rule: (EditText, TextView) -> Boolean, value: String, msg: String?) {
            f.setText(value)
            assertEquals(value, msg == null, rule(f, err))
            assertEquals(value, msg ?: "", err.text.toString())
        }
        // Surrounding spaces are accepted, but an inner space or an 11th digit fails.
        check(FormValidation::mobile, " 9876543210 ", null)
        check(FormValidation::mobile, "12345 67890", "Enter a valid 10-digit mobile number")
        check(FormValidation::mobile, "98765432101", "Enter a valid 10-digit mobile number")
        // Non-digit characters do not count: 12-34 passes like 1234, and abc gets the empty-field
        // message. Nine digits is over the 4-to-8 range.
        check(FormValidation::mpin, "12-34", null)
        check(FormValidation::mpin, "abc", "Enter your MPIN")
        check(FormValidation::mpin, "123456789", "MPIN must be 4 to 8 digits")
        // A name of only spaces counts as empty.
        check(FormValidation::name, "  ", "Enter your name")
        check(FormValidation::name, "Ravi", null)
    }
}
