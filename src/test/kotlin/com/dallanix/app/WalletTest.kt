/*
 * Checks the wallet screens end to end against the backend, starting from the seeded user logged
 * in with a ₹1000.00 balance. Most tests drive the UI through app.tap and app.type, then read
 * results back from toasts, view texts and the transaction rows collected by rows(). api() calls
 * the ApiService directly to build backend state without the UI. The expected balances follow the
 * backend's deposit bonus slabs, so a ₹1000 deposit becomes ₹1050 and a ₹5000 deposit becomes
 * ₹5300.
 */
package com.dallanix.app

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.api.ApiService
import com.dallanix.app.ui.account.BankDetailsActivity
import com.dallanix.app.ui.auth.LoginActivity
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.ui.wallet.DepositActivity
import com.dallanix.app.ui.wallet.HistoryActivity
import com.dallanix.app.ui.wallet.WalletTxActivity
import com.dallanix.app.ui.wallet.WithdrawActivity
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

class WalletTest : BackendTest() {

    /**
     * One rendered transaction: its description, its signed amount text with that text's colour,
     * and its date line.
     */
    private class Row(val desc: String, val amount: String, val color: Int, val date: String)

    @Before
    fun login() {
        /**
         * Set before LoginActivity starts, so the login screen is the first one reached. The
         * mobile number and MPIN must match a seeded user.
         */
        prefs.languageSelected = true
        app.launch(LoginActivity::class.java).type("etMobile", "9876543210").type("etPassword", "1234").tap("btnLogin")
        until { app.top is MainActivity }
        assertTrue(app.describe(), app.top is MainActivity)
    }

    /** Lets the app run longer where a first call is slow (class loading, TLS set-up) on a busy machine. */
    private fun until(done: () -> Boolean) = repeat(20) { if (!done()) app.settle() }
    /**
     * Uses the session stored in prefs by login(), so each call acts as the logged-in user.
     */
    private fun <T> api(call: suspend ApiService.() -> T): T = runBlocking { RetrofitClient.api(prefs).call() }
    /**
     * The reset means the next call returns null unless a newer toast has appeared, so one toast
     * is never checked twice.
     */
    private fun toast() = ShadowToast.getTextOfLatestToast()?.toString().also { ShadowToast.reset() }
    private fun text(id: Int) = app.top.findViewById<TextView>(id).text.toString()
    private fun funds() = app.tap("Funds")
    private fun green() = ContextCompat.getColor(app.top, R.color.green)
    private fun red() = ContextCompat.getColor(app.top, R.color.red)

    /**
     * Finds every shown tvTxDesc in the top window and treats its grandparent as the row holding
     * tvTxAmount and tvTxDate. Rows therefore follow that layout nesting. Hidden subtrees are
     * skipped, so rows from tabs or screens that are not shown are left out.
     */
    private fun rows(): List<Row> {
        val out = ArrayList<Row>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v.id == R.id.tvTxDesc) {
                val row = v.parent.parent as View
                val amt = row.findViewById<TextView>(R.id.tvTxAmount)
                out += Row((v as TextView).text.toString(), amt.text.toString(), amt.currentTextColor, row.findViewById<TextView>(R.id.tvTxDate).text.toString())
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(app.top.window.decorView)
        return out
    }

    /**
     * Fails unless exactly one shown row contains desc. This is why the descriptions used as keys
     * must not be substrings of one another.
     */
    private fun row(desc: String) = rows().single { it.desc.contains(desc) }

    @Test
    fun fundsTabShowsBalanceAndEachTileOpensItsScreen() {
        funds()
        assertEquals("₹1000.00", text(R.id.tvWalletBalance))
        app.tap("Deposit")
        assertTrue(app.top is DepositActivity)
        app.back().tap("Withdraw")
        assertTrue(app.top is WithdrawActivity)
        for ((tile, type, title) in listOf(Triple("Transaction History", "tx", "Transactions"),
            Triple("Deposit History", "deposit", "Deposit History"), Triple("Withdrawal History", "withdraw", "Withdrawal History"))) {
            app.back().tap(tile)
            assertTrue(app.top is HistoryActivity)
            assertEquals(type, app.top.intent.getStringExtra("type"))
            assertEquals(title, text(R.id.tvTitle))
            // Every history list starts empty: the backend lists only requests that have left the
            // "created" state, and none exist yet.
            assertTrue(app.shows(app.top.getString(R.string.empty_history_title)))
        }
    }

    @Test
    fun upiDepositOpensUpiAppAndCreditsBalanceAfterUtr() {
        funds().tap("Deposit")
        assertEquals("Min ₹100", app.top.findViewById<EditText>(R.id.etAmount).hint.toString())
        for (t in listOf("Deposits are credited after the UTR is submitted.", "₹10,000", "₹1,000 → ₹50", "₹5,000 → ₹300", "UPI: dallanix@upi", "People Active Now  128", "Ra***h", "+₹1,000"))
            assertTrue(t, app.shows(t))
        // The social-proof items are filtered by kind. Ra***h belongs to the deposit list and
        // Su***l to the withdraw list, as the withdraw test confirms.
        assertFalse(app.shows("Su***l"))
        app.tap("₹1,000").tap("Pay with UPI App").tap("Yes, pay")
        val upi = app.external.last()
        assertEquals("android.intent.action.VIEW", upi.action)
        // Matches the backend's upi_intent: the amount is formatted with two decimals and tn is
        // the order number.
        assertTrue(upi.dataString!!, upi.dataString!!.matches(Regex("upi://pay\\?pa=dallanix@upi&pn=DallaNix&am=1000\\.00&tn=DEP\\d+&cu=INR")))
        assertTrue(text(R.id.tvOrderId).matches(Regex("Order: DEP\\d+ · ₹1000\\.00")))
        app.type("etUtr", " 12345 ").tap("Submit UTR")
        // After trimming, " 12345 " has five characters. The toast wording differs from the
        // backend's own error, and the screen stays on DepositActivity.
        assertEquals("Enter valid UTR / Transaction ID", toast())
        assertTrue(app.top is DepositActivity)
        app.type("etUtr", "UTR4455667").tap("Submit UTR")
        assertTrue(app.top is MainActivity)
        // 1000 seeded + 1000 deposited + 50 from the ₹1,000 slab = 2050.
        assertEquals("₹2050.00", text(R.id.tvWalletBalance))
        app.tap("Deposit History")
        val r = row("UTR UTR4455667")
        assertEquals("+₹1000.00", r.amount)
        assertEquals(green(), r.color)
        // The backend shows the request status with a capital first letter, so "approved" becomes
        // "Approved".
        assertTrue(r.date.endsWith(" · Approved"))
    }

    @Test
    fun balanceReadsBackUnchangedUnderACommaDecimalLocale() {
        val was = Locale.getDefault()
        // With GERMANY as the default locale, formatting that ignores the locale would print
        // "1000,00". The finally block restores the default so later tests are not affected.
        Locale.setDefault(Locale.GERMANY)
        try {
            app.tap("btnRefresh")
            assertEquals("₹1000.00", text(R.id.tvHeaderBalance))
            funds()
            assertEquals("₹1000.00", text(R.id.tvWalletBalance))
        } finally {
            Locale.setDefault(was)
        }
    }

    @Test
    fun qrAndBankDepositsCreateOrdersAboveTheMinimum() {
        funds().tap("Deposit")
        app.tap("QR").type("etAmount", "99").tap("I Paid via QR")
        // 99 is rejected before any confirm dialog opens.
        assertEquals("Please enter a valid amount (minimum ₹100.0)", toast())
        assertNull(app.dialog())
        app.type("etAmount", "250").tap("I Paid via QR").tap("Yes, continue")
        assertTrue(text(R.id.tvOrderId).matches(Regex("Order: DEP\\d+ · ₹250\\.00")))
        assertTrue(app.shows("Or UPI: dallanix@upi"))
        app.tap("Bank")
        assertEquals("Name: State Bank of India\nA/C: 123456789012\nIFSC: SBIN0001234", text(R.id.tvBankDetails))
        app.tap("₹5,000 → ₹300")
        // Tapping a bonus slab fills in that slab's amount.
        assertEquals("5000", app.top.findViewById<EditText>(R.id.etAmount).text.toString())
        app.tap("I Paid via Bank").tap("Yes, continue")
        assertTrue(text(R.id.tvOrderId).matches(Regex("Order: DEP\\d+ · ₹5000\\.00")))
        // Only the UPI method launches an outside app.
        assertTrue(app.external.isEmpty())
        // While baseUrl points at a path the backend does not serve, the order cannot be created.
        // The ₹5000 order therefore stays the current one.
        prefs.baseUrl = backend.baseUrl + "gone/"
        app.type("etAmount", "600").tap("I Paid via Bank").tap("Yes, continue")
        assertEquals("Could not start deposit", toast())
        prefs.baseUrl = backend.baseUrl
        app.type("etUtr", "BANK778899").tap("Submit UTR")
        // The UTR settles the ₹5000 order: 1000 + 5000 + 300 bonus = 6300. The ₹250 QR order was
        // never submitted, so it adds nothing.
        assertEquals("₹6300.00", text(R.id.tvWalletBalance))
    }

    @Test
    fun withdrawAsksForBankChecksLimitsAndLowersBalance() {
        funds().tap("Withdraw")
        assertEquals("₹1000.00", text(R.id.tvBalance))
        assertTrue(app.shows("No bank account added. Add one to withdraw."))
        assertEquals("Min ₹500 · Max ₹50000", text(R.id.tvMinMax))
        assertTrue(text(R.id.tvNotes).startsWith("Processing: Within 1 hour\nTiming: 10:00 AM - 08:00 PM"))
        assertTrue(app.shows("Withdraw History") && app.shows("Su***l") && !app.shows("Ra***h"))
        // Trying to withdraw with no bank saved shows a toast and opens BankDetailsActivity.
        app.type("etAmount", "600").tap("btnSubmit")
        assertEquals("Add your bank details first", toast())
        assertTrue(app.top is BankDetailsActivity)
        app.type("etHolder", "Demo User").type("etAccount", "123456789").type("etBank", "SBI").type("etIfsc", "SBIN0001234").tap("btnSave")
        assertEquals("Bank details saved", toast())
        app.back()
        assertEquals("Demo User\nSBI · A/C 123456789\nIFSC: SBIN0001234", text(R.id.tvBankInfo))
        assertEquals("Change Bank", text(R.id.tvManageBank))
        // 499 and 50001 lie just outside the ₹500–₹50000 range and are rejected before any confirm
        // dialog.
        for (a in listOf("499", "50001")) {
            app.type("etAmount", a).tap("btnSubmit")
            assertEquals("Enter an amount between ₹500 and ₹50000", toast())
            assertNull(app.dialog())
        }
        app.tap("₹500").tap("btnSubmit").tap("Yes, withdraw")
        assertTrue(app.top is MainActivity)
        // The backend deducts a withdrawal as soon as it is requested and keeps it Pending, so
        // 1000 − 500 = 500.
        assertEquals("₹500.00", text(R.id.tvWalletBalance))
        app.tap("Withdrawal History")
        val r = row("Withdrawal WD")
        // The minus sign in "−₹" is U+2212, not a hyphen.
        assertEquals("−₹500.00", r.amount)
        assertEquals(red(), r.color)
        assertTrue(r.date.endsWith(" · Pending"))
    }

    /**
     * A tall screen lets all five rows be laid out and shown at once, which rows() needs in order
     * to see them.
     */
    @Test @Config(qualifiers = "h2000dp")
    fun transactionsShowSignColourDateAndTypeInEveryList() {
        // Builds five transactions through the API: a 1000 deposit, its 50 bonus, a 500
        // withdrawal, a 10 bet on the digit 5, and a 95 win.
        val order = api { depositCreate("1000", "upi").body()!!.data!!.orderId!! }
        api { depositSubmitUtr(order, "UTR123456") }
        api { bankSave("Demo User", "123456789", "SBI", "SBIN0001234", "", "") }
        assertTrue(api { withdrawSubmit("500").body()!!.success })
        assertTrue(api { placeBet(1, 1, "5", "10", "open").body()!!.success })
        // Declaring 140 settles the one bid. Its ank is (1+4+0) % 10 = 5, matching the digit bet,
        // and 10 × the rate gives the 95 win.
        assertEquals(1, backend.declareResult(1, "140"))
        val credit = mapOf("Deposit DEP" to true, "Deposit bonus" to true, "Withdrawal request" to false, "Bet on" to false, "Won ₹95.00" to true)
        val amounts = mapOf("Deposit DEP" to "1000.00", "Deposit bonus" to "50.00", "Withdrawal request" to "500.00", "Bet on" to "10.00", "Won ₹95.00" to "95.00")
        // The same "dd MMM yyyy, hh:mm a" shape the backend uses for created_at, followed by a
        // separator. tail adds the per-list suffix.
        val date = Regex("\\d{2} \\w{3} \\d{4}, \\d{2}:\\d{2} [AP]M · ")
        fun check(tail: (String, Boolean) -> String) {
            assertEquals(5, rows().size)
            for ((d, c) in credit) {
                val r = row(d)
                assertEquals(d, (if (c) "+₹" else "−₹") + amounts[d], r.amount)
                assertEquals(d, if (c) green() else red(), r.color)
                assertTrue(r.date, r.date.matches(Regex(date.pattern + tail(d, c))))
            }
        }
        // The Passbook and WalletTxActivity lists end the date line with credit or debit.
        // Transaction History uses the type name instead.
        val side = { _: String, c: Boolean -> if (c) "credit" else "debit" }
        app.tap("Passbook")
        check(side)
        funds().tap("Transaction History")
        val types = mapOf("Deposit DEP" to "deposit", "Deposit bonus" to "bonus", "Withdrawal request" to "withdraw", "Bet on" to "bet", "Won ₹95.00" to "win")
        check { d, _ -> types[d]!! }
        app.launch(WalletTxActivity::class.java)
        check(side)
    }

    @Test
    fun bankDetailsValidateEachFieldThenSaveAndEdit() {
        app.launch(BankDetailsActivity::class.java)
        assertEquals("No bank saved yet. Add details below for withdrawals.", text(R.id.tvSaved))
        fun save(holder: String, account: String, bank: String, ifsc: String): String? {
            app.type("etHolder", holder).type("etAccount", account).type("etBank", bank).type("etIfsc", ifsc).tap("btnSave")
            return toast()
        }
        fun s(id: Int) = app.top.getString(id)
        // After trimming, the two-letter holder name " Al " is rejected with the holder error.
        assertEquals(s(R.string.err_holder_required), save(" Al ", "123456789", "SBI", "SBIN0001234"))
        // Account numbers of 5 digits, containing a letter, or of 19 digits are rejected, while 9
        // digits pass further down.
        assertEquals(s(R.string.err_account_invalid), save("Demo User", "12345", "SBI", "SBIN0001234"))
        assertEquals(s(R.string.err_account_invalid), save("Demo User", "12345A789", "SBI", "SBIN0001234"))
        assertEquals(s(R.string.err_account_invalid), save("Demo User", "1234567890123456789", "SBI", "SBIN0001234"))
        assertEquals(s(R.string.err_bank_required), save("Demo User", "123456789", " ", "SBIN0001234"))
        // The IFSC is rejected when its fifth character is not 0 or when it is one character
        // short.
        assertEquals(s(R.string.err_ifsc_invalid), save("Demo User", "123456789", "SBI", "SBIN1001234"))
        assertEquals(s(R.string.err_ifsc_invalid), save("Demo User", "123456789", "SBI", "SBIN000123"))
        // None of the rejected forms reached the backend.
        assertTrue(api { bankList().body()!!.data!!.banks!!.isEmpty() })
        // A lowercase IFSC is accepted and then shown in upper case.
        assertEquals("Bank details saved", save("Demo User", "123456789", "SBI", "sbin0001234"))
        assertEquals("Demo User\nA/C: 123456789\nSBI\nIFSC: SBIN0001234", text(R.id.tvSaved))
        save("Demo User", "987654321", "HDFC Bank", "HDFC0000001")
        val banks = api { bankList().body()!!.data!!.banks!! }
        // The second save replaces the stored record instead of adding one. The backend edits an
        // existing bank only when the save carries that record's id.
        assertEquals(1, banks.size)
        assertEquals(listOf("987654321", "HDFC Bank", "HDFC0000001"), banks[0].let { listOf(it.account, it.bankName, it.ifsc) })
        app.back()
        app.launch(BankDetailsActivity::class.java)
        // Reopening the screen fills the form from the saved record.
        assertEquals("HDFC Bank", app.top.findViewById<EditText>(R.id.etBank).text.toString())
        assertFalse(app.shows("No bank saved yet"))
    }
}
