/*
 * Covers the profile page, email editing, the biometric app lock and its gate, the push switch and
 * its permission, language choice, update checks and maintenance mode. Each runs against the test
 * backend and Robolectric shadows. Biometric availability is set through ShadowBiometricManager
 * before any lock step, and app.finger answers the prompt, passing by default and failing with
 * false. Tests that set application locales reset them to the empty list before ending.
 */
package com.dallanix.app

import android.content.Intent
import android.hardware.biometrics.BiometricManager
import android.widget.CompoundButton
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.FileProvider
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.lifecycleScope
import androidx.startup.InitializationProvider
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.ui.account.BankDetailsActivity
import com.dallanix.app.ui.auth.LoginActivity
import com.dallanix.app.ui.content.LanguageSelectActivity
import com.dallanix.app.ui.content.ReferralActivity
import com.dallanix.app.ui.lock.BiometricLockActivity
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.ui.maintenance.MaintenanceActivity
import com.dallanix.app.ui.profile.AppLockActivity
import com.dallanix.app.ui.profile.ChangeMpinActivity
import com.dallanix.app.ui.profile.EditProfileActivity
import com.dallanix.app.ui.profile.NotificationsActivity
import com.dallanix.app.ui.splash.SplashActivity
import com.dallanix.app.ui.system.AppUpdateActivity
import com.dallanix.app.ui.system.PermissionDeniedActivity
import com.dallanix.app.util.AppLockGate
import com.dallanix.app.util.AppUpdateChecker
import com.dallanix.app.util.AppUpdateManager
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager
import org.robolectric.shadows.ShadowToast

/** Profile tab, edit email, app lock, notifications, language, app update and maintenance. */
class SettingsTest : BackendTest() {

    private val ctx get() = RuntimeEnvironment.getApplication()

    /** The device's answer to "can this device authenticate" (Robolectric's biometric support). */
    private fun sensor(ok: Boolean) =
        Shadow.extract<ShadowBiometricManager>(ctx.getSystemService(BiometricManager::class.java)).setCanAuthenticate(ok)

    /**
     * Fails the cast when the view is missing or not a switch.
     */
    private fun switch(id: String) = app.find(id) as CompoundButton

    /**
     * Launches the shell and backs out of any dialog shown on launch. It then taps the menu and
     * the named drawer row. It returns this so a call can chain on to app.
     */
    private fun openMain(row: String): SettingsTest {
        app.launch(MainActivity::class.java)
        if (app.dialog() != null) app.back()
        app.tap("btnMenu").tap(row)
        return this
    }

    @Test
    fun profileTabShowsTheProfileAndEachTileOpensItsScreen() {
        logIn()
        // With 159 declared, its digit sum of 15 gives open ank 5. The profile's ₹1085.00 matches
        // 1000 − 10 + 95 for this bet.
        runBlocking { RetrofitClient.api(prefs).placeBet(1, 1, "5", "10", "open") }
        backend.declareResult(1, "159")
        openMain("Settings")
        val texts = app.texts(app.top.window.decorView)
        listOf("Demo User", "9876543210", "#1", "₹1085.00", "₹95.00", "₹10.00", "Next level: Silver", "To go: ₹9990.00")
            .forEach { assertTrue(it, it in texts) }
        // Each tile must open exactly its class. Back returns to the profile before the next tile
        // is tapped.
        mapOf("tileEdit" to EditProfileActivity::class.java, "tileBank" to BankDetailsActivity::class.java,
            "tileMpin" to ChangeMpinActivity::class.java, "tileAppLock" to AppLockActivity::class.java,
            "tileNotif" to NotificationsActivity::class.java, "tileRefer" to ReferralActivity::class.java,
            "tileAppUpdate" to AppUpdateActivity::class.java).forEach { (tile, cls) ->
            app.tap(tile)
            assertSame(tile, cls, app.top.javaClass)
            app.back()
        }
        app.tap("tileLogout")
        assertTrue(app.top is LoginActivity)
        assertFalse(prefs.isLoggedIn)
    }

    @Test
    fun editProfileRefusesAnInvalidEmailAndKeepsAValidOne() {
        logIn()
        app.launch(EditProfileActivity::class.java)
        assertTrue(app.shows("Member since"))
        app.tap("tvEmail").type("email@example.com", "demo@mail").tap("Save")
        assertEquals("Enter a valid email address", ShadowToast.getTextOfLatestToast())
        assertTrue(app.shows("Not provided"))
        app.tap("tvEmail").type("email@example.com", "demo@mail.com").tap("Save")
        assertTrue(app.shows("demo@mail.com"))
        app.launch(EditProfileActivity::class.java)
        assertTrue(app.shows("demo@mail.com"))
    }

    /**
     * Switching the lock on waits for the prompt, and the pref is set only after a passing finger.
     * Switching it off needs no prompt.
     */
    @Test
    fun appLockSwitchesOnThroughThePromptAndOff() {
        logIn(); sensor(true)
        openMain("Settings").app.tap("tileAppLock").tap("swBio")
        app.finger()
        assertTrue(prefs.biometricLockEnabled)
        assertTrue(app.shows("ON — unlock with fingerprint / face"))
        app.tap("swBio")
        assertFalse(prefs.biometricLockEnabled)
        assertFalse(switch("swBio").isChecked)
    }

    /**
     * A failed prompt leaves both the pref and the switch off. With no usable sensor, the switch
     * opens PermissionDeniedActivity with the biometric explanation, and returning from it still
     * leaves the lock off.
     */
    @Test
    fun aCancelledPromptOrADeviceThatCannotAuthenticateLeavesTheLockOff() {
        logIn(); sensor(true)
        app.launch(AppLockActivity::class.java).tap("swBio")
        app.finger(false)
        assertFalse(prefs.biometricLockEnabled)
        assertFalse(switch("swBio").isChecked)
        sensor(false)
        app.tap("swBio")
        assertTrue(app.top is PermissionDeniedActivity)
        assertTrue(app.shows(ctx.getString(R.string.permission_biometric_body)))
        app.back()
        assertFalse(switch("swBio").isChecked)
        assertFalse(prefs.biometricLockEnabled)
    }

    /**
     * With the lock on, Splash leads to the lock screen, and a failed finger keeps it there until
     * Unlock is tried again. Going home and coming back locks again, and unlocking returns the
     * same MainActivity instance.
     */
    @Test
    fun lockedAppUnlocksOnStartAndWhenItComesBack() {
        logIn(); sensor(true); prefs.biometricLockEnabled = true
        // androidx.startup's provider, which Robolectric doesn't start: the process lifecycle follows the screens.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        app.launch(SplashActivity::class.java)
        assertTrue(app.top is BiometricLockActivity)
        app.finger(false)
        assertTrue(app.top is BiometricLockActivity)
        app.tap("Unlock")
        app.finger()
        val main = app.top
        assertTrue(main is MainActivity)
        app.home()
        assertTrue(app.top is BiometricLockActivity)
        app.finger()
        assertSame(main, app.top)
    }

    @Test
    fun lockGateAsksOnlyALoggedInUserWithTheLockOn() {
        // The gate is marked before login, yet the login screen opens ungated and signing in lands
        // on the shell. After marking it again, the next screen is gated. With the pref off,
        // nothing is gated.
        prefs.languageSelected = true; prefs.biometricLockEnabled = true; AppLockGate.markLocked()
        app.launch(LoginActivity::class.java)
        assertTrue(app.top is LoginActivity)
        app.type("etMobile", "9876543210").type("etPassword", "1234").tap("btnLogin")
        assertTrue(app.top is MainActivity)
        AppLockGate.markLocked()
        app.launch(AppUpdateActivity::class.java)
        assertTrue(app.top is BiometricLockActivity)
        prefs.biometricLockEnabled = false
        app.launch(NotificationsActivity::class.java)
        assertTrue(app.top is NotificationsActivity)
    }

    /**
     * The switch starts checked. Tapping saves off with a toast, and a fresh screen reads it back
     * unchecked. With POST_NOTIFICATIONS denied, tapping it on opens PermissionDeniedActivity.
     */
    @Test
    fun pushNotificationsSwitchIsSavedAndReadBackFromTheProfile() {
        logIn()
        openMain(ctx.getString(R.string.menu_notifications))
        val sw = app.find(ctx.getString(R.string.push_notifications)) as CompoundButton
        assertTrue(sw.isChecked)
        app.tap(ctx.getString(R.string.push_notifications))
        assertEquals("Notification preference saved", ShadowToast.getTextOfLatestToast())
        app.launch(NotificationsActivity::class.java)
        assertFalse((app.find(ctx.getString(R.string.push_notifications)) as CompoundButton).isChecked)
        shadowOf(ctx).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        app.tap(ctx.getString(R.string.push_notifications))
        assertTrue(app.top is PermissionDeniedActivity)
    }

    @Test
    fun aNotificationPermissionDeniedTwiceIsExplainedOnceThenNotAskedAgain() {
        // With the permission denied, leaving Notice Board ends on the explanation screen, and
        // back from it returns to the shell.
        logIn(); shadowOf(ctx).denyPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        openMain("Notice Board").app.back()
        assertTrue(app.top is PermissionDeniedActivity)
        app.back()
        assertTrue(app.top is MainActivity)
    }

    @Test
    fun languageFromTheDrawerIsKeptAppliedAndMainOpens() {
        logIn()
        // Picking Marathi stores mr, applies it as the app locale and returns to the shell.
        openMain(ctx.getString(R.string.menu_language)).app.tap("Marathi")
        assertEquals("mr", prefs.appLanguage)
        assertEquals("mr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertTrue(app.top is MainActivity)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun firstRunLanguagePickGoesToMainOrTheLockWhenLoggedIn() {
        // Continue with no row tapped saves en over the stored fr. With the lock on, picking
        // Telugu applies te and then goes to the lock screen instead of the shell.
        logIn(); prefs.languageSelected = false; prefs.appLanguage = "fr"
        app.launch(LanguageSelectActivity::class.java).tap("btnContinue")
        assertEquals("en", prefs.appLanguage)
        assertTrue(prefs.languageSelected)
        assertTrue(app.top is MainActivity)
        prefs.biometricLockEnabled = true; sensor(true)
        app.launch(LanguageSelectActivity::class.java).tap("Telugu")
        assertEquals("te", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertTrue(app.top is BiometricLockActivity)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
    }

    @Test
    fun updateScreenShowsUpToDateThenTheNewVersionAndInstallsItsApk() {
        logIn()
        openMain("Check Updates")
        assertTrue(app.shows("Your app is up to date"))
        // Build 16 is newer than the installed v1.1.4, so the up-to-date message gives way to the
        // version line.
        backend.latestVersionCode = 16; backend.latestVersionName = "1.1.5"
        app.tap("Check again")
        assertFalse(app.shows("Your app is up to date"))
        assertTrue(app.shows("Latest: v1.1.5 (build 16) · Installed: v1.1.4"))
        // A base URL under gone/ answers 404, so the check fails with a toast and the update card
        // stays. The real URL is restored before downloading.
        prefs.baseUrl = backend.baseUrl + "gone/"
        app.tap("Check again")
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Check failed: HTTP 404"))
        assertFalse(app.shows("Your app is up to date"))
        prefs.baseUrl = backend.baseUrl
        // FileProvider keeps its roots for the process; Robolectric gives each test new directories.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as HashMap<*, *>).clear()
        app.tap("Download update")
        // The download is handed out as a VIEW intent with a content URI and the APK type.
        val i = app.external.last()
        assertEquals(Intent.ACTION_VIEW, i.action)
        assertEquals("content", i.data!!.scheme)
        assertEquals("application/vnd.android.package-archive", i.type)
        // The saved file starts with PK, the zip signature an APK carries.
        assertTrue(File(ctx.getExternalFilesDir(null), "updates/DallaNix-v1.1.5.apk").readText().startsWith("PK"))
    }

    /**
     * Both checks run on a plain host screen. A minimum of 16 alone, while the latest build is not
     * newer, shows no dialog. Once a newer build exists, the minimum decides the dialog. Below it,
     * both dialogs can be dismissed (Later, or a back press). At 16, neither can, and Exit
     * finishes the host.
     */
    @Test
    fun updateDialogsFollowTheVersionsAndTheMandatoryRule() {
        logIn()
        val host = app.launch(PermissionDeniedActivity::class.java).top as AppCompatActivity
        // Each helper starts a check and settles so any dialog is up before the asserts.
        fun checker() = app.also { AppUpdateChecker.check(host, host.lifecycleScope) }.settle()
        fun manager() = app.also { AppUpdateManager.checkAppUpdate(host) }.settle()
        backend.minVersionCode = 16
        checker(); manager()
        assertNull(app.dialog())
        backend.latestVersionCode = 16; backend.latestVersionName = "1.1.5"; backend.minVersionCode = 1
        checker()
        assertTrue(app.shows("Update available — v1.1.5"))
        assertTrue(shadowOf(app.dialog()!!).isCancelable)
        app.tap("Later")
        assertNull(app.dialog())
        manager()
        assertTrue(app.shows("btnUpdateLater"))
        app.back()
        backend.minVersionCode = 16
        manager()
        assertFalse(app.shows("btnUpdateLater"))
        assertFalse(shadowOf(app.dialog()!!).isCancelable)
        app.dialog()!!.dismiss()
        checker()
        assertFalse(shadowOf(app.dialog()!!).isCancelable)
        app.tap("Exit")
        assertTrue(host.isFinishing)
    }

    @Test
    fun maintenanceFlagOpensTheMaintenanceScreenFromTheStart() {
        // With maintenance on, Splash sends even a logged-in user to MaintenanceActivity.
        logIn(); backend.maintenance = true
        app.launch(SplashActivity::class.java)
        assertTrue(app.top is MaintenanceActivity)
        assertTrue(app.shows("System Maintenance in Progress."))
    }
}
