package com.dallanix.app.start

import android.Manifest
import backend.BackendStub
import com.dallanix.app.DallaNixApp
import com.dallanix.app.ui.splash.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start (see README): starts the backend stand-in, points the app's server setting at it,
 * launches the launcher activity under Robolectric and prints each screen it reaches. Then it reads
 * commands from standard input, one a line, until the input ends:
 *   tap TEXT | type FIELD VALUE | back | wait | result MARKET_ID OPEN_PANNA [CLOSE_PANNA] | quit
 * FIELD is a field's id name (etMobile) or its hint.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun run() {
        val backend = BackendStub.start()
        DallaNixApp.instance.prefs.baseUrl = backend.baseUrl
        println("backend stand-in at ${backend.baseUrl}")
        // The system's notification permission dialog is answered "Allow".
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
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
                    "quit" -> break
                    else -> println("commands: tap TEXT | type FIELD VALUE | back | wait | result MARKET OPEN [CLOSE] | quit")
                }
            } catch (e: Exception) {
                println("!! ${e.message}")
            }
        }
        backend.stop()
    }
}
