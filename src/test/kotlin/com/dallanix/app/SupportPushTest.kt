/*
 * Drives the support chat and push notifications through the real screens against the backend from
 * BackendTest. The chat test depends on the backend's support.php calls: start adds one greeting
 * per chat, and send stores the user's message followed by a canned agent reply. The push tests
 * post data maps through app.push, then check the notification that appears and the tab index its
 * content intent passes to MainActivity.
 */
package com.dallanix.app

import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import com.dallanix.app.push.DallaNixFirebaseMessagingService
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.ui.support.SupportFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class SupportPushTest : BackendTest() {

    private fun chat() = app.texts(app.top.findViewById(R.id.rvChat))

    @Test
    fun supportChatStartsPollsAndSends() {
        logIn()
        app.launch(MainActivity::class.java).tap("Support")
        val hello = "Hi Demo User, how can we help you today?"
        // Only the greeting shows, because support.php?start adds it only while chat 5000 + user
        // id has no messages.
        assertEquals(listOf(hello), chat())
        app.type("etMessage", "Where is my withdrawal?").tap("btnSend")
        val reply = "Thanks, we have received your message. An agent will reply shortly."
        app.settle()
        // send stores the user's message and then the canned reply, in that order.
        assertEquals(listOf(hello, "Where is my withdrawal?", reply), chat())
        assertEquals("", app.text(R.id.etMessage))
        // the stand-in keeps the chat: leaving the tab and coming back loads it again, once
        app.tap("Funds").tap("Support")
        assertEquals(listOf(hello, "Where is my withdrawal?", reply), chat())
    }

    private val manager get() = app.top.getSystemService(NotificationManager::class.java)
    private val nm get() = shadowOf(manager)

    @Test
    fun pushRegistersTheTokenAndAMessageOpensMainOnItsTab() {
        logIn()
        app.launch(MainActivity::class.java)
        Robolectric.buildService(DallaNixFirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-42")
        // The token reaches the backend asynchronously, so the app is settled up to 20 times until
        // fcmTokens contains it.
        repeat(20) { if ("fcm-token-42" !in backend.fcmTokens) app.settle(1) }
        assertTrue("fcm-token-42" in backend.fcmTokens)

        app.push("title" to "Result declared", "body" to "Kalyan 137-1", "open_tab" to "support")
        assertNotNull(manager.getNotificationChannel(DallaNixFirebaseMessagingService.CHANNEL_ID))
        val n = nm.allNotifications.single()
        assertEquals("Result declared", n.extras.getString(NotificationCompat.EXTRA_TITLE))
        assertEquals("Kalyan 137-1", n.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
        n.contentIntent.send()
        app.settle()
        assertTrue(app.top is MainActivity)
        assertTrue((app.top as MainActivity).supportFragmentManager.fragments.any { it is SupportFragment })
    }

    @Test
    fun pushedTabIsAnIndexOrANameAndAnythingElseOpensHome() {
        logIn()
        app.launch(MainActivity::class.java)
        // Each pass cancels the earlier notifications so that single() sees only this push. The
        // default -9 would reveal an intent that lacks the extra.
        val tabs = listOf("1", "funds", "settings", "9", "").map { t ->
            manager.cancelAll()
            app.push("body" to "x", "open_tab" to t)
            shadowOf(nm.allNotifications.single().contentIntent).savedIntent.getIntExtra(MainActivity.EXTRA_OPEN_TAB, -9)
        }
        // "1" is read as an index and "funds" as a name giving 3. "settings", the out-of-range "9"
        // and the empty string all give 2.
        assertEquals(listOf(1, 3, 2, 2, 2), tabs)
        // The last push had no title, so the app name is used in its place.
        assertEquals(app.top.getString(R.string.app_name), nm.allNotifications.single().extras.getString(NotificationCompat.EXTRA_TITLE))
        manager.cancelAll()
        app.push("title" to "no body")
        assertTrue(nm.allNotifications.isEmpty())
    }
}
