package com.dallanix.app.ui.play

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.PannaData
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.ActivityFilteredBetBinding
import com.dallanix.app.databinding.ItemNumberAmtBinding
import com.dallanix.app.ui.content.NoticeActivity
import com.dallanix.app.util.AppEvents
import com.dallanix.app.util.BetFeedback
import com.dallanix.app.util.WalletBalance
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

/** Jodi, red jodi and single / double / triple panna play screen, separate or bulk. */
class FilteredNumberBetActivity : AppCompatActivity() {

    private lateinit var b: ActivityFilteredBetBinding
    private var gameId = 0
    private var subId = 0
    private var mode = "jodi"
    private var redOnly = false
    private var isBulk = false
    private var betOn = "open"
    private var minBet = 5.0
    private var maxBet = 100000.0
    /** Chip index 0–9: the jodi's first digit, or the panna's ank. */
    private var filter = 0
    /** Number -> typed amount, in the order numbers were first filled. */
    private val amounts = linkedMapOf<String, String>()
    private val adapter = NumAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityFilteredBetBinding.inflate(layoutInflater)
        setContentView(b.root)

        gameId = intent.getIntExtra("game_id", 0)
        subId = intent.getIntExtra("sub_id", 0)
        mode = intent.getStringExtra("mode") ?: "jodi"
        redOnly = intent.getBooleanExtra("red_only", false)
        isBulk = intent.getBooleanExtra("bulk", false)
        minBet = intent.getDoubleExtra("min_bet", 5.0).coerceAtLeast(1.0)
        maxBet = intent.getDoubleExtra("max_bet", 100000.0).coerceAtLeast(minBet)
        betOn = if (intent.getStringExtra("bet_on")?.lowercase() == "close") "close" else "open"
        val subName = intent.getStringExtra("sub_name") ?: when (mode) {
            "single_panna" -> "Single Panna"
            "double_panna" -> "Double Panna"
            "triple_panna" -> "Triple Panna"
            else -> if (redOnly) "Red Jodi" else "Jodi"
        }
        b.tvMarket.text = intent.getStringExtra("game_name") ?: "Market"
        b.tvSub.text = "$subName · ${betOn.uppercase()}"
        b.tvGameTitle.text = "● $subName"
        b.tvSessionBadge.text = if (betOn == "close") "● CLOSE" else "● OPEN"
        WalletBalance.observe(this, b.tvBal)

        b.btnBack.setOnClickListener { finish() }
        b.btnRefresh.setOnClickListener {
            lifecycleScope.launch {
                val ok = WalletBalance.refreshFromApi()
                Toast.makeText(
                    this@FilteredNumberBetActivity,
                    if (ok) "Balance updated" else getString(R.string.network_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
        b.btnBell.setOnClickListener { startActivity(Intent(this, NoticeActivity::class.java)) }

        val filtered = (mode == "jodi" && !redOnly) || mode == "single_panna" || mode == "double_panna"
        b.filterRow.visibility = if (filtered) View.VISIBLE else View.GONE
        if (filtered) buildFilters()
        b.etBulkAmount.visibility = if (isBulk) View.VISIBLE else View.GONE
        b.tvModeHint.text = if (isBulk) "Bulk: ek amount likho, phir numbers tap karo (same ₹)."
        else if (filtered) "Filter chuno, har number pe alag amount." else "Har number pe alag amount."

        b.rvNumbers.layoutManager = GridLayoutManager(this, 2)
        b.rvNumbers.adapter = adapter
        adapter.submit(numbers())
        b.btnPlace.setOnClickListener { placeAll() }
        refreshBids()
    }

    private fun numbers(): List<String> = when (mode) {
        "single_panna" -> PannaData.singlePanna[filter] ?: emptyList()
        "double_panna" -> PannaData.doublePanna[filter] ?: emptyList()
        "triple_panna" -> PannaData.triplePanna
        // Red jodis: both digits equal or five apart (00, 05, 11, 16 … 94, 99).
        else -> if (redOnly) (0..99).filter { (it / 10 - it % 10) % 5 == 0 }.map { "%02d".format(it) }
        else (filter * 10..filter * 10 + 9).map { "%02d".format(it) }
    }

    private fun buildFilters() {
        b.filterRow.removeAllViews()
        val d = resources.displayMetrics.density
        for (i in 0..9) {
            b.filterRow.addView(TextView(this).apply {
                text = i.toString()
                gravity = Gravity.CENTER
                textSize = 14f
                setTypeface(typeface, Typeface.BOLD)
                layoutParams = LinearLayout.LayoutParams(0, (40 * d).toInt(), 1f).apply { marginEnd = (4 * d).toInt() }
                background = GradientDrawable().apply {
                    cornerRadius = 12 * d
                    if (i == filter) {
                        colors = intArrayOf(Color.parseColor("#C27580"), Color.parseColor("#B85572"))
                        orientation = GradientDrawable.Orientation.TL_BR
                    } else setColor(Color.parseColor("#F3F4F6"))
                }
                setTextColor(if (i == filter) Color.WHITE else Color.parseColor("#4B5563"))
                setOnClickListener {
                    filter = i
                    buildFilters()
                    adapter.submit(numbers())
                }
            })
        }
    }

    /** Bulk mode: a tap on a number gives it the bulk amount, a second tap clears it. */
    private fun toggleBulk(num: String) {
        if (amounts.containsKey(num)) amounts.remove(num) else {
            val amt = b.etBulkAmount.text?.toString()?.toDoubleOrNull()
            if (amt == null || amt < minBet || amt > maxBet) {
                Toast.makeText(this, "Enter amount first", Toast.LENGTH_SHORT).show(); return
            }
            amounts[num] = amt.toInt().toString()
        }
        adapter.notifyDataSetChanged()
        refreshBids()
    }

    private fun bids(): List<Pair<String, Double>> = amounts.mapNotNull { (n, v) ->
        v.toDoubleOrNull()?.takeIf { it > 0 }?.let { n to it }
    }

    private fun refreshBids() {
        val bids = bids()
        b.boxBids.visibility = if (bids.isEmpty()) View.GONE else View.VISIBLE
        b.tvBidsList.text = bids.joinToString("\n") { (n, a) -> "$n  ·  ₹${a.toInt()}" }
        b.tvTotal.text = "Total ₹${bids.sumOf { it.second }.toInt()} · ${bids.size} bids"
    }

    private fun placeAll() {
        val bids = bids()
        if (bids.isEmpty()) {
            Toast.makeText(this, "No bids to submit", Toast.LENGTH_SHORT).show(); return
        }
        if (bids.any { it.second < minBet || it.second > maxBet }) {
            Toast.makeText(this, "Each bid must be between ₹${minBet.toInt()} and ₹${maxBet.toInt()}", Toast.LENGTH_LONG).show()
            return
        }
        b.btnPlace.isEnabled = false
        lifecycleScope.launch {
            try {
                val arr = JSONArray()
                bids.forEach { (n, a) ->
                    arr.put(JSONObject().put("value", n).put("number", n).put("amount", a).put("bet_on", betOn))
                }
                val body = RetrofitClient.api(DallaNixApp.instance.prefs)
                    .placeBetsMultiple(gameId, subId, arr.toString()).body()
                if (body?.success == true) {
                    WalletBalance.publishFromMap(body.data)
                    BetFeedback.playSuccess(this@FilteredNumberBetActivity)
                    AppEvents.afterBetPlaced()
                    Toast.makeText(this@FilteredNumberBetActivity, "Placed ${bids.size} bid(s)", Toast.LENGTH_LONG).show()
                    amounts.clear()
                    adapter.notifyDataSetChanged()
                    refreshBids()
                } else {
                    Toast.makeText(this@FilteredNumberBetActivity, body?.message ?: "Error", Toast.LENGTH_LONG).show()
                }
            } catch (e: Exception) {
                Toast.makeText(this@FilteredNumberBetActivity, e.localizedMessage ?: "Network error", Toast.LENGTH_LONG).show()
            } finally {
                b.btnPlace.isEnabled = true
            }
        }
    }

    private inner class NumAdapter : RecyclerView.Adapter<NumAdapter.VH>() {
        private var items: List<String> = emptyList()
        fun submit(list: List<String>) { items = list; notifyDataSetChanged() }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemNumberAmtBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
        override fun getItemCount() = items.size

        inner class VH(private val row: ItemNumberAmtBinding) : RecyclerView.ViewHolder(row.root) {
            private var watcher: TextWatcher? = null
            fun bind(num: String) {
                row.tvNum.text = num
                // Detached before setText so a recycled row never writes into its old number.
                watcher?.let { row.etAmt.removeTextChangedListener(it) }
                row.etAmt.setText(amounts[num] ?: "")
                row.tvNum.setOnClickListener { if (isBulk) toggleBulk(num) }
                watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        val v = s?.toString().orEmpty()
                        if (v.isBlank()) amounts.remove(num) else amounts[num] = v
                        refreshBids()
                    }
                }.also { row.etAmt.addTextChangedListener(it) }
            }
        }
    }
}
