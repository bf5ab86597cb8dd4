/*
 * Lets the user type a point amount next to each number of a Starline game and submit them as
 * separate bids. The bet type from the launching intent picks which numbers are listed; for the
 * two panna types a row of digit chips picks the group shown. Each row's text watcher writes into
 * the shared `selected` map, keyed by number, and `placeAll` reads that map, sends one request per
 * valid entry in order, stops at the first rejection, and clears only the accepted entries.
 */
package com.dallanix.app.ui.play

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
import com.dallanix.app.data.PannaData
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.ActivityStarlinePlayBinding
import com.dallanix.app.util.AppEvents
import com.dallanix.app.util.BetFeedback
import com.dallanix.app.util.WalletBalance

import kotlinx.coroutines.launch

class StarlinePlayActivity : AppCompatActivity() {
    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_BET_TYPE = "bet_type"
        const val EXTRA_TYPE_NAME = "type_name"
        const val EXTRA_DISPLAY_TIME = "display_time"
        const val EXTRA_MODE = "mode"
    }

    private lateinit var binding: ActivityStarlinePlayBinding
    /**
     * Stays 0 when the intent carries no game id.
     */
    private var gameId = 0
    private var betType = "SINGLE"
    /**
     * Digit 0–9 that picks the panna group; it starts at 0 and is read only for the single and
     * double panna lists.
     */
    private var filter = 0
    /**
     * Shared with the adapter, which writes to it as the user types. Its insertion order is the
     * order bids are sent. Keys are number strings, so amounts typed under one filter stay in the
     * map, and are sent, after switching to another filter.
     */
    private val selected = linkedMapOf<String, String>()
    private lateinit var adapter: NumAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityStarlinePlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        betType = intent.getStringExtra(EXTRA_BET_TYPE) ?: "SINGLE"
        val typeName = intent.getStringExtra(EXTRA_TYPE_NAME) ?: "Starline"
        val displayTime = intent.getStringExtra(EXTRA_DISPLAY_TIME) ?: "Starline"

        binding.tvTitle.text = typeName
        binding.tvMarket.text = displayTime

        WalletBalance.observe(this, binding.tvBal)
        binding.btnBack.setOnClickListener { finish() }

        // Bet types are compared upper-cased, so "single" matches "SINGLE"; an unknown type falls
        // back to the digit list.
        binding.tvHint.text = when (betType.uppercase()) {
            "SINGLE" -> "Enter points on digits 0–9"
            "SINGLE_PANNA" -> "Filter 0–9 · Single Panna multi-bid"
            "DOUBLE_PANNA" -> "Filter 0–9 · Double Panna multi-bid"
            "TRIPLE_PANNA" -> "Triple Panna multi-bid"
            else -> "Enter points per number"
        }

        // Show filter row only for panna bets that use grouped numbers
        val needsFilter = betType.uppercase() in setOf(
            "SINGLE_PANNA",
            "DOUBLE_PANNA"
        )
        binding.filterScroll.visibility = if (needsFilter) View.VISIBLE else View.GONE
        if (needsFilter) buildFilters()

        adapter = NumAdapter(selected)
        binding.rvNumbers.layoutManager = GridLayoutManager(this, 2)
        binding.rvNumbers.adapter = adapter
        adapter.submit(numbers())

        binding.btnPlace.setOnClickListener { placeAll() }
    }

    private fun buildFilters() {
        // Chips are rebuilt on every tap to repaint the selected one, so the old ones are removed
        // first.
        binding.filterRow.removeAllViews()
        // Converts dp to pixels; with density 2.0 a 40 dp chip is 80 px.
        val d = resources.displayMetrics.density
        for (i in 0..9) {
            val chip = TextView(this).apply {
                text = i.toString()
                gravity = Gravity.CENTER
                textSize = 14f
                setTypeface(typeface, Typeface.BOLD)
                setPadding((12 * d).toInt(), (10 * d).toInt(), (12 * d).toInt(), (10 * d).toInt())
                layoutParams = LinearLayout.LayoutParams(
                    (40 * d).toInt(), (40 * d).toInt()
                ).apply { marginEnd = (8 * d).toInt() }
                background = filterBg(i == filter)
                setTextColor(if (i == filter) Color.WHITE else Color.parseColor("#4B5563"))
                // The tap changes the group and redraws, but typed amounts stay in `selected`.
                setOnClickListener {
                    filter = i
                    buildFilters()
                    adapter.submit(numbers())
                }
            }
            binding.filterRow.addView(chip)
        }
    }

    private fun filterBg(on: Boolean): GradientDrawable = GradientDrawable().apply {
        cornerRadius = 12 * resources.displayMetrics.density
        if (on) {
            colors = intArrayOf(Color.parseColor("#C27580"), Color.parseColor("#B85572"))
            orientation = GradientDrawable.Orientation.TL_BR
        } else setColor(Color.parseColor("#F3F4F6"))
    }

    /**
     * Panna maps are looked up by the filter digit; a digit with no entry gives an empty grid.
     */
    private fun numbers(): List<String> = when (betType.uppercase()) {
        "SINGLE" -> (0..9).map { it.toString() }
        "SINGLE_PANNA" -> PannaData.singlePanna[filter] ?: emptyList()
        "DOUBLE_PANNA" -> PannaData.doublePanna[filter] ?: emptyList()
        "TRIPLE_PANNA" -> PannaData.triplePanna
        else -> (0..9).map { it.toString() }
    }

    private fun placeAll() {
        // Only entries that are at least 1 once truncated, as they are sent, go out; blank, below
        // one, negative or unparsable text is skipped without a message.
        val entries = selected.mapNotNull { (num, amtStr) ->
            val amt = amtStr.toDoubleOrNull()
            if (amt != null && amt.toInt() > 0) num to amt else null
        }
        if (entries.isEmpty()) {
            Toast.makeText(this, "Enter amount on at least one number", Toast.LENGTH_SHORT).show()
            return
        }
        // Disabled while the coroutine runs so a second tap cannot send the same bids again; the
        // finally block turns it back on.
        binding.btnPlace.isEnabled = false
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                var placed = 0
                // Bids go one at a time, in the map's insertion order.
                for ((num, amt) in entries) {
                    // The amount is truncated toward zero before sending, so 12.9 goes out as "12".
                    val r = api.placeStarline(gameId, betType, num, amt.toInt().toString())
                    // For a non-success HTTP response the body is null, so the toast falls back to
                    // "Failed".
                    val body = r.body()
                    if (body?.success == true) {
                        placed++
                        WalletBalance.publishFromMap(body.data)
                    } else {
                        Toast.makeText(this@StarlinePlayActivity,
                            body?.message ?: "Failed", Toast.LENGTH_LONG).show()
                        break
                    }
                }
                // Only the placed bids' amounts are cleared, so a rejected or unsent bid keeps its
                // amount for another try.
                if (placed > 0) {
                    BetFeedback.playSuccess(this@StarlinePlayActivity)
                    AppEvents.afterBetPlaced()
                    Toast.makeText(this@StarlinePlayActivity, "Placed $placed bid(s)", Toast.LENGTH_LONG).show()
                    // The loop sends in order and stops at the first rejection, so the first
                    // `placed` entries are exactly the accepted ones. With three entries and the
                    // second rejected, placed is 1 and only the first is removed.
                    entries.take(placed).forEach { selected.remove(it.first) }
                    // Rebinding shows the cleared rows as blank.
                    adapter.submit(numbers())
                }
            } catch (e: Exception) {
                // Any exception ends the loop and its message is shown; the clearing step above is
                // then skipped.
                Toast.makeText(this@StarlinePlayActivity, e.localizedMessage ?: "Network error", Toast.LENGTH_LONG).show()
            } finally {
                binding.btnPlace.isEnabled = true
            }
        }
    }

    /**
     * Holds the activity's map by reference rather than a copy, so edits here are what `placeAll`
     * reads.
     */
    class NumAdapter(private val selected: MutableMap<String, String>) :
        RecyclerView.Adapter<NumAdapter.VH>() {
        private var items: List<String> = emptyList()
        /**
         * Replaces the whole list and redraws every row.
         */
        fun submit(list: List<String>) { items = list; notifyDataSetChanged() }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.item_number_amt, parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
        override fun getItemCount(): Int = items.size

        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val tv: TextView = v.findViewById(R.id.tvNum)
            private val et: EditText = v.findViewById(R.id.etAmt)
            /**
             * Kept so the next bind of this recycled row can detach it.
             */
            private var watcher: TextWatcher? = null

            fun bind(num: String) {
                tv.text = num
                // The old watcher must go before `setText`; otherwise setting this number's amount
                // would fire the watcher of the number the row last showed and store the value
                // under that old key.
                watcher?.let { et.removeTextChangedListener(it) }
                // Restores the amount from the map, so values survive scrolling and filter
                // changes.
                et.setText(selected[num] ?: "")
                val w = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                    override fun afterTextChanged(s: Editable?) {
                        val v2 = s?.toString() ?: ""
                        // Blank text drops the key. Any other text, even if it is not a number, is
                        // stored as typed and is weeded out later by `placeAll`.
                        if (v2.isBlank()) selected.remove(num) else selected[num] = v2
                    }
                }
                watcher = w
                et.addTextChangedListener(w)
            }
        }
    }
}
