/*
 * Drives the betting screens end to end against the stub backend. PlayTest logs in through the
 * login form and adds helpers that read bid history and balance back through the API. BettingTest
 * taps market tiles, fills amounts and checks what the server recorded. Bets are placed through
 * the UI and then checked inside eventually, because the app's calls finish after the taps return;
 * balance() also ties the server figure to what the app shows. Each test gets a fresh backend and
 * starts from the seeded user's ₹1000.00, so expected balances are 1000 minus the points staked.
 */
package com.dallanix.app

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.SubgameModel
import com.dallanix.app.ui.auth.LoginActivity
import com.dallanix.app.ui.play.*
import com.dallanix.app.util.WalletBalance
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Logged in, on a tall screen so every tile and number row is laid out. */
@Config(qualifiers = "w411dp-h2400dp")
abstract class PlayTest : BackendTest() {
    /**
     * Logs in by typing into the real login form, unlike logIn(), which plants a session directly.
     * languageSelected is set before the launch so that step counts as already done.
     */
    fun login() = app.also { prefs.languageSelected = true }.launch(LoginActivity::class.java)
        .type("etMobile", "9876543210").type("etPassword", "1234").tap("btnLogin")
    /**
     * Only taps. Unlike the top-level AppDriver.drawer in ContentTest it does not launch the main
     * screen first, so the current screen must have btnMenu.
     */
    fun drawer(row: String) = app.tap("btnMenu").tap(row)
    /**
     * Reads the bid history straight from the backend over the app's own Retrofit client, so
     * results reflect what the server stored rather than what the screen shows. body()!! and
     * data!! make a failed call throw, which eventually treats as a retry.
     */
    fun hist(tab: String = "main") = runBlocking { RetrofitClient.api(prefs).bidHistory(tab = tab).body()!!.data!! }
    /**
     * Flattens each bid to "subgame number amount", for example "Single Digit 3 20", so tests can
     * compare plain strings or sets.
     */
    fun bids(tab: String = "main") = hist(tab).bids!!.map { "${it.subGameName} ${it.number} ${it.amount}" }
    /** The stand-in's balance, checked to be the one the app shows. */
    fun balance(): String = hist().formattedBalance!!.also { assertEquals(it, WalletBalance.text.value) }
    /**
     * Returns the text of the most recent toast, or null if none has been shown.
     */
    fun toast() = ShadowToast.getTextOfLatestToast()?.toString()
    /** Retries [block] while the app and its calls run on (a slow network). */
    fun eventually(block: () -> Unit) {
        // Keeps the latest failure so it can be rethrown if every attempt fails.
        var last: Throwable? = null
        // Makes up to 40 attempts. The return inside repeat's inline lambda leaves eventually on
        // the first pass that does not throw, and each failure lets the app run with settle(5)
        // before the next try. Catching Throwable means both assertion errors and exceptions such
        // as a null body trigger a retry.
        repeat(40) { try { return block() } catch (e: Throwable) { last = e; app.settle(5) } }
        // All 40 tries failed, so the last error is rethrown and the report shows the final
        // mismatch.
        throw last!!
    }
    /**
     * Waits until the backend holds exactly n bids in the given history tab.
     */
    fun placed(n: Int, tab: String = "main") = eventually { assertEquals(n, bids(tab).size) }

    /** Types into the amount field of the row labelled [label] (the [nth] such row). */
    fun amt(label: String, v: String, nth: Int = 0): com.dallanix.app.start.AppDriver {
        // Matches are collected in depth-first order, so nth picks among rows that share the same
        // label.
        val hits = ArrayList<EditText>()
        // A group matches when one direct child is a non-editable TextView whose text equals label
        // exactly; its first EditText child is then taken. The walk still descends into every
        // child, so nested rows are found too.
        fun walk(x: View) {
            // Returns on plain views and prunes subtrees that are not shown, so rows in hidden
            // tabs are never matched.
            if (x !is ViewGroup || !x.isShown) return
            val kids = (0 until x.childCount).map { x.getChildAt(it) }
            if (kids.any { it is TextView && it !is EditText && it.text.toString() == label }) kids.filterIsInstance<EditText>().firstOrNull()?.let { hits += it }
            kids.forEach(::walk)
        }
        // Starts from the top activity's window root, which covers the whole screen including any
        // dialogs drawn inside that window.
        walk(app.top.window.decorView)
        // Throws IndexOutOfBoundsException when fewer than nth + 1 rows carry the label. setText
        // fires the field's text listeners, and settle(2) then lets the screen update.
        hits[nth].setText(v)
        return app.settle(2)
    }
}

class BettingTest : PlayTest() {

    @Test
    fun marketSubgamesSessionsLockAndTiles() {
        // Kalyan is game 1 in the seed, and its Open tab lists the jodi and sangam tiles.
        login().tap("Kalyan")
        assertTrue(app.top is SubgamesActivity)
        assertTrue(app.shows("Jodi Digit") && app.shows("Full Sangam"))
        app.tap("tabClose")
        // Switching to the close session drops tiles that need the open session, such as Jodi
        // Digit and Half Sangam A, while pana tiles stay.
        assertTrue(app.shows("● CLOSE session") && app.shows("Single Pana") && !app.shows("Jodi Digit") && !app.shows("Half Sangam A"))
        app.tap("tabOpen")
        // Maps each tile to the screen it opens, its mode or play_kind extra ("null" when the
        // intent has neither), and whether red_only or bulk is set. For example, Red Jodi opens
        // FilteredNumberBetActivity in jodi mode with red_only true.
        val routes = mapOf(
            "Single Digit" to "SingleDigitActivity null false", "Single Digit Bulk" to "SingleDigitActivity null true",
            "Jodi Digit" to "FilteredNumberBetActivity jodi false", "Red Jodi" to "FilteredNumberBetActivity jodi true",
            "Single Pana" to "FilteredNumberBetActivity single_panna false", "Single Pana Bulk" to "FilteredNumberBetActivity single_panna true",
            "Double Pana" to "FilteredNumberBetActivity double_panna false", "Triple Pana" to "FilteredNumberBetActivity triple_panna false",
            "SP Motor" to "MotorPlayActivity sp_motor false", "DP Motor" to "MotorPlayActivity dp_motor false",
            "Odd Even" to "PlaceBetActivity odd_even false", "Half Sangam A" to "PlaceBetActivity half_sangam_a false",
            "Half Sangam B" to "PlaceBetActivity half_sangam_b false", "Full Sangam" to "PlaceBetActivity full_sangam false",
            "Pana Family" to "PlaceBetActivity family false", "Panel Group" to "PlaceBetActivity panel false",
            "Cycle Patti" to "PlaceBetActivity cycle false", "Jodi Family" to "PlaceBetActivity generic false")
        routes.forEach { (tile, want) ->
            val i = app.tap(tile).top.intent
            assertEquals(tile, want, "${app.top.javaClass.simpleName} ${i.getStringExtra("mode") ?: i.getStringExtra("play_kind")} ${i.getBooleanExtra("red_only", false) || i.getBooleanExtra("bulk", false)}")
            // Every tile passes the same market context: game id 1, the market name, the open
            // session and the ₹10–₹10000 limits that the bet screens check later.
            assertEquals(listOf(1, "Kalyan", "open", 10.0, 10000.0), listOf(i.getIntExtra("game_id", 0), i.getStringExtra("game_name"), i.getStringExtra("bet_on"), i.getDoubleExtra("min_bet", 0.0), i.getDoubleExtra("max_bet", 0.0)))
            // Back returns to the subgame list so the next tile can be tapped.
            app.back()
        }
        // Half Sangam A also carries its subgame id, 11.
        assertEquals(11, app.tap("Half Sangam A").top.intent.getIntExtra("sub_id", 0))
        app.back()
        // Declaring both the open and close results for Kalyan makes the next refresh lock the
        // market and hide every tile.
        backend.declareResult("Kalyan", "128", "456")
        app.tap("btnRefresh")
        assertTrue(app.shows("Betting locked") && app.shows("Closed for today") && !app.shows("Single Digit"))
    }

    @Test
    fun closeOnlyMarketDisablesOpenSession() {
        // Milan Day has its open result declared in the seed, so only the close session is
        // offered.
        login().tap("Milan Day")
        assertTrue(app.shows("Close only · Open result declared") && app.shows("● CLOSE session") && !app.shows("Jodi Digit"))
        // The open tab is disabled but still tapped, and the tap must show a toast instead of
        // switching session.
        assertFalse(app.find("tabOpen")!!.isEnabled)
        app.tap("tabOpen")
        assertEquals("Open session not available", toast())
        // Tiles then open in the close session.
        assertEquals("close", app.tap("Single Digit").top.intent.getStringExtra("bet_on"))
    }

    @Test
    fun singleDigitSeparateAndBulk() {
        login().tap("Kalyan").tap("Single Digit")
        // Two separate amounts, 20 on digit 3 and 30 on digit 7, cost 50: 1000 − 50 = 950.
        amt("3", "20"); amt("7", "30")
        app.tap("Place Bids")
        eventually { assertEquals("950.00", balance()) }
        assertEquals("Placed 2 bid(s)", toast())
        // Bulk mode applies one amount, 10, to all ten digits 0–9, costing 100 more: 950 − 100 =
        // 850. That leaves 2 + 10 = 12 bids.
        app.back().tap("Single Digit Bulk").type("etBulkAmount", "10").tap("Select All").tap("Place Bids")
        eventually { assertEquals("850.00", balance()) }
        val b = bids()
        assertEquals(12, b.size)
        assertTrue(b.containsAll(listOf("Single Digit 3 20", "Single Digit 7 30", "Single Digit Bulk 0 10", "Single Digit Bulk 9 10")))
    }

    @Test
    fun filteredNumberBets() {
        // A digit button is tapped first so the number rows it lists include 47.
        login().tap("Kalyan").tap("Jodi Digit").tap("4")
        amt("47", "10").tap("Place Bids")
        placed(1)
        app.back().tap("Red Jodi")
        // Red Jodi lists only its own set of jodis, here including 16 and 94 but not 47.
        assertTrue(app.shows("16") && app.shows("94") && !app.shows("47"))
        amt("16", "10").tap("Place Bids")
        placed(2)
        app.back().tap("Single Pana").tap("6")
        amt("123", "10").tap("Place Bids")
        placed(3)
        app.back().tap("Double Pana").tap("4")
        amt("112", "10").tap("Place Bids")
        placed(4)
        app.back().tap("Triple Pana")
        amt("000", "10").tap("Place Bids")
        placed(5)
        // Bulk pana uses one amount of 20, and tapping the numbers 127 and 136 makes two bids in a
        // single place.
        app.back().tap("Single Pana Bulk").type("etBulkAmount", "20").tap("127").tap("136").tap("Place Bids")
        placed(7)
        assertEquals("Placed 2 bid(s)", toast())
        // Five bids of 10 and two of 20 cost 90, so 1000 − 90 = 910.
        eventually { assertEquals("910.00", balance()) }
        assertEquals(setOf("Jodi Digit 47 10", "Red Jodi 16 10", "Single Pana 123 10", "Double Pana 112 10", "Triple Pana 000 10",
            "Single Pana Bulk 127 20", "Single Pana Bulk 136 20"), bids().toSet())
    }

    @Test
    fun placeBetKinds() {
        // Each single-bet screen returns to the subgame list on success, so the next tile is
        // tapped without going back.
        login().tap("Kalyan").tap("Odd Even").type("etNumber", "1").type("etPoints", "10").tap("Place Bid")
        eventually { assertEquals("Bet placed successfully", toast()) }
        assertTrue(app.top is SubgamesActivity)
        app.tap("Half Sangam A").type("etNumber", "128").type("etDigit2", "5").type("etPoints", "10").tap("Place Bid")
        // Same inputs as the bid above, but btnSwapHalf turns the form into Half Sangam B in the
        // open session. The bid is stored as "5|128", digit first, unlike the A bid "128|5".
        app.tap("Half Sangam A").type("etNumber", "128").type("etDigit2", "5").type("etPoints", "10").tap("btnSwapHalf")
        assertTrue(app.shows("Half Sangam B · OPEN"))
        app.tap("Place Bid")
        app.tap("Half Sangam B").type("etNumber", "3").type("etDigit2", "456").type("etPoints", "10").tap("Place Bid")
        app.tap("Full Sangam").type("etNumber", "128").type("etDigit2", "456").type("etPoints", "10").tap("Place Bid")
        app.tap("Panel Group").type("etNumber", "123").type("etPoints", "10").tap("Place Bid")
        app.tap("Cycle Patti").type("etNumber", "145").type("etPoints", "10").tap("Place Bid")
        app.tap("Jodi Family").type("etNumber", "12").type("etPoints", "10").tap("Place Bid")
        // Eight bids of 10 in all, which is why the balance below is 920.
        eventually { assertEquals(setOf("Odd Even 1 10", "Half Sangam A 128|5 10", "Half Sangam B 5|128 10", "Half Sangam B 3|456 10",
            "Full Sangam 128|456 10", "Panel Group 123 10", "Cycle Patti 145 10", "Jodi Family 12 10"), bids().toSet()) }
        eventually { assertEquals("920.00", balance()) }
    }

    @Test
    fun pointsOutsideLimitsAreRefused() {
        login().tap("Kalyan").tap("Odd Even").type("etNumber", "1")
        // 9 and 10001 sit just outside the ₹10–₹10000 limits passed in the intent, and the screen
        // refuses both.
        for (p in listOf("9", "10001")) {
            app.type("etPoints", p).tap("Place Bid")
            assertEquals("Points must be between ₹10 and ₹10000", toast())
        }
        app.back().tap("Single Digit")
        // 5 is below the per-bid minimum and is refused by the screen.
        amt("3", "5").tap("Place Bids")
        assertEquals("Each bid must be between ₹10 and ₹10000", toast())
        // 5000 is within the limits but above the 1000 balance, so the backend refuses it. The
        // toast only appears after the call returns, hence eventually.
        amt("3", "5000").tap("Place Bids")
        eventually { assertEquals("Insufficient balance", toast()) }
        // A two-digit open panna fails the Half Sangam A format check.
        app.back().tap("Half Sangam A").type("etNumber", "12").type("etDigit2", "5").type("etPoints", "10").tap("Place Bid")
        assertEquals("A: Open panna = 3 digits, Close digit = 0–9", toast())
        // None of the attempts created a bid, so the history is empty and the balance is
        // unchanged.
        assertEquals(emptyList<String>(), bids())
        eventually { assertEquals("1000.00", balance()) }
    }

    @Test
    fun panaFamilyPreviewAndOneCallPerGroup() {
        // 156 resolves to the family headed 115: six panas, split into two single and four double
        // panas, staked at 10 each.
        login().tap("Kalyan").tap("Pana Family").type("etNumber", "156").type("etPoints", "10")
        assertTrue(app.shows("Family 115 · 6 panas (SP 2 · DP 4 · TP 0)") && app.shows("115, 110, 156, 160, 566, 660") && app.shows("6 × ₹10 = ₹60 total"))
        // Place Family Bids is followed by a Place confirmation before anything is sent.
        app.tap("Place Family Bids").tap("Place")
        eventually { assertEquals("6 family bids placed · ₹60", toast()) }
        eventually { assertEquals("940.00", balance()) }
        // Bids are recorded under each pana's own group, Single Pana or Double Pana, not under
        // Pana Family.
        eventually { assertEquals(setOf("Single Pana 156 10", "Single Pana 160 10", "Double Pana 115 10", "Double Pana 110 10", "Double Pana 566 10", "Double Pana 660 10"), bids().toSet()) }
        // 200 each: the DP group (4 × 200) goes through, the SP group (2 × 200) finds too little left.
        app.tap("Pana Family").type("etNumber", "156").type("etPoints", "200").tap("Place Family Bids").tap("Place")
        // The toast joins the count from the group that succeeded with the error from the group
        // that failed.
        eventually { assertEquals("4 family bids placed · Insufficient balance", toast()) }
        // 940 − 800 = 140; the refused group took nothing.
        eventually { assertEquals("140.00", balance()) }
        app.back().tap("Pana Family").type("etNumber", "651").type("etPoints", "10")
        // 651 has the same digits as 156 in another order but is not in the chart, so the preview
        // reports that instead.
        assertTrue(app.shows("Panel not in Family chart"))
    }

    @Test
    fun spAndDpMotor() {
        // Motor 1234 gives one single pana for each set of three distinct digits: 123, 124, 134
        // and 234. That is four bids, ₹40 at 10 each.
        login().tap("Kalyan").tap("SP Motor").type("etMotor", "1234").type("etPoints", "10").tap("Add")
        assertTrue(app.shows("4 bids") && app.shows("Total ₹40") && app.shows("134"))
        app.type("etMotor", "123").tap("Add")
        // Three digits are refused before any bid is built.
        assertEquals("Motor needs min 4 digits", toast())
        app.tap("Place Bids").tap("Place")
        assertTrue(app.top is SubgamesActivity)
        // DP Motor on the same digits lists 12 panas with a doubled digit, such as 344.
        app.tap("DP Motor").type("etMotor", "1234").type("etPoints", "10").tap("Add")
        assertTrue(app.shows("12 bids") && app.shows("344"))
        app.tap("Place Bids").tap("Place")
        // 16 motor bids at 10 cost 160: 1000 − 160 = 840.
        eventually { assertEquals("840.00", balance()) }
        assertEquals(4, bids().count { it.startsWith("SP Motor") })
        assertEquals(12, bids().count { it.startsWith("DP Motor") })
    }

    @Test
    fun openSessionOnlyRule() {
        // isOpenSessionOnly is true for an explicit openOnly flag or for names such as Red Jodi
        // and Half Sangam B. A longer name containing Jodi, and Single Pana, stay false.
        assertTrue(SubgameModel(name = "Single Digit", openOnly = true).isOpenSessionOnly())
        assertTrue(SubgameModel(name = "Red Jodi").isOpenSessionOnly())
        assertTrue(SubgameModel(name = "Half Sangam B").isOpenSessionOnly())
        assertFalse(SubgameModel(name = "Pana Family Jodi").isOpenSessionOnly())
        assertFalse(SubgameModel(name = "Single Pana").isOpenSessionOnly())
    }
}
