/*
 * Checks the bid history screen. Two Kalyan single-digit bets placed over the API show as pending
 * today, and paging a day back and forth reloads the list. Declaring open 159 then settles one bet
 * as won and one as lost, giving 1000 − 20 + 95 = 1075. The share button sends the lost bid's
 * details to WhatsApp.
 */
package com.dallanix.app

import android.content.Intent
import com.dallanix.app.data.api.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BidsTest : PlayTest() {

    @Test
    fun bidHistoryDaysResultAndShare() {
        login()
        runBlocking { listOf("5", "3").forEach { RetrofitClient.api(prefs).placeBet(1, 1, it, "10", "open") } }
        app.tap("Bids")
        assertTrue(app.shows("Today · ") && app.shows("Kalyan") && app.shows("Session: OPEN") && app.shows("⏳ Pending") && app.shows("₹10"))
        app.tap("‹ Prev")
        assertTrue(app.shows("No bids yet") && !app.shows("Today · ") && !app.shows("Kalyan"))
        app.tap("Next ›")
        assertTrue(app.shows("Today · ") && app.shows("Single Digit"))
        assertEquals(2, backend.declareResult("Kalyan", "159"))
        app.tap("‹ Prev").tap("Next ›")
        eventually { assertTrue(app.shows("✓ Won") && app.shows("✕ Lost") && !app.shows("Pending")) }
        eventually { assertEquals("1075.00", balance()) }
        app.tap("btnShareBid")
        val share = app.external.last()
        assertEquals(Intent.ACTION_SEND to "com.whatsapp", share.action to share.`package`)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("🔢 Number: 3\n💰 Points: ₹10\n📊 Status: Lost"))
    }
}
