/*
 * Builds and submits Gali bets in one of three modes picked by a tab: digit and pair grids,
 * crossing, or copy. The grid cells write amounts straight into the `andar`, `bahar` and `jodi`
 * maps through `CellAdapter`, while crossing and copy read their text fields. Every edit calls
 * `refreshSummary`, which rebuilds the bet list with `collectBets` from the current tab only and
 * updates the total, the count and the place button. `placeAll` sends the bets one request at a
 * time, then clears every input if at least one succeeded, and `placing` keeps the button disabled
 * in between.
 */
package com.dallanix.app.ui.play

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.ActivityGaliPlayBinding
import com.dallanix.app.util.AppEvents
import com.dallanix.app.util.BetFeedback
import com.dallanix.app.util.WalletBalance
import kotlinx.coroutines.launch

class GaliPlayActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_GAME_NAME = "game_name"
        const val EXTRA_TIME = "time"

        // Watcher that runs the given block whenever the text changes
        private fun simpleWatcher(block: () -> Unit) = object : TextWatcher {
            // Only this callback runs the block, and the block gets no text, so each caller reads
            // its own field.
            override fun afterTextChanged(s: Editable?) = block()
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        }
    }

    private lateinit var binding: ActivityGaliPlayBinding
    /**
     * Stays 0 when the intent has no game id, and is sent as is with every bet.
     */
    private var gameId = 0
    /**
     * Inputs on the other tabs keep their values, but `collectBets` ignores them until their tab
     * is selected again.
     */
    private var tab = 0 // 0 JODI, 1 CROSSING, 2 COPY

    /** True while placeAll's requests run, so edits made meanwhile do not re-enable the button. */
    private var placing = false

    /**
     * Keyed by cell label and holding only positive amounts, since `CellAdapter` removes a key
     * when its amount is not above zero; the adapters share these same map instances.
     */
    private val andar = mutableMapOf<String, Double>()
    private val bahar = mutableMapOf<String, Double>()
    private val jodi = mutableMapOf<String, Double>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGaliPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        val gameName = intent.getStringExtra(EXTRA_GAME_NAME) ?: "Gali"
        val time = intent.getStringExtra(EXTRA_TIME) ?: ""

        binding.tvTitle.text = gameName
        binding.tvSubtitle.text = "Gali Desawar"
        binding.tvCloses.text = if (time.isNotBlank()) "Close $time" else "Close —"
        WalletBalance.observe(this, binding.tvBal)

        binding.btnBack.setOnClickListener { finish() }
        setupGrids()
        setupTabs()

        // Grid cells get their watchers from `CellAdapter`, so only the four crossing and copy
        // fields are wired here.
        listOf(
            binding.etCrossDigits,
            binding.etCrossAmount,
            binding.etCopyDigits,
            binding.etCopyAmount
        ).forEach { et ->
            et.addTextChangedListener(simpleWatcher { refreshSummary() })
        }

        binding.btnPlace.setOnClickListener { placeAll() }
        // With nothing entered yet, this leaves the button dimmed and disabled.
        refreshSummary()
    }

    private fun styleTab(v: TextView, selected: Boolean) {
        if (selected) {
            v.setBackgroundResource(R.drawable.bg_chip_purple)
            v.setTextColor(0xFFFFFFFF.toInt())
        } else {
            // Resource id 0 clears the background of an unselected tab.
            v.setBackgroundResource(0)
            v.setTextColor(0xFF6B7280.toInt())
        }
    }

    private fun paintTabs() {
        styleTab(binding.tabJodi, tab == 0)
        styleTab(binding.tabCrossing, tab == 1)
        styleTab(binding.tabCopy, tab == 2)
        binding.paneJodi.visibility = if (tab == 0) View.VISIBLE else View.GONE
        binding.paneCrossing.visibility = if (tab == 1) View.VISIBLE else View.GONE
        binding.paneCopy.visibility = if (tab == 2) View.VISIBLE else View.GONE
        // The summary must be rebuilt because a tab switch changes which inputs count as bets.
        refreshSummary()
    }

    private fun setupTabs() {
        binding.tabJodi.setOnClickListener {
            tab = 0
            paintTabs()
        }
        binding.tabCrossing.setOnClickListener {
            tab = 1
            paintTabs()
        }
        binding.tabCopy.setOnClickListener {
            tab = 2
            paintTabs()
        }
        // The first paint shows the JODI pane, since `tab` starts at 0.
        paintTabs()
    }

    private fun setupGrids() {
        val digits = (0..9).map { it.toString() }
        // "00" comes after "99", so the grid shows 100 cells in the order 01..99, 00.
        val jodiNums = (1..99).map { it.toString().padStart(2, '0') } + listOf("00")

        binding.rvAndar.layoutManager = GridLayoutManager(this, 5)
        binding.rvAndar.adapter = CellAdapter(digits, andar) { refreshSummary() }

        binding.rvBahar.layoutManager = GridLayoutManager(this, 5)
        binding.rvBahar.adapter = CellAdapter(digits, bahar) { refreshSummary() }

        binding.rvJodi.layoutManager = GridLayoutManager(this, 5)
        binding.rvJodi.adapter = CellAdapter(jodiNums, jodi) { refreshSummary() }
    }

    /**
     * Returns one entry per bet as game type to (number, amount); for example, `andar` {"3"=20.0}
     * on tab 0 gives ("LEFT", ("3", 20.0)).
     */
    private fun collectBets(): List<Pair<String, Pair<String, Double>>> {
        val bets = mutableListOf<Pair<String, Pair<String, Double>>>()
        when (tab) {
            0 -> {
                andar.forEach { (d, a) -> if (a > 0) bets.add("LEFT" to (d to a)) }
                bahar.forEach { (d, a) -> if (a > 0) bets.add("RIGHT" to (d to a)) }
                jodi.forEach { (j, a) -> if (a > 0) bets.add("JODI" to (j to a)) }
            }
            1 -> {
                val digits = binding.etCrossDigits.text?.toString()
                    ?.filter { it.isDigit() }?.toList()?.distinct() ?: emptyList()
                val amt = binding.etCrossAmount.text?.toString()?.toDoubleOrNull() ?: 0.0
                // Needs an amount of at least 10 and two distinct digits, then adds every ordered
                // pair of different digits; "123" at 10 gives 12, 13, 21, 23, 31, 32, which is 6
                // bets totalling 60, while "112" reduces to 1 and 2 and gives 12 and 21.
                if (amt >= 10 && digits.size >= 2) {
                    for (i in digits.indices) {
                        for (j in digits.indices) {
                            if (i != j) bets.add("CROSSING" to ("${digits[i]}${digits[j]}" to amt))
                        }
                    }
                }
            }
            2 -> {
                val raw = binding.etCopyDigits.text?.toString().orEmpty()
                val amt = binding.etCopyAmount.text?.toString()?.toDoubleOrNull() ?: 0.0
                if (amt >= 10) {
                    val nums = mutableListOf<String>()
                    // Takes non-overlapping two-digit runs after collapsing whitespace, so "12
                    // 345" yields "12" and "34", and the lone 5 is dropped.
                    Regex("\\d{2}").findAll(raw.replace(Regex("\\s+"), " ").trim()).forEach { match ->
                        nums.add(match.value)
                    }
                    // Only reached when no two digits are adjacent; "1-2-3" cleans to "123", and
                    // the loop over `0 until 2 step 2` yields just "12".
                    if (nums.isEmpty()) {
                        val clean = raw.filter { it.isDigit() }
                        for (i in 0 until clean.length - 1 step 2) {
                            nums.add(clean.substring(i, i + 2))
                        }
                    }
                    // Repeated numbers become one bet, and copy bets are sent under the JODI type.
                    nums.distinct().forEach { j -> bets.add("JODI" to (j to amt)) }
                }
            }
        }
        return bets
    }

    private fun refreshSummary() {
        val bets = collectBets()
        val total = bets.sumOf { it.second.second }
        // Whole totals print without decimals, so 60.0 shows as "60" and 12.5 as "12.50".
        val totalStr = if (total % 1.0 == 0.0) total.toInt() else "%.2f".format(total)
        binding.tvSumTotal.text = "₹$totalStr"
        binding.tvSumCount.text = "${bets.size} bets selected"
        binding.btnPlace.alpha = if (bets.isEmpty()) 0.45f else 1f
        // Disabling as well as dimming keeps the button inert when nothing is selected, and it stays
        // disabled while bets are being placed.
        binding.btnPlace.isEnabled = bets.isNotEmpty() && !placing
    }

    private fun placeAll() {
        // Collected again at click time, so the request reflects the tab and the text as they are
        // now.
        val bets = collectBets()
        if (bets.isEmpty()) {
            Toast.makeText(this, "Select at least one bet", Toast.LENGTH_SHORT).show()
            return
        }
        // The requests run one after another inside `lifecycleScope`, which cancels them if the
        // activity is destroyed.
        lifecycleScope.launch {
            placing = true
            binding.btnPlace.isEnabled = false
            val api = RetrofitClient.api(DallaNixApp.instance.prefs)
            var ok = 0
            var lastErr = ""
            for ((gt, rest) in bets) {
                val (number, amount) = rest
                try {
                    // The amount is cut to an integer before sending, so 12.7 goes out as "12"
                    // even though the summary counted 12.7.
                    val resp = api.placeGali(gameId, gt, number, amount.toInt().toString())
                    val body = resp.body()
                    // A bet counts only when the HTTP status succeeds and the body reports
                    // success; each success also updates the shown wallet balance from its data.
                    if (resp.isSuccessful && body?.success == true) {
                        ok++
                        WalletBalance.publishFromMap(body.data)
                    } else {
                        // Only the most recent failure message is kept for the final toast.
                        lastErr = body?.message ?: "Failed"
                    }
                } catch (e: Exception) {
                    lastErr = e.localizedMessage ?: "Network error"
                }
            }
            placing = false
            binding.btnPlace.isEnabled = true
            // One success is enough to clear all inputs on every tab, while the toast reports only
            // the count that succeeded.
            if (ok > 0) {
                BetFeedback.playSuccess(this@GaliPlayActivity)
                AppEvents.afterBetPlaced()
                Toast.makeText(this@GaliPlayActivity, "$ok bet(s) placed", Toast.LENGTH_SHORT).show()
                andar.clear(); bahar.clear(); jodi.clear()
                // Rebinding the cells shows them empty; `bind` removes the old watcher before
                // setting the text, so this does not write back into the cleared maps.
                binding.rvAndar.adapter?.notifyDataSetChanged()
                binding.rvBahar.adapter?.notifyDataSetChanged()
                binding.rvJodi.adapter?.notifyDataSetChanged()
                binding.etCrossDigits.text?.clear()
                binding.etCrossAmount.text?.clear()
                binding.etCopyDigits.text?.clear()
                binding.etCopyAmount.text?.clear()
                // Clearing the text fields already fired their watchers, and this call makes sure
                // the grid-only case refreshes too.
                refreshSummary()
            } else {
                Toast.makeText(
                    this@GaliPlayActivity,
                    lastErr.ifBlank { "No bets placed" },
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * Shows one amount cell per label and writes edits into the shared `store`, calling `onChange`
     * after each edit.
     */
    private class CellAdapter(
        private val labels: List<String>,
        private val store: MutableMap<String, Double>,
        private val onChange: () -> Unit
    ) : RecyclerView.Adapter<CellAdapter.VH>() {

        class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val label: TextView = v.findViewById(R.id.tvLabel)
            private val et: EditText = v.findViewById(R.id.etAmt)
            private var watcher: TextWatcher? = null

            fun bind(key: String, store: MutableMap<String, Double>, onChange: () -> Unit) {
                label.text = key
                // Removing the watcher first stops a recycled view from writing the new cell's
                // text under the key it showed before.
                watcher?.let { et.removeTextChangedListener(it) }
                // Only positive amounts are shown, as whole numbers, so a stored 12.5 displays as
                // "12".
                et.setText(store[key]?.takeIf { it > 0 }?.toInt()?.toString() ?: "")
                val w = simpleWatcher {
                    val v = et.text?.toString()?.toDoubleOrNull() ?: 0.0
                    // Blank, non-numeric or zero input removes the key, so `collectBets` never
                    // sees it.
                    if (v > 0) store[key] = v else store.remove(key)
                    onChange()
                }
                watcher = w
                et.addTextChangedListener(w)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.item_gali_cell, parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(labels[position], store, onChange)
        }

        override fun getItemCount() = labels.size
    }
}
