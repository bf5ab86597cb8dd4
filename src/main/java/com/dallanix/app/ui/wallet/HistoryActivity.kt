/*
 * Shows one of three wallet lists (withdrawals, transactions or deposits), chosen by the "type"
 * intent extra, which defaults to deposit. onCreate wires the views and calls load. load fetches
 * the matching endpoint in a lifecycle coroutine, reshapes transaction records into HistoryItem
 * where needed, and hands the list to the adapter. setState leaves exactly one of the list,
 * skeleton, empty and error views visible, and swipe-refresh, the error retry and the empty-state
 * action all go back through load. The view holder picks each row's sign and colour: it forces
 * them on the withdraw and deposit screens and infers them for anything else.
 */
package com.dallanix.app.ui.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.ApiResponse
import com.dallanix.app.data.model.HistoryItem
import com.dallanix.app.databinding.ActivityListBinding
import com.dallanix.app.util.SlowNetworkHint
import com.dallanix.app.util.UiStateViews
import kotlinx.coroutines.launch
import retrofit2.Response

class HistoryActivity : AppCompatActivity() {
    private lateinit var binding: ActivityListBinding
    /**
     * Any value other than "withdraw" or "tx" loads deposit history, but the adapter forces credit
     * only for exactly "deposit".
     */
    private lateinit var type: String
    private lateinit var adapter: HistAdapter
    private var slowHint: SlowNetworkHint? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        slowHint = SlowNetworkHint(this, lifecycleScope)

        type = intent.getStringExtra(EXTRA_TYPE) ?: "deposit"
        binding.tvTitle.text = when (type) {
            "withdraw" -> "Withdrawal History"
            "tx"       -> "Transactions"
            else       -> "Deposit History"
        }
        binding.btnBack.setOnClickListener { finish() }
        adapter = HistAdapter(type)
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { load() }
        UiStateViews.bindError(binding.stateError.root) { load() }
        load()
    }

    /**
     * The skeleton and slow-network hint go up first. The finally block clears the hint and the
     * refresh spinner on every exit, including the early return@launch after an HTTP error.
     */
    private fun load() {
        lifecycleScope.launch {
            binding.swipeRefresh.isRefreshing = true
            setState(UiStateViews.Which.SKELETON)
            slowHint?.start()
            try {
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                val itemsList: List<HistoryItem>? = when (type) {
                    "withdraw" -> {
                        val r = api.withdrawHistory()
                        val body = r.body()
                        // A failed HTTP status, or a body whose success flag is false, shows the
                        // error state and leaves the coroutine. A successful response with a null
                        // body is not an error here and ends up as an empty list.
                        if (!r.isSuccessful || (body != null && !body.success)) {
                            showHttpError(r)
                            return@launch
                        }
                        body?.data?.items
                    }
                    "tx" -> {
                        val r = api.walletTransactions()
                        val body = r.body()
                        if (!r.isSuccessful || (body != null && !body.success)) {
                            showHttpError(r)
                            return@launch
                        }
                        // Transaction records are reshaped into HistoryItem so one adapter serves
                        // every screen. The record's type becomes status, which later drives
                        // isCreditTxn and the date line.
                        body?.data?.transactions?.map {
                            HistoryItem(
                                id = it.id,
                                description = it.description,
                                amount = it.amount,
                                status = it.type,
                                dateLabel = it.createdAt
                            )
                        }
                    }
                    else -> {
                        val r = api.depositHistory()
                        val body = r.body()
                        if (!r.isSuccessful || (body != null && !body.success)) {
                            showHttpError(r)
                            return@launch
                        }
                        body?.data?.items
                    }
                }
                // A null payload is treated the same as an empty list, so it shows the
                // empty state rather than an error.
                val list = itemsList.orEmpty()
                adapter.submit(list)
                if (list.isEmpty()) {
                    UiStateViews.bindEmpty(
                        binding.stateEmpty.root,
                        getString(R.string.empty_history_title),
                        getString(R.string.empty_history_body),
                        getString(R.string.try_again),
                        onAction = { load() },
                        icon = "📄",
                    )
                    setState(UiStateViews.Which.EMPTY)
                } else setState(UiStateViews.Which.CONTENT)
            } catch (e: Exception) {
                // Any exception thrown while fetching or mapping shows the error state, with a
                // retry that calls load again.
                UiStateViews.bindHttpError(binding.stateError.root, throwable = e) { load() }
                setState(UiStateViews.Which.ERROR)
            } finally {
                slowHint?.stop()
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Retrofit leaves body() null for non-2xx responses, so apiMessage only carries a server
     * message when a 2xx body reported success false.
     */
    private fun showHttpError(response: Response<out ApiResponse<*>>) {
        UiStateViews.bindHttpError(
            binding.stateError.root,
            response,
            apiMessage = response.body()?.message
        ) { load() }
        setState(UiStateViews.Which.ERROR)
    }

    private fun setState(which: UiStateViews.Which) {
        binding.rvList.visibility = if (which == UiStateViews.Which.CONTENT) View.VISIBLE else View.GONE
        binding.stateSkeleton.root.visibility = if (which == UiStateViews.Which.SKELETON) View.VISIBLE else View.GONE
        binding.stateEmpty.root.visibility = if (which == UiStateViews.Which.EMPTY) View.VISIBLE else View.GONE
        binding.stateError.root.visibility = if (which == UiStateViews.Which.ERROR) View.VISIBLE else View.GONE
        // tvEmpty stays hidden in every state because the empty message is drawn by the stateEmpty
        // view instead.
        binding.tvEmpty.visibility = View.GONE
    }

    private class HistAdapter(private val screenType: String) : RecyclerView.Adapter<HistAdapter.VH>() {
        private var items: List<HistoryItem> = emptyList()
        /**
         * The list is replaced by reference and every row is rebound; there is no diffing.
         */
        fun submit(list: List<HistoryItem>) { items = list; notifyDataSetChanged() }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_tx, parent, false)
            return VH(v, screenType)
        }
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
        override fun getItemCount() = items.size
        class VH(v: View, private val screenType: String) : RecyclerView.ViewHolder(v) {
            private val desc: TextView = v.findViewById(R.id.tvTxDesc)
            private val amt: TextView = v.findViewById(R.id.tvTxAmount)
            private val date: TextView = v.findViewById(R.id.tvTxDate)
            fun bind(h: HistoryItem) {
                // The label falls back through description, requestNo, txn and status, and uses
                // "Item" only when all of them are null.
                val raw = h.description ?: h.requestNo ?: h.txn ?: h.status ?: "Item"
                val label = raw.trim().replace("\\u20b9", "₹")
                desc.text = label
                val isCredit = when (screenType) {
                    "withdraw" -> false
                    "deposit" -> true
                    else -> isCreditTxn(h.status, label)
                }
                // A typographic minus is used rather than a hyphen. For example, an amount of 50.0
                // on the withdraw screen renders as −₹50.00 in red.
                val sign = if (isCredit) "+" else "−"
                amt.text = sign + "₹" + "%.2f".format(h.amount)
                amt.setTextColor(
                    try {
                        ContextCompat.getColor(
                            itemView.context,
                            if (isCredit) R.color.green else R.color.red
                        )
                    } catch (e: Exception) {
                        Color.parseColor(if (isCredit) "#22C55E" else "#EF4444")
                    }
                )
                // Nulls are dropped before joining, so a row with neither value shows an empty
                // date line and one with a single value has no separator.
                date.text = listOfNotNull(h.dateLabel, h.status).joinToString(" · ")
            }

            // Guesses from the type and description whether a transaction credits the wallet.
            private fun isCreditTxn(type: String?, description: String): Boolean {
                // Debit rules run before credit rules, so a "bet" type whose description says
                // "won" still counts as a debit. A withdrawal whose description mentions refund or
                // cancel skips the withdraw rule. With an empty type, "withdrawal refund" then
                // matches "refund" and counts as a credit.
                val t = type?.trim()?.lowercase().orEmpty()
                val d = description.lowercase()
                val debitTypes = setOf("debit", "withdraw", "withdrawal", "bet")
                if (t in debitTypes) return false
                if (d.startsWith("bet ") || d.startsWith("played ")) return false
                if (d.contains("withdraw") && !d.contains("refund") && !d.contains("cancel")) return false
                val creditTypes = setOf("credit", "deposit", "win", "bonus", "refund")
                if (t in creditTypes) return true
                if (d.startsWith("won ") || d.contains(" won ")) return true
                if (d.contains("refund") || d.contains("deposit") || d.contains("sign-up") ||
                    d.contains("signup") || d.contains("bonus") || d.contains("admin fund credit") ||
                    d.contains("cancelled by admin") || d.contains("credit")
                ) return true
                // With no recognised keyword, an empty type is a credit unless the description
                // starts with "bet". An unknown type such as "transfer" is a credit unless it
                // contains "debit".
                if (t.isEmpty()) return !d.startsWith("bet")
                return !t.contains("debit")
            }
        }
    }

    /**
     * Callers put "withdraw", "tx" or "deposit" under this key to choose the list.
     */
    companion object { const val EXTRA_TYPE = "type" }
}
