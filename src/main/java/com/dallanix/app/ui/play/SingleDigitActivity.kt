/*
 * Collects bid amounts for the digits 0–9 and submits them together in one request for an open or
 * close session. Intent extras set the game, sub-game, mode and bid limits. In bulk mode one
 * entered amount is applied to digit chips that are toggled on; otherwise a two-column grid gives
 * each digit its own field. Both modes write into the shared ten-slot amounts list, indexed by
 * digit, which refreshBids reads for the summary and placeAll reads to validate and send. After a
 * successful placement the list and the chip selection are cleared and the visible mode is
 * redrawn.
 */
package com.dallanix.app.ui.play

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.ActivitySingleDigitBinding
import com.dallanix.app.ui.content.NoticeActivity
import com.dallanix.app.util.AppEvents
import com.dallanix.app.util.BetFeedback
import com.dallanix.app.util.WalletBalance
import kotlinx.coroutines.launch

class SingleDigitActivity : AppCompatActivity() {

    /**
     * Intent extra keys that callers use to configure the screen; any missing extra falls back to
     * the default read in onCreate.
     */
    companion object {
        const val EXTRA_GAME_ID   = "game_id"
        const val EXTRA_SUB_ID    = "sub_id"
        const val EXTRA_SUB_NAME  = "sub_name"
        const val EXTRA_GAME_NAME = "game_name"
        const val EXTRA_BULK      = "bulk"
        const val EXTRA_MIN_BET   = "min_bet"
        const val EXTRA_MAX_BET   = "max_bet"
        /** "open" or "close" — Single Digit mode (opener / closer). */
        const val EXTRA_BET_ON    = "bet_on"
    }

    private lateinit var b: ActivitySingleDigitBinding
    private var gameId  = 0
    private var subId   = 0
    private var isBulk  = false
    /** open = opener, close = closer. */
    private var betOn   = "open"
    /**
     * These are only initial values; onCreate replaces both from the intent, with minBet clamped
     * to at least 1 and maxBet never below minBet.
     */
    private var minBet  = 5.0   // ₹ min bid
    private var maxBet  = 100000.0 // ₹ max bid
    /**
     * Bid text for each digit, where the index is the digit and an empty string means no bid.
     * DigitAdapter gets this same list, so grid edits land here directly for refreshBids and
     * placeAll to read.
     */
    private val amounts = MutableList(10) { "" }
    // Bulk mode mein jo digits selected hain (digit select karne ka toggle)
    private val bulkOn = BooleanArray(10)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivitySingleDigitBinding.inflate(layoutInflater)
        setContentView(b.root)

        gameId  = intent.getIntExtra(EXTRA_GAME_ID, 0)
        // subId defaults to 1 when the extra is absent, while gameId defaults to 0.
        subId   = intent.getIntExtra(EXTRA_SUB_ID, 1)
        isBulk  = intent.getBooleanExtra(EXTRA_BULK, false)
        // Example: extras of min 0.5 and max 0.2 give minBet 1.0, and then maxBet is raised to
        // 1.0.
        minBet  = intent.getDoubleExtra(EXTRA_MIN_BET, 5.0).coerceAtLeast(1.0)
        maxBet  = intent.getDoubleExtra(EXTRA_MAX_BET, 100000.0).coerceAtLeast(minBet)
        val subName  = intent.getStringExtra(EXTRA_SUB_NAME) ?: if (isBulk) "Single Digit Bulk" else "Single Digit"
        val gameName = intent.getStringExtra(EXTRA_GAME_NAME) ?: "Market"

        b.tvMarket.text = gameName
        // The session is lowercased, and any value other than "open" or "close" falls back to
        // "open", because this string is sent as bet_on in every bid.
        betOn = intent.getStringExtra(EXTRA_BET_ON)?.lowercase() ?: "open"
        if (betOn != "open" && betOn != "close") betOn = "open"
        b.tvSub.text = "$subName · ${betOn.uppercase()}"
        b.tvGameTitle.text = "● $subName"
        b.tvSessionBadge.text = if (betOn == "close") "● CLOSE" else "● OPEN"
        WalletBalance.observe(this, b.tvBal)

        b.btnBack.setOnClickListener { finish() }
        // btnRefresh and btnBell are nullable in the binding, so the ?. call skips wiring when the
        // layout has no such view.
        b.btnRefresh?.setOnClickListener {
            // lifecycleScope cancels the refresh if the activity is destroyed; the toast reports
            // whether refreshFromApi returned true.
            lifecycleScope.launch {
                val ok = WalletBalance.refreshFromApi()
                Toast.makeText(
                    this@SingleDigitActivity,
                    if (ok) "Balance updated" else getString(R.string.network_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        b.btnBell?.setOnClickListener {
            startActivity(android.content.Intent(this, NoticeActivity::class.java))
        }

        if (isBulk) {
            // ── Bulk mode ──
            // Ek amount enter karo aur jo digits chahiye select karo (toggle).
            // Select All = sab 0–9 ek hi amount se.
            b.tvModeHint?.text = "Bulk: ek amount + digits select (same ₹). Select All = 0–9."
            b.etBulkAmount?.visibility = View.VISIBLE
            b.bulkDigitRow?.visibility = View.VISIBLE
            b.btnSelectAll?.visibility = View.VISIBLE
            b.rvDigits.visibility = View.GONE
            buildBulkDigits()
            b.btnSelectAll?.setOnClickListener {
                // These are the same bounds placeAll enforces, so every digit filled here passes
                // its validation.
                val amtBulk = b.etBulkAmount?.text?.toString()?.toDoubleOrNull()
                if (amtBulk == null || amtBulk < minBet || amtBulk > maxBet) {
                    Toast.makeText(this, "Enter valid amount first", Toast.LENGTH_SHORT).show(); return@setOnClickListener
                }
                // The bulk amount is stored as entered (10.5 stays 10.5), so it passes placeAll's
                // limits as it passed the check above.
                for (d in 0..9) { bulkOn[d] = true; amounts[d] = amtBulk.toString() }
                // The chip row is rebuilt so that all ten chips show as selected.
                buildBulkDigits()
                refreshBids()
            }
        } else {
            // ── Separate mode: har digit ka alag amount (grid) ──
            b.tvModeHint?.text = "Separate: har digit pe alag amount."
            b.etBulkAmount?.visibility = View.GONE
            b.bulkDigitRow?.visibility = View.GONE
            b.btnSelectAll?.visibility = View.GONE
            b.rvDigits.visibility = View.VISIBLE
            // The callback refreshes the summary after every text change in any row.
            val adapter = DigitAdapter(amounts) { refreshBids() }
            // With two columns, the ten digit rows form five lines.
            b.rvDigits.layoutManager = GridLayoutManager(this, 2)
            b.rvDigits.adapter = adapter
        }

        // Both modes submit through the same path.
        b.btnPlace.setOnClickListener { placeAll() }
    }

    /** Bulk mode: 0–9 horizontal selectable chips. */
    private fun buildBulkDigits() {
        // Without the row view nothing is drawn. Each call rebuilds every chip from bulkOn instead
        // of patching one chip, so the visuals always match the selection state.
        val row = b.bulkDigitRow ?: return
        row.removeAllViews()
        val dp = resources.displayMetrics.density
        for (d in 0..9) {
            val tv = TextView(this).apply {
                text = d.toString()
                gravity = Gravity.CENTER
                textSize = 14f
                setTypeface(typeface, Typeface.BOLD)
                // Width 0 with weight 1 gives the ten chips equal widths; dp converts
                // density-independent sizes to pixels.
                layoutParams = LinearLayout.LayoutParams(0, (44 * dp).toInt(), 1f).apply {
                    marginEnd = (4 * dp).toInt()
                }
                val shape = GradientDrawable().apply { cornerRadius = 12 * dp }
                // Selected chips get a gradient fill with white text; unselected chips get a flat
                // fill with grey text.
                if (bulkOn[d]) { shape.colors = intArrayOf(Color.parseColor("#C27580"), Color.parseColor("#B85572")); shape.orientation = GradientDrawable.Orientation.TL_BR; setTextColor(Color.WHITE) }
                else { shape.setColor(Color.parseColor("#F3F4F6")); setTextColor(Color.parseColor("#4B5563")) }
                background = shape
            }
            tv.setOnClickListener {
                // The amount is read at tap time, so chips selected earlier keep their old amount.
                // Example: select 3 with 10 entered, change the field to 20, then select 5, and
                // digit 3 bids 10 while digit 5 bids 20.
                val amtBulk = b.etBulkAmount?.text?.toString()?.toDoubleOrNull()
                if (amtBulk == null || amtBulk < minBet || amtBulk > maxBet) {
                    Toast.makeText(this, "Enter amount first", Toast.LENGTH_SHORT).show(); return@setOnClickListener
                }
                // Deselecting also clears the amount, so placeAll skips that digit.
                if (bulkOn[d]) { bulkOn[d] = false; amounts[d] = "" }
                else { bulkOn[d] = true; amounts[d] = amtBulk.toString() }
                buildBulkDigits()
                refreshBids()
            }
            row.addView(tv)
        }
    }

    private fun refreshBids() {
        // Only amounts that parse and are above zero are listed. Shown values are truncated by
        // toInt, so 10.5 appears as ₹10.
        val active = amounts.mapIndexedNotNull { d, v ->
            val amt = v.toDoubleOrNull() ?: return@mapIndexedNotNull null
            if (amt <= 0) return@mapIndexedNotNull null
            "Digit $d  ·  ₹${amt.toInt()}"
        }
        // The total is summed from the parsed values and truncated only for display.
        val total = amounts.mapNotNull { it.toDoubleOrNull() }.sum()
        // The summary box stays hidden until at least one digit has a positive amount.
        if (active.isEmpty()) {
            b.boxBids.visibility = View.GONE
        } else {
            b.boxBids.visibility = View.VISIBLE
            b.tvBidsList.text = active.joinToString("\n")
            b.tvTotal.text = "Total ₹${total.toInt()}"
        }
    }

    private fun placeAll() {
        // Pairs each digit with its amount and drops blank, unparsable, zero or negative entries.
        // Example: amounts "", "20", "abc", "0" for digits 0–3 yield only (1, 20.0).
        val bids = amounts.mapIndexedNotNull { d, v ->
            val amt = v.toDoubleOrNull() ?: return@mapIndexedNotNull null
            if (amt <= 0) return@mapIndexedNotNull null
            d to amt
        }
        if (bids.isEmpty()) {
            Toast.makeText(this, "No bids to submit", Toast.LENGTH_SHORT).show(); return
        }
        // One out-of-range bid rejects the whole batch, and nothing is sent.
        val badAmt = bids.firstOrNull { it.second < minBet || it.second > maxBet }
        if (badAmt != null) {
            Toast.makeText(
                this,
                "Each bid must be between ₹${minBet.toInt()} and ₹${maxBet.toInt()}",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // Disabling the button stops a second submission while the request runs; finally
        // re-enables it whatever the outcome.
        b.btnPlace.isEnabled = false
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                // Each bid carries its digit value and the open/close session
                val betsJson = bids.joinToString(prefix = "[", postfix = "]") { (d, amt) ->
                    """{"value":"$d","amount":$amt,"bet_on":"$betOn"}"""
                }
                // amt is a Double, so 20 is written as 20.0. Example: digits 1 and 7 at 20 for
                // close give [{"value":"1","amount":20.0,"bet_on":"close"}, {"value":"7",...}],
                // joined with ", ".
                val res = api.placeBetsMultiple(gameId, subId, betsJson)
                val body = res.body()
                // Success needs a non-null body with its success flag set; otherwise the server
                // message, or "Error", is shown.
                if (body != null && body.success) {
                    // Updates the wallet from the response data, plays success feedback and fires
                    // the post-bet app event.
                    WalletBalance.publishFromMap(body.data); BetFeedback.playSuccess(this@SingleDigitActivity)
                    AppEvents.afterBetPlaced()
                    Toast.makeText(this@SingleDigitActivity, "Placed ${bids.size} bid(s)", Toast.LENGTH_LONG).show()
                    // reset
                    for (i in amounts.indices) amounts[i] = ""
                    // Both stores are cleared first, then only the mode on screen is redrawn.
                    for (i in bulkOn.indices) bulkOn[i] = false
                    if (isBulk) {
                        buildBulkDigits()
                    } else {
                        // A full rebind makes every field show the cleared text. bind detaches the
                        // old watcher before setText, so the reset does not fire onChange once per
                        // row.
                        b.rvDigits.adapter?.notifyDataSetChanged()
                    }
                    refreshBids()
                } else {
                    Toast.makeText(this@SingleDigitActivity, body?.message ?: "Error", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                // Failures such as network errors end here and show the exception's localized
                // message.
                Toast.makeText(this@SingleDigitActivity, e.localizedMessage, Toast.LENGTH_LONG).show()
            } finally {
                b.btnPlace.isEnabled = true
            }
        }
    }

    // ── Adapter (10 rows: digit + amount input) ──
    private class DigitAdapter(
        private val amounts: MutableList<String>,
        private val onChange: () -> Unit
    ) : RecyclerView.Adapter<DigitAdapter.VH>() {
        /**
         * Binds one digit row, a label plus an amount field, to its slot in the shared list.
         */
        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val tv: TextView = v.findViewById(R.id.tvDigit)
            private val et: EditText = v.findViewById(R.id.etAmt)
            /**
             * The watcher is kept per holder so a rebind can detach it. Otherwise a recycled field
             * would keep writing into the slot of the digit it showed before.
             */
            private var watcher: android.text.TextWatcher? = null
            fun bind(d: Int) {
                tv.text = d.toString()
                // Removing the watcher before setText keeps the programmatic text from being
                // written back or triggering a refresh.
                watcher?.let { et.removeTextChangedListener(it) }
                et.setText(amounts[d])
                watcher = object : android.text.TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: android.text.Editable?) {
                        // The raw text is stored unparsed; refreshBids and placeAll parse it and
                        // skip anything that is not a number.
                        amounts[d] = s?.toString() ?: ""
                        onChange()
                    }
                }
                et.addTextChangedListener(watcher)
            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_digit_amt, parent, false)
            return VH(v)
        }
        /**
         * The adapter position is used directly as the digit.
         */
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(position)
        /**
         * The count is fixed at ten rows, one for each digit, matching the size of amounts.
         */
        override fun getItemCount() = 10
    }
}
