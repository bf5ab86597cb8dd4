package com.dallanix.app.start

import android.Manifest
import android.hardware.biometrics.BiometricManager
import android.net.ConnectivityManager
import androidx.startup.InitializationProvider
import backend.BackendStub
import com.dallanix.app.DallaNixApp
import com.dallanix.app.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * The start (see README): starts the backend stand-in, points the app's server setting at it,
 * launches the launcher activity under Robolectric and prints each screen it reaches. Then it reads
 * commands from standard input, one a line, until the input ends:
 *   tap TEXT | type FIELD VALUE | back | wait | result MARKET_ID OPEN_PANNA [CLOSE_PANNA] | quit
 * FIELD is a field's id name (etMobile) or its hint. It also plays the device, FCM and the server:
 *   finger ok|cancel | home | push OPEN_TAB TEXT | notification | net off|on | slow on|off | expire
 *   | deny notifications
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun run() {
        val backend = BackendStub.start()
        DallaNixApp.instance.prefs.baseUrl = backend.baseUrl
        println("backend stand-in at ${backend.baseUrl}")
        val ctx = RuntimeEnvironment.getApplication()
        // The notification permission is granted; the device has a fingerprint enrolled.
        shadowOf(ctx).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Shadow.extract<ShadowBiometricManager>(ctx.getSystemService(BiometricManager::class.java)).setCanAuthenticate(true)
        // androidx.startup's provider, which a device starts: the process lifecycle follows the screens.
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        val network = shadowOf(ctx.getSystemService(ConnectivityManager::class.java))
        val app = AppDriver { println(it) }.launch(SplashActivity::class.java)
        val input = System.`in`.bufferedReader()
        while (true) {
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            println("> $line")
            val cmd = line.substringBefore(' ')
            val rest = line.substringAfter(' ', "")
            try {
                when (cmd) {
                    "tap" -> app.tap(rest)
                    "type" -> app.type(rest.substringBefore(' '), rest.substringAfter(' ', ""))
                    "back" -> app.back()
                    "wait" -> app.settle()
                    "result" -> rest.split(' ').let { backend.declareResult(it[0], it[1], it.getOrNull(2)); app.settle() }
                    "finger" -> app.finger(rest == "ok")
                    "home" -> app.home()
                    "push" -> app.push("open_tab" to rest.substringBefore(' '), "body" to rest.substringAfter(' ', ""))
                    "notification" -> { app.notifications.last().contentIntent.send(); app.settle() }
                    "net" -> { network.setDefaultNetworkActive(rest == "on"); app.settle() }
                    "slow" -> { backend.slow = rest == "on"; app.settle() }
                    "expire" -> backend.expireSessions()
                    "deny" -> { shadowOf(ctx).denyPermissions(Manifest.permission.POST_NOTIFICATIONS); app.settle() }
                    "quit" -> break
                    else -> println("commands: tap TEXT | type FIELD VALUE | back | wait | result MARKET OPEN [CLOSE] | finger ok|cancel"
                        + " | home | push OPEN_TAB TEXT | notification | net off|on | slow on|off | expire | deny notifications | quit")
                }
            } catch (e: Exception) {
                println("!! ${e.message}")
            }
        }
        backend.stop()
    }
}
