/*
 * Turns a typed string of digits into a batch of panna bids that all share one points amount,
 * shows them as a removable list and submits them in one request. onCreate reads game, mode,
 * session and bet limits from the intent. addMotor matches the digits against the PannaData
 * catalogue and writes the results into the selected map. render redraws the list and totals from
 * that map, and place sends every entry after a confirm dialog. The adapter's remove callback
 * edits the same map and calls render, so the map holds all bid state for the screen.
 */
package com.dallanix.app.ui.play

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.PannaData
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.ActivityMotorPlayBinding
import com.dallanix.app.util.AppEvents
import com.dallanix.app.util.BetFeedback
import com.dallanix.app.util.ThemedDialogs
import com.dallanix.app.util.WalletBalance
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

class MotorPlayActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMotorPlayBinding
    private var gameId = 0
    /**
     * Used only when bets are not starline, as the second argument to placeBetsMultiple.
     */
    private var subId = 6
    private var mode = MODE_SP
    private var isStarline = false
    /**
     * After onCreate this is only ever "open" or "close".
     */
    private var betOn = "open"
    private var minBet = 5.0
    private var maxBet = 100000.0
    /**
     * Keyed by panna, so adding a panna that is already present overwrites its amount rather than
     * adding a second bid.
     */
    private val selected = linkedMapOf<String, Double>()
    /**
     * Built before binding exists; the callback runs only on row clicks, which happen after
     * onCreate has called render.
     */
    private val adapter = BidAdapter { panna ->
        selected.remove(panna)
        render()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMotorPlayBinding.inflate(layoutInflater)
        setContentView(binding.root)

        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        subId = intent.getIntExtra(EXTRA_SUB_ID, 6)
        mode = intent.getStringExtra(EXTRA_MODE) ?: MODE_SP
        isStarline = intent.getBooleanExtra(EXTRA_IS_STARLINE, false)
        // Any other value, in any letter case, and a missing extra all become "open".
        betOn = when (intent.getStringExtra(EXTRA_BET_ON)?.lowercase(Locale.ROOT)) {
            "close" -> "close"
            else -> "open"
        }
        // The minimum is raised to at least 1 and the maximum to at least the minimum, so the
        // range is never empty: a min of 0 becomes 1, and a max of 3 with a min of 5 becomes 5.
        minBet = intent.getDoubleExtra(EXTRA_MIN_BET, 5.0).coerceAtLeast(1.0)
        maxBet = intent.getDoubleExtra(EXTRA_MAX_BET, 100000.0).coerceAtLeast(minBet)

        binding.tvTitle.text = intent.getStringExtra(EXTRA_GAME_NAME) ?: "Market"
        val subName = intent.getStringExtra(EXTRA_SUB_NAME)
            ?: if (mode == MODE_DP) "DP Motor" else "SP Motor"
        // Starline games show "Starline" in place of the OPEN/CLOSE session.
        binding.tvSubtitle.text = if (isStarline) {
            "$subName · Starline"
        } else {
            "$subName · ${betOn.uppercase(Locale.ROOT)}"
        }
        binding.tvSessionBadge.text = when {
            isStarline -> "● STARLINE"
            betOn == "close" -> "● CLOSE"
            else -> "● OPEN"
        }
        binding.tvHint.text = if (mode == MODE_DP) {
            "DP Motor: enter 4+ digits (e.g. 1234). All matching Double Pannas get the points amount."
        } else {
            "SP Motor: enter 4+ digits (e.g. 1234). All matching Single Pannas get the points amount."
        }

        WalletBalance.observe(this, binding.tvBal)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnRefresh.setOnClickListener {
            // Runs in lifecycleScope, so the refresh is cancelled if the activity is destroyed.
            lifecycleScope.launch {
                val ok = WalletBalance.refreshFromApi()
                Toast.makeText(
                    this@MotorPlayActivity,
                    if (ok) "Balance updated" else getString(R.string.network_error),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        binding.rvBids.layoutManager = LinearLayoutManager(this)
        binding.rvBids.adapter = adapter
        binding.btnAdd.setOnClickListener { addMotor() }
        binding.btnPlace.setOnClickListener { place() }
        // Starts with an empty map, so the bids box begins hidden.
        render()
    }

    /**
     * Merges every group of the chosen table into one list of distinct strings, sorted as text.
     */
    private fun catalogue(): List<String> = if (mode == MODE_DP) {
        PannaData.doublePanna.values.flatten().distinct().sorted()
    } else {
        PannaData.singlePanna.values.flatten().distinct().sorted()
    }

    // Pannas whose digits all come from the motor's distinct digits
    private fun spCombos(motor: String): List<String> {
        // Non-digits are dropped and repeated digits collapse, so "11 234" gives the digits 1, 2,
        // 3 and 4.
        val digits = motor.filter { it.isDigit() }.map { it.toString() }.distinct()
        // The check counts distinct digits. "1123" passes addMotor's four-digit check but has only
        // three distinct digits, so it ends in the "No … pannas" toast.
        if (digits.size < 4) return emptyList()
        return catalogue().filter { p -> p.all { it.toString() in digits } }.sorted()
    }

    /**
     * Keeps the catalogue entries whose every character is one of the motor's distinct digits.
     * With motor "1234", an entry "123" is kept and "125" is dropped.
     */
    private fun dpCombos(motor: String): List<String> {
        val digits = motor.filter { it.isDigit() }.map { it.toString() }.distinct()
        if (digits.size < 4) return emptyList()
        return catalogue().filter { p -> p.all { it.toString() in digits } }.sorted()
    }

    private fun addMotor() {
        val motor = binding.etMotor.text?.toString()?.trim().orEmpty()
        val pts = binding.etPoints.text?.toString()?.trim()?.toDoubleOrNull()
        // Counts every digit, repeats included. The distinct-digit rule is applied later, in the
        // combo functions.
        if (motor.filter { it.isDigit() }.length < 4) {
            Toast.makeText(this, "Motor needs min 4 digits", Toast.LENGTH_SHORT).show()
            return
        }
        // Both bounds are inclusive, and non-numeric input arrives as null and is rejected. The
        // toast shows the bounds truncated to whole rupees.
        if (pts == null || pts < minBet || pts > maxBet) {
            Toast.makeText(this, "Points must be ₹${minBet.toInt()} – ₹${maxBet.toInt()}", Toast.LENGTH_SHORT).show()
            return
        }
        val list = if (mode == MODE_DP) dpCombos(motor) else spCombos(motor)
        if (list.isEmpty()) {
            Toast.makeText(
                this,
                if (mode == MODE_DP) "No DP pannas for this motor" else "No SP pannas for this motor",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        // Adding a second motor merges its pannas into the existing set, and any panna in both
        // takes the newer amount.
        list.forEach { selected[it] = pts }
        render()
        // The count covers only this motor's matches, not every selected bid.
        Toast.makeText(this, "${list.size} pannas @ ₹${pts.toInt()} each", Toast.LENGTH_SHORT).show()
    }

    private fun total(): Double = selected.values.sum()

    /**
     * Sorts by panna text on each call and hands the adapter a new list, so the on-screen order
     * does not depend on insertion order.
     */
    fun render() {
        val rows = selected.entries.sortedBy { it.key }.map { it.key to it.value }
        adapter.submit(rows)
        binding.tvTotal.text = "Total ₹${total().toInt()}"
        binding.tvCount.text = "${rows.size} bids"
        binding.boxBids.visibility = if (rows.isEmpty()) View.GONE else View.VISIBLE
    }

    private fun place() {
        if (selected.isEmpty()) {
            Toast.makeText(this, "Add motor bids first", Toast.LENGTH_SHORT).show()
            return
        }
        val total = total()
        ThemedDialogs.confirm(
            this,
            title = "Place Motor Bids?",
            message = "${selected.size} pannas · Total ₹${total.toInt()}",
            positiveText = "Place",
            negativeText = "Cancel",
            onPositive = {
                binding.btnPlace.isEnabled = false
                lifecycleScope.launch {
                    try {
                        val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                        // Starline items carry a bet_type taken from the mode and have no bet_on.
                        // Regular items carry the session in bet_on and are sent with subId. Both
                        // send the panna as number and as value.
                        val resp = if (isStarline) {
                            val arr = JSONArray()
                            val bt = if (mode == MODE_DP) "dp_motor" else "sp_motor"
                            selected.forEach { (p, a) ->
                                arr.put(
                                    JSONObject()
                                        .put("bet_type", bt)
                                        .put("number", p)
                                        .put("value", p)
                                        .put("amount", a)
                                )
                            }
                            api.placeStarlineMultiple(gameId, arr.toString())
                        } else {
                            val arr = JSONArray()
                            selected.forEach { (p, a) ->
                                arr.put(
                                    JSONObject()
                                        .put("value", p)
                                        .put("number", p)
                                        .put("amount", a)
                                        .put("bet_on", betOn)
                                )
                            }
                            api.placeBetsMultiple(gameId, subId, arr.toString())
                        }
                        val body = resp.body()
                        // Only an explicit success of true counts. A null body or a false flag
                        // shows the server message, or "Failed".
                        if (body?.success == true) {
                            BetFeedback.playSuccess(this@MotorPlayActivity)
                            WalletBalance.publishFromMap(body.data)
                            AppEvents.afterBetPlaced()
                            Toast.makeText(
                                this@MotorPlayActivity,
                                body.message ?: "Bids placed",
                                Toast.LENGTH_LONG
                            ).show()
                            // Clearing and re-rendering before finish leaves no stale bids if the
                            // activity lingers while it closes.
                            selected.clear()
                            render()
                            finish()
                        } else {
                            Toast.makeText(
                                this@MotorPlayActivity,
                                body?.message ?: "Failed",
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    } catch (e: Exception) {
                        // Any exception, not only a network failure, lands here with its message.
                        Toast.makeText(
                            this@MotorPlayActivity,
                            e.localizedMessage ?: "Network error",
                            Toast.LENGTH_LONG
                        ).show()
                    } finally {
                        binding.btnPlace.isEnabled = true
                    }
                }
            }
        )
    }

    /**
     * Holds a snapshot list. submit replaces it and redraws every row.
     */
    private class BidAdapter(
        private val onRemove: (String) -> Unit
    ) : RecyclerView.Adapter<BidAdapter.VH>() {
        private var items: List<Pair<String, Double>> = emptyList()

        fun submit(list: List<Pair<String, Double>>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_motor_bid, parent, false)
            return VH(v)
        }

        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])

        override fun getItemCount(): Int = items.size

        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val tvP: TextView = v.findViewById(R.id.tvPanna)
            private val tvA: TextView = v.findViewById(R.id.tvAmt)
            private val btn: View = v.findViewById(R.id.btnRemove)
            fun bind(row: Pair<String, Double>) {
                tvP.text = row.first
                tvA.text = "₹${row.second.toInt()}"
                // The listener is set again on each bind and captures the panna, so removal
                // targets the map key rather than the row position.
                btn.setOnClickListener { onRemove(row.first) }
            }
        }
    }

    /**
     * Intent extra keys that callers use to configure the screen, plus the two mode values that
     * onCreate and the combo logic compare against.
     */
    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_GAME_NAME = "game_name"
        const val EXTRA_SUB_ID = "sub_id"
        const val EXTRA_SUB_NAME = "sub_name"
        const val EXTRA_MODE = "mode"
        const val EXTRA_IS_STARLINE = "is_starline"
        const val EXTRA_BET_ON = "bet_on"
        const val EXTRA_MIN_BET = "min_bet"
        const val EXTRA_MAX_BET = "max_bet"
        const val MODE_SP = "sp_motor"
        const val MODE_DP = "dp_motor"
    }
}
