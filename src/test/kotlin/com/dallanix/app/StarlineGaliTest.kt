/*
 * Plays the starline and gali desawar flows through PlayTest's helpers. Each market is opened from
 * the drawer, bets are entered on its play screens and placed. The counts passed to placed are
 * running totals per kind, and the kept bids and the final balance are checked. Every bet is for
 * 10 or 20, so the balance can be traced bet by bet.
 */
package com.dallanix.app

import com.dallanix.app.ui.play.GaliPlayActivity
import com.dallanix.app.ui.play.MotorPlayActivity
import com.dallanix.app.ui.play.StarlinePlayActivity
import com.dallanix.app.ui.play.StarlineSubgamesActivity
import com.dallanix.app.ui.special.SpecialListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StarlineGaliTest : PlayTest() {

    @Test
    fun starlineSlotsTypesAndPlay() {
        login(); drawer("Starline")
        assertTrue(app.top is SpecialListActivity && app.shows("10:00 AM") && app.shows("128-1") && app.shows("Result declared"))
        app.tap("Play")
        assertTrue(app.top is StarlineSubgamesActivity && app.shows("10:00 AM - STARLINE") && !app.shows("This starline slot is closed"))
        app.tap("Single Pana")
        // Single Pana shows no pannas until a digit is tapped. 6 then offers pannas with ank 6,
        // such as 123 (1+2+3) and 150 (1+5+0).
        assertTrue(app.top is StarlinePlayActivity && app.shows("Filter 0–9 · Single Panna multi-bid") && !app.shows("123"))
        app.tap("6")
        amt("123", "10"); amt("150", "20")
        app.tap("Place Bets")
        placed(2, "starline")
        app.back().tap("Single Digit")
        amt("5", "10").tap("Place Bets")
        placed(3, "starline")
        app.back().tap("Triple Pana")
        amt("000", "10").tap("Place Bets")
        placed(4, "starline")
        app.back().tap("DP Motor").type("etMotor", "1234").type("etPoints", "10").tap("Add").tap("Place Bids").tap("Place")
        // DP Motor on 1234 adds 12 bids, taking the total from 4 to 16.
        placed(16, "starline")
        assertTrue(app.top is StarlineSubgamesActivity)
        assertTrue(bids("starline").containsAll(listOf("Single Pana 123 10", "Single Pana 150 20", "Single Digit 5 10", "Triple Pana 000 10", "DP Motor 344 10")))
        // 1000 minus 10+20+10+10 and 12×10 for the motor bids is 830.
        eventually { assertEquals("830.00", balance()) }
    }

    @Test
    fun starlineMotorSentAsStarline() {
        login(); drawer("Starline").tap("Play").tap("SP Motor")
        assertTrue(app.top is MotorPlayActivity && app.shows("● STARLINE"))
        app.type("etMotor", "12345").type("etPoints", "10").tap("Add")
        // SP Motor on five digits makes 10 bids.
        assertTrue(app.shows("10 bids"))
        app.tap("Place Bids").tap("Place")
        placed(10, "starline")
        // The bids went under starline, so the default bids list stays empty.
        assertEquals(emptyList<String>(), bids())
    }

    @Test
    fun galiAndarBaharJodiCrossingCopy() {
        login(); drawer("Gali Desawar")
        assertTrue(app.top is SpecialListActivity && app.shows("कल 47  ·  आज **") && app.shows("आज 63"))
        app.tap("Play")
        assertTrue(app.top is GaliPlayActivity && app.shows("Close 11:30 PM"))
        amt("4", "10"); amt("7", "10", 1); amt("47", "10")
        assertTrue(app.shows("3 bets selected"))
        app.tap("Place Bets")
        placed(3, "gali")
        app.tap("Crossing").type("etCrossDigits", "123").type("etCrossAmount", "10")
        // Crossing 123 pairs distinct digits into 12, 13, 21, 23, 31 and 32, which is 6 bets at
        // 10, or ₹60.
        assertTrue(app.shows("6 bets selected") && app.shows("₹60"))
        // An edit while the bets are still being sent leaves Place disabled, so they go once.
        backend.slow = true
        app.tap("Place Bets").type("etCrossAmount", "10")
        assertFalse(app.find("btnPlace")!!.isEnabled)
        backend.slow = false
        placed(9, "gali")
        // The repeated 12 is dropped, leaving Jodi 12 and 34.
        app.tap("Copy").type("etCopyDigits", "12 34 12").type("etCopyAmount", "10")
        assertTrue(app.shows("2 bets selected"))
        app.tap("Place Bets")
        placed(11, "gali")
        assertEquals(setOf("Andar 4 10", "Bahar 7 10", "Jodi 47 10", "Crossing 12 10", "Crossing 13 10", "Crossing 21 10", "Crossing 23 10",
            "Crossing 31 10", "Crossing 32 10", "Jodi 12 10", "Jodi 34 10"), bids("gali").toSet())
        // 11 bets of 10 leave 1000 − 110 = 890.
        eventually { assertEquals("890.00", balance()) }
    }
}
