/*
 * Covers the drawer's content screens against the stub backend: charts, game rates, videos,
 * contact, feedback and referral. Each test plants a session, opens a screen through the drawer
 * extension and reads views by id or visible text. Links the app hands to other apps are checked
 * through app.external, which the drawer extension clears before its final tap.
 */
package com.dallanix.app

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.start.AppDriver
import com.dallanix.app.ui.content.ChartDetailActivity
import com.dallanix.app.ui.content.ChartsActivity
import com.dallanix.app.ui.content.ContactActivity
import com.dallanix.app.ui.content.FeedbackActivity
import com.dallanix.app.ui.content.ReferralActivity
import com.dallanix.app.ui.content.VideosActivity
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.ui.special.SpecialListActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Opens Main, taps the menu button and then the drawer row with this label. */
fun AppDriver.drawer(label: String): AppDriver {
    // Launches a fresh main screen each time, so this works from any state. The PlayTest member of
    // the same name only taps.
    launch(MainActivity::class.java).tap("btnMenu")
    // Drops intents recorded while opening the drawer, so checks see only those from the row tap
    // and later taps.
    external.clear()
    return tap(label)
}

/**
 * Throws if the top activity has no TextView with this id.
 */
fun AppDriver.text(id: Int): String = top.findViewById<TextView>(id).text.toString()

class ContentTest : BackendTest() {

    @Test
    fun chartsListOpensChartDetailWithItsRows() {
        logIn()
        backend.declareResult("Kalyan", "137")
        app.drawer("Charts")
        assertTrue(app.top is ChartsActivity)
        // The list shows each market's latest result, for example Milan Day's seeded 128-1.
        assertTrue(app.shows("MILAN DAY") && app.shows("128-1"))
        app.tap("KALYAN")
        assertTrue(app.top is ChartDetailActivity)
        assertEquals("KALYAN", app.text(R.id.tvTitle))
        // texts gives the container's text views in order, four per row. So 1–3 are the cells
        // after the first row's leading text, filled only in their open part after the 137
        // declaration, and 4–7 are the whole seeded earlier row.
        val rows = app.texts(app.top.findViewById(R.id.rowsContainer))
        assertEquals(listOf("2025-01-07", "450", "92", "589"), rows.subList(4, 8))
        assertEquals(listOf("137", "1*", "***"), rows.subList(1, 4))
    }

    @Test
    fun chartDetailShowsEmptyChartsAndHidesTheCloseColumnOfThreeColumnCharts() {
        logIn()
        // Main Bazar has no results, so its detail screen shows the empty message.
        app.launch(ChartsActivity::class.java).tap("MAIN BAZAR")
        assertTrue(app.shows("No results yet"))
        // Gali's chart has three columns: the third column header is gone and each row reads date,
        // jodi, time.
        app.drawer("Gali Desawar").tap("btnChart")
        assertEquals("GALI", app.text(R.id.tvTitle))
        assertEquals(View.GONE, app.top.findViewById<View>(R.id.hC3).visibility)
        assertEquals(listOf("Date", "Jodi", "Time"), app.texts(app.top.findViewById<View>(R.id.hDate).parent as View))
        assertEquals(listOf("2025-01-07", "47", "11:30 PM"), app.texts(app.top.findViewById(R.id.rowsContainer)))
    }

    @Test
    fun ratesListShowsEveryGameRate() {
        logIn()
        app.drawer("Game Rates")
        assertTrue(app.top is SpecialListActivity)
        assertTrue(app.shows("Game Rates"))
        // Rates read as stake = payout, with two spaces on each side of the dot.
        assertTrue(app.shows("Single Digit  ·  ₹10 = ₹95"))
        assertTrue(app.shows("Jodi Digit  ·  ₹10 = ₹950"))
    }

    @Test
    fun videosShowCardsAndPlayOpensTheVideoUrl() {
        logIn()
        app.drawer("Videos")
        assertTrue(app.top is VideosActivity)
        assertTrue(app.shows("How to deposit") && app.shows("Add money with UPI, QR or bank transfer."))
        app.tap("Play")
        val i = app.external.single()
        assertEquals(Intent.ACTION_VIEW, i.action)
        assertEquals(backend.baseUrl + "videos/single-digit.mp4", i.dataString)
        assertEquals("video/*", i.type)
    }

    @Test
    fun contactRowsOpenWhatsAppDialerAndEmail() {
        logIn()
        app.drawer("Contact Us")
        assertTrue(app.top is ContactActivity)
        app.tap("WhatsApp").tap("Call Support").tap("support@dallanix.test")
        // One intent is recorded per row, in tap order.
        assertEquals(listOf("https://wa.me/919876500000", "tel:9876500000", "mailto:support@dallanix.test"), app.external.map { it.dataString })
        assertEquals(listOf(Intent.ACTION_VIEW, Intent.ACTION_DIAL, Intent.ACTION_SENDTO), app.external.map { it.action })
    }

    @Test
    fun feedbackSendsStarsAndTextToTheSupportWhatsApp() {
        logIn()
        app.drawer("Feedback")
        assertTrue(app.top is FeedbackActivity)
        app.tap("star4")
        // Tapping the fourth star fills stars 1–4 and leaves the fifth empty. The ids star1 to
        // star5 are looked up by name.
        assertEquals("★★★★☆", (1..5).joinToString("") { app.text(app.top.resources.getIdentifier("star$it", "id", app.top.packageName)) })
        app.type("etFeedback", "Quick payouts").tap("Submit Feedback")
        val uri = app.external.single().data!!
        assertEquals("wa.me", uri.host)
        assertEquals("/919876500000", uri.path)
        // The message carries the logged-in mobile, the rating out of 5 and the typed text, sent
        // as the text query parameter.
        assertEquals("Feedback from 9876543210\nRating: 4/5\n\nQuick payouts", uri.getQueryParameter("text"))
    }

    @Test
    fun feedbackNeedsTextAndSendsADashWithoutStars() {
        logIn()
        app.launch(FeedbackActivity::class.java).tap("Submit Feedback")
        // Empty text is refused with a toast and nothing is sent.
        assertEquals("Please write your feedback", ShadowToast.getTextOfLatestToast())
        assertTrue(app.external.isEmpty())
        app.type("etFeedback", "Hi").tap("Submit Feedback")
        // With no star tapped, the rating reads -/5.
        assertEquals("Feedback from 9876543210\nRating: -/5\n\nHi", app.external.single().data!!.getQueryParameter("text"))
    }

    @Test
    fun referralShowsCodeLinkAndCountsForEachPeriodAndCopiesAndShares() {
        // a friend joins today with the code and deposits; the seeded friend joined 10 days ago
        val f = runBlocking { RetrofitClient.api(prefs).register("New Friend", "9000000001", "1111", ref = "DX1001") }.body()!!.data!!
        // The friend's session is saved so the deposit below is made as the friend. logIn() later
        // replaces it with the seeded user's session.
        prefs.saveSession(f.token!!, null, null, null)
        runBlocking {
            val api = RetrofitClient.api(prefs)
            // Creates a 1000 deposit order and submits a reference for it, which then counts
            // toward the referrer's deposits.
            api.depositSubmitUtr(api.depositCreate("1000").body()!!.data!!.orderId!!, "UTR123456")
        }
        logIn()
        app.drawer("Refer & Earn")
        assertTrue(app.top is ReferralActivity)
        assertEquals("DX1001", app.text(R.id.tvRefCode))
        val link = backend.baseUrl + "register.php?ref=DX1001"
        assertEquals(link, app.text(R.id.tvRefLink))
        fun stats() = listOf(R.id.tvRefCount, R.id.tvDeposits, R.id.tvEarnings).joinToString(" ") { app.text(it) }
        // The all-time view shows two referred friends, ₹1000 of their deposits and ₹20 earned on
        // it.
        assertEquals("2 ₹1000.00 ₹20.00", stats())
        val seen = listOf("Today", "7 Days", "15 Days", "30 Days", "All").map { app.tap(it); stats() }
        // Today and 7 Days count only the new friend, while 15 Days and longer also include the
        // seeded friend from 10 days ago. The deposit was made today, so it appears in every
        // period.
        assertEquals(listOf("1 ₹1000.00 ₹20.00", "1 ₹1000.00 ₹20.00", "2 ₹1000.00 ₹20.00", "2 ₹1000.00 ₹20.00", "2 ₹1000.00 ₹20.00"), seen)

        val clip = app.top.getSystemService(ClipboardManager::class.java)
        app.tap("Copy Code")
        // Copy Code and Copy Link each replace the clipboard's primary clip, and only Copy Link
        // shows the toast.
        assertEquals("DX1001", clip.primaryClip!!.getItemAt(0).text)
        app.tap("Copy Link")
        assertEquals(link, clip.primaryClip!!.getItemAt(0).text)
        assertEquals("Link copied", ShadowToast.getTextOfLatestToast())
        app.tap("Share on WhatsApp")
        val share = app.external.single().data!!
        // Sharing opens a WhatsApp link whose text holds the code and the link.
        assertEquals("Join DallaNix with my code DX1001\n$link", share.getQueryParameter("text"))
    }
}
