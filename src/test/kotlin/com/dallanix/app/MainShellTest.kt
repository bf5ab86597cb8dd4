/*
 * Drives the logged-in main shell against the test backend. ShellTest signs in through the real
 * login form and waits for the home markets. It also offers helpers that read the header balance,
 * the fragment in the main container and the texts on market cards. MainShellTest uses them to
 * check the refresh button, the drawer rows, the bottom tabs and the back-press order, how the
 * open-tab extra picks the first page, and the notice board. The helpers read whichever activity
 * is on top, so they only make sense while the screen they inspect is in front.
 */
package com.dallanix.app

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.data.api.ApiService
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.ui.auth.LoginActivity
import com.dallanix.app.ui.content.NoticeActivity
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.ui.play.SubgamesActivity
import com.dallanix.app.util.RealtimeResultsWatcher
import com.dallanix.app.util.WalletBalancePoller
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Logged in on a tall screen (every drawer row and market card laid out). */
@Config(qualifiers = "w411dp-h2400dp")
abstract class ShellTest : BackendTest() {
    /** The watcher and poller are app-wide singletons: a shell left open by an earlier test must not hold them. */
    @Before
    fun freeSingletons() { RealtimeResultsWatcher.stop(); WalletBalancePoller.stop() }

    /**
     * Builds the API from the test's prefs and runs one suspend call on it, blocking the test
     * thread until it returns. The open-tab test uses it to get a login token, and deposit uses it
     * to create and submit an order.
     */
    fun <T> api(call: suspend ApiService.() -> T): T = runBlocking { RetrofitClient.api(prefs).call() }

    /**
     * Marks the language as already chosen so the start flow does not go to language selection. It
     * then signs in with the demo account and returns the shell once the KALYAN market is on
     * screen.
     */
    fun login(): MainActivity {
        prefs.languageSelected = true
        app.launch(LoginActivity::class.java).type("etMobile", "9876543210").type("etPassword", "1234").tap("btnLogin")
        waitFor { app.top is MainActivity && app.shows("KALYAN") }
        return app.top as MainActivity
    }

    /**
     * Checks cond up to rounds times, calling app.settle(5) between checks. If cond never holds, a
     * last check fails with app.describe() as the message. With the default of 60 rounds that is
     * at most 60 settles before giving up.
     */
    fun waitFor(rounds: Int = 60, cond: () -> Boolean) {
        repeat(rounds) { if (cond()) return; app.settle(5) }
        assertTrue(app.describe(), cond())
    }

    /**
     * Creates an order for the amount and submits a UTR against its order id. The !! chain throws
     * at once if the backend returns no body, data or order id.
     */
    fun deposit(amount: String) = api { depositSubmitUtr(depositCreate(amount).body()!!.data!!.orderId!!, "UTR123456") }
    /**
     * Reads from the top activity only, so it fails if that screen has no view with this id.
     */
    fun text(id: Int): String = app.top.findViewById<TextView>(id).text.toString()
    fun header() = text(R.id.tvHeaderBalance)
    /**
     * The cast fails if the top screen is not MainActivity, and !! fails if the container holds no
     * fragment.
     */
    fun page(): String = (app.top as MainActivity).supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.javaClass.simpleName

    /** The shown texts of the views with this id, in screen order. */
    fun all(id: Int, root: View = app.top.window.decorView): List<String> =
        if (!root.isShown) emptyList()
        else (if (root.id == id && root is TextView) listOf(root.text.toString()) else emptyList()) +
            ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(id, g.getChildAt(it)) } } ?: emptyList())

    /**
     * Matches the name upper-cased, so card("Kalyan") finds the card labelled KALYAN. Only
     * children laid out in marketsList are searched, which is why the base class config uses a
     * tall screen. first throws when no card matches.
     */
    fun card(name: String): View = app.top.findViewById<ViewGroup>(R.id.marketsList).let { l ->
        (0 until l.childCount).map { l.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvMarketName).text == name.uppercase() }
    }

    /** A market card as "badge | result | button". */
    fun badge(name: String) = listOf(R.id.tvStatusBadge, R.id.tvResultDisplay, R.id.btnPlay, R.id.btnLocked).flatMap { all(it, card(name)) }.joinToString(" | ")
}

/**
 * Each test except the open-tab one starts from login(). The open-tab test saves a session itself
 * and builds MainActivity directly.
 */
class MainShellTest : ShellTest() {

    /**
     * Back-press checks use this to confirm that back closes the start-side drawer before doing
     * anything else.
     */
    private fun drawerOpen() = app.top.findViewById<DrawerLayout>(R.id.drawerLayout).isDrawerOpen(GravityCompat.START)

    /**
     * Opens the drawer, then clicks the row whose label text is exactly the given label and lets
     * the app settle. Only rows currently attached to rvDrawer are searched, and first throws if
     * none match.
     */
    private fun drawerRow(label: String) {
        app.tap("btnMenu")
        val rv = app.top.findViewById<RecyclerView>(R.id.rvDrawer)
        (0 until rv.childCount).map { rv.getChildAt(it) }.first { it.findViewById<TextView>(R.id.tvLabel).text == label }.performClick()
        app.settle()
    }

    /**
     * The poller is stopped so nothing but the refresh button can pick up the 500 deposit or the
     * new notice. Settling alone must leave ₹1000.00 in the header.
     */
    @Test
    fun headerShowsBalanceAndRefreshReloadsItAndThePage() {
        login()
        assertEquals("₹1000.00", header())
        WalletBalancePoller.stop()
        deposit("500")
        backend.notice = listOf("Sunday is a holiday.")
        app.settle()
        assertEquals("₹1000.00", header())
        app.tap("btnRefresh")
        assertEquals("Refreshed", ShadowToast.getTextOfLatestToast())
        // 1000 plus the 500 deposit. The same refresh also updates the drawer balance and the
        // notice line.
        assertEquals("₹1500.00", header())
        assertEquals("₹1500.00", text(R.id.tvDrawerBal))
        assertEquals("Sunday is a holiday.", text(R.id.tvNotice))
    }

    /**
     * For each row in the map, the drawer either swaps the shell's page or opens another activity.
     * That activity is checked with its extras, and back must return to the shell with the drawer
     * closed. Share App is checked last, through the intent it sends out.
     */
    @Test
    fun everyDrawerRowOpensWhatItNamesAndShareSendsTheLink() {
        login()
        assertEquals("Demo User", text(R.id.tvDrawerName))
        mapOf(
            "Gali Desawar" to "SpecialListActivity kind=gali", "Starline" to "SpecialListActivity kind=starline",
            "Charts" to "ChartsActivity", "Game Rates" to "SpecialListActivity kind=rates", "Wallet" to "WalletFragment",
            "Deposit History" to "HistoryActivity type=deposit", "Withdrawal History" to "HistoryActivity type=withdraw",
            "Transaction History" to "PassbookFragment", "Bid History" to "BidsFragment", "Videos" to "VideosActivity",
            "Notifications" to "NotificationsActivity", "Notice Board" to "NoticeActivity", "Contact Us" to "ContactActivity",
            "Feedback" to "FeedbackActivity", "Language" to "LanguageActivity", "Check Updates" to "AppUpdateActivity",
            "Refer & Earn" to "ReferralActivity", "Settings" to "ProfileFragment", "Home" to "HomeFragment",
        ).forEach { (label, want) ->
            drawerRow(label)
            val top = app.top
            // Pages are compared by fragment name. Other screens are compared by class name
            // followed by key=value for each intent extra, e.g. "SpecialListActivity kind=gali",
            // so the right activity with a wrong or missing extra still fails.
            val got = if (top is MainActivity) page()
                else (listOf(top.javaClass.simpleName) + top.intent.extras?.keySet().orEmpty().map { "$it=${top.intent.extras!!.get(it)}" }).joinToString(" ")
            assertEquals(label, want, got)
            // Only a separate activity needs a back press. In both cases the shell must end in
            // front with its drawer shut.
            if (top !is MainActivity) app.back()
            assertTrue(label, app.top is MainActivity && !drawerOpen())
        }
        // Share opens nothing inside the app. The last intent recorded in app.external must be a
        // chooser wrapping a SEND intent whose text ends with a colon, a newline and the backend's
        // download-app.php link.
        drawerRow("Share App")
        val chooser = app.external.last()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(":\n${backend.baseUrl}download-app.php"))
    }

    /**
     * Each tab and the wallet chip replaces the page. Back then runs in three stages: it closes
     * the drawer, then leaves a non-home page for Home, then on Home asks before exiting. Stay
     * keeps the activity alive and Exit App finishes it.
     */
    @Test
    fun bottomTabsSwapPagesAndBackClosesDrawerThenGoesHomeThenAsksToExit() {
        val main = login()
        mapOf("Bids" to "BidsFragment", "Passbook" to "PassbookFragment", "Funds" to "WalletFragment",
            "Support" to "SupportFragment", "fabHome" to "HomeFragment", "chipWallet" to "WalletFragment")
            .forEach { (tab, want) -> app.tap(tab); assertEquals(tab, want, page()) }
        app.tap("btnMenu")
        assertTrue(drawerOpen())
        app.back()
        // With the drawer open, back only closes it, so the Wallet page opened by chipWallet is
        // still shown.
        assertFalse(drawerOpen())
        assertEquals("WalletFragment", page())
        app.back()
        assertEquals("HomeFragment", page())
        app.back()
        assertTrue(app.dialog() != null && app.shows("Exit App"))
        app.tap("Stay")
        assertNull(app.dialog())
        assertFalse(main.isFinishing)
        app.back().tap("Exit App")
        assertTrue(main.isFinishing)
    }

    /**
     * On start the tab extra is clamped into range: -1 rises to 0 and gives Bids, while 7 drops to
     * the last tab and gives Support. No extra gives Home. On a new intent an out-of-range value
     * is ignored instead of clamped.
     */
    @Test
    fun openTabExtraIsClampedOnStartAndOnlyInRangeOnNewIntent() {
        // Stores a real token from the backend's login so MainActivity can be built without the
        // login screen.
        prefs.saveSession(api { login("9876543210", "1234") }.body()!!.data!!.token!!, "Demo User", "9876543210", "1000.00")
        // Adds EXTRA_OPEN_TAB only when tab is non-null, so null tests the case with no extra at
        // all.
        fun start(tab: Int?) = Robolectric.buildActivity(MainActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).apply { tab?.let { putExtra(MainActivity.EXTRA_OPEN_TAB, it) } }).setup()
        fun page(c: org.robolectric.android.controller.ActivityController<MainActivity>) =
            c.get().supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!.javaClass.simpleName
        // Each controller is destroyed right after its page is read, so only one shell is alive at
        // a time.
        assertEquals(listOf("HomeFragment", "SupportFragment", "BidsFragment", "PassbookFragment"),
            listOf(null, 7, -1, 1).map { t -> start(t).let { c -> page(c).also { c.destroy() } } })
        val c = start(3)
        assertEquals("WalletFragment", page(c))
        // 9 is out of range and leaves Wallet in place, 0 switches to Bids, and an intent with no
        // extra changes nothing.
        c.newIntent(Intent().putExtra(MainActivity.EXTRA_OPEN_TAB, 9))
        assertEquals("WalletFragment", page(c))
        c.newIntent(Intent().putExtra(MainActivity.EXTRA_OPEN_TAB, 0))
        assertEquals("BidsFragment", page(c))
        c.newIntent(Intent())
        assertEquals("BidsFragment", page(c))
        // Recreated on Bids, back still goes Home first.
        c.recreate().get().onBackPressedDispatcher.onBackPressed()
        assertEquals("HomeFragment", page(c))
        c.destroy()
    }

    /**
     * The bell opens the notice board with one card per notice line. Each card is labelled in
     * order (Notice 1, Notice 2) above its text. With the backend's list emptied, the board shows
     * No notices and no text cards.
     */
    @Test
    fun noticeBoardFromTheBellShowsOneCardALineOrItsEmptyState() {
        login()
        app.tap("btnBell")
        assertTrue(app.top is NoticeActivity)
        assertEquals(listOf("📢  Notice 1", "📢  Notice 2"), all(R.id.tvLabel))
        assertEquals(listOf("Welcome to DallaNix! Results are declared on time.", "Withdrawals are processed 10 AM - 8 PM."), all(R.id.tvText))
        app.back()
        // Emptied before the second visit so the next load returns no notices.
        backend.notice = emptyList()
        // Reaches the bell from a second screen: Kalyan's Play button opens the subgames screen,
        // which must offer the bell too.
        card("Kalyan").findViewById<View>(R.id.btnPlay).performClick()
        app.settle()
        assertTrue(app.top is SubgamesActivity)
        app.tap("btnBell")
        assertTrue(app.top is NoticeActivity)
        assertTrue(all(R.id.tvText).isEmpty() && app.shows("No notices"))
    }
}
