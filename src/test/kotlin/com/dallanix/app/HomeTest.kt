/*
 * Tests the main screen through ShellTest's helpers: the market list with its status badges and
 * closed-market dialogs, the search box, the daily win popup, and how declared results and
 * deposits reach the bids list, badges and balance header. Backend changes are made through API
 * calls or result declarations, and waitFor then awaits the screen, since updates arrive later.
 */
package com.dallanix.app

import android.content.Intent
import android.view.View
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.ui.play.SubgamesActivity
import com.dallanix.app.util.WalletBalancePoller
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate

class HomeTest : ShellTest() {

    /**
     * Market names as listed, top to bottom.
     */
    private fun names() = all(R.id.tvMarketName)
    private fun hint() = all(R.id.tvMarketSearchHint).joinToString()
    /**
     * Texts of the dialog now shown. This throws a NullPointerException when no dialog is open.
     */
    private fun dialogTexts() = app.texts(app.dialog()!!.window!!.decorView)

    @Test
    fun homeShowsMarketsBadgesNoticeDialogsAndShortcuts() {
        login()
        assertEquals("Welcome to DallaNix! Results are declared on time.  •  Withdrawals are processed 10 AM - 8 PM.", text(R.id.tvNotice))
        assertEquals(listOf("KALYAN", "MILAN DAY", "MAIN BAZAR", "RAJDHANI NIGHT"), names())
        // Badges read status | open panna • jodi • close panna | button, with stars for results
        // not yet declared. Milan Day shows only its open part, 128 • 1.
        assertEquals("Open | *** • ** • *** | Play", badge("Kalyan"))
        assertEquals("Close only | 128 • 1 | Play", badge("Milan Day"))
        assertEquals("Closed | *** • ** • *** | Closed", badge("Main Bazar"))
        assertEquals("Holiday | *** • ** • *** | Holiday", badge("Rajdhani Night"))
        mapOf("Main Bazar" to "09:40 PM – 12:05 AM", "Rajdhani Night" to "09:30 PM – 11:40 PM").forEach { (m, times) ->
            card(m).findViewById<View>(R.id.btnLocked).performClick(); app.settle()
            assertTrue(dialogTexts().containsAll(listOf("Market Closed", m, times)))
            app.tap("btnMcClose")
            assertNull(app.dialog())
        }
        card("Milan Day").findViewById<View>(R.id.btnPlay).performClick(); app.settle()
        assertTrue(app.top is SubgamesActivity)
        // Play on a close-only market opens the subgames screen with close as the default session.
        assertEquals(listOf(2, "Milan Day", "close"), app.top.intent.run { listOf(getIntExtra("game_id", 0), getStringExtra("game_name"), getStringExtra("default_bet_on")) })
        app.back()
        mapOf("btnAddMoney" to "DepositActivity", "btnWithdraw" to "WithdrawActivity", "btnGaliDesawar" to "SpecialListActivity gali").forEach { (b, want) ->
            app.tap(b)
            assertEquals(want, "${app.top.javaClass.simpleName} ${app.top.intent.getStringExtra("kind") ?: ""}".trim())
            // Backs out until the main screen is on top, however many screens the shortcut opened.
            while (app.top !is MainActivity) app.back()
        }
        app.tap("btnWhatsApp")
        assertEquals(Intent.ACTION_VIEW to "https://wa.me/919876500000", app.external.last().let { it.action to it.dataString })
    }

    @Test
    fun searchFiltersByNameInitialsAndStatusAndSurvivesARefresh() {
        login()
        // Queries are trimmed and matched without regard to case against names, initials (rn for
        // Rajdhani Night) and status. CLOSE matches both Close only and Closed.
        mapOf(" mil " to "1 market found: MILAN DAY", "rn" to "1 market found: RAJDHANI NIGHT",
            "CLOSE" to "2 markets found: MILAN DAY, MAIN BAZAR", "zzz" to "0 matches: ").forEach { (q, want) ->
            app.type("etMarketSearch", q)
            assertEquals(q, want, hint() + ": " + names().joinToString())
        }
        assertTrue(app.shows("No markets found"))
        app.tap("Clear search")
        // Clearing the search empties the summary line and restores all four markets.
        assertEquals(": KALYAN, MILAN DAY, MAIN BAZAR, RAJDHANI NIGHT", hint() + ": " + names().joinToString())
        app.type("etMarketSearch", "kal").tap("btnRefresh")
        // The typed query is reapplied to the refreshed list.
        assertEquals("1 market found: KALYAN", hint() + ": " + names().joinToString())
    }

    @Test
    fun winPopupShowsOnceForEachWinSummaryOfTheDay() {
        login()
        assertNull(app.dialog())
        api { placeBet(1, 1, "1", "10", "open") }
        backend.declareResult("Kalyan", "137")
        // The bet on 1 in Kalyan's open session wins once 137 is declared, paying 95 for 10.
        waitFor { app.dialog() != null }
        assertTrue(dialogTexts().containsAll(listOf("You Won ₹95.00", "1 winning bet today  •  Good Luck!")))
        // The shown popup is remembered by date, win count and total, so the same summary is not
        // shown again.
        assertEquals("${LocalDate.now()}-1-95.0", prefs.lastWinPopupKey)
        app.tap("Awesome!").tap("btnRefresh")
        // Refreshing with an unchanged summary shows no popup.
        assertNull(app.dialog())
        api { placeBet(2, 1, "2", "10", "close") }
        backend.declareResult("Milan Day", close = "156")
        waitFor { app.dialog() != null }
        // A second win changes the count and total, which gives a new key and a new popup with the
        // day's sums.
        assertTrue(dialogTexts().containsAll(listOf("You Won ₹190.00", "2 winning bets today  •  Good Luck!")))
    }

    @Test
    fun declaredResultsReloadBidsAndHomeAndWalletChangedKeepsTheHeader() {
        login()
        api { placeBet(1, 1, "1", "10", "open") }
        api { placeBet(1, 1, "2", "10", "close") }
        api { placeBet(2, 1, "2", "10", "close") }
        // Three bets of 10 leave 970.
        waitFor { header() == "₹970.00" }
        app.tap("Bids")
        waitFor { all(R.id.tvBidStatus) == listOf("⏳ Pending", "⏳ Pending", "⏳ Pending") }
        backend.declareResult("Kalyan", "137")
        // Only the open-session bet on 1 wins from 137: 970 + 95 = 1065.
        waitFor { all(R.id.tvBidStatus) == listOf("⏳ Pending", "⏳ Pending", "✓ Won") && header() == "₹1065.00" }
        app.tap("fabHome")
        assertEquals("Close only | 137 • 1 | Play", badge("Kalyan"))
        backend.declareResult("Kalyan", close = "156")
        // Close 156 completes Kalyan and the close bet on 2 wins, giving 1160.
        waitFor { badge("Kalyan") == "Closed | 137 • 12 • 156 | Closed" && header() == "₹1160.00" }
        app.tap("Support")
        // With the poller stopped, the header still reaches 1255, so this change arrives by a
        // route other than the poller.
        WalletBalancePoller.stop()
        backend.declareResult("Milan Day", close = "156")
        waitFor { header() == "₹1255.00" }
    }

    @Test
    fun balancePollerKeepsEveryBalanceViewCurrent() {
        login()
        app.tap("btnGaliDesawar")
        assertEquals("₹1000.00", text(R.id.tvHeaderBal))
        deposit("500")
        // A 500 deposit reaches the header on a screen other than the main one, and the main
        // screen shows it after going back.
        waitFor(250) { text(R.id.tvHeaderBal) == "₹1500.00" }
        app.back()
        assertEquals("₹1500.00", header())
    }
}
