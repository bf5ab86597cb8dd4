/*
 * Loads the wallet's transaction list from the API and shows it in a pull-to-refresh list, with an
 * empty-state message when the request fails or returns nothing. load() runs when the view is
 * created and again on each swipe, inside the view's lifecycle scope, which ends at about the time
 * the binding is cleared. Each row first decides credit or debit from the transaction type and
 * description text. That choice then sets the amount's sign, its colour and the extra word on the
 * date line.
 */
package com.dallanix.app.ui.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.TxModel
import com.dallanix.app.databinding.FragmentPassbookBinding
import com.dallanix.app.databinding.ItemTxBinding
import kotlinx.coroutines.launch

class PassbookFragment : Fragment() {

    private var _binding: FragmentPassbookBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!
    /**
     * Created with the fragment, not the view, so a new RecyclerView gets the same adapter with
     * its last submitted list.
     */
    private val adapter = TxAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPassbookBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvTx.layoutManager = LinearLayoutManager(requireContext())
        binding.rvTx.adapter = adapter
        binding.swipeRefresh.setColorSchemeResources(R.color.brand)
        binding.swipeRefresh.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        // The coroutine is tied to the view's lifetime rather than the fragment's.
        viewLifecycleOwner.lifecycleScope.launch {
            binding.swipeRefresh.isRefreshing = true
            try {
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                val r = api.walletTransactions()
                val body = r.body()
                // Rows are replaced only when the HTTP call succeeds, the body parsed and its own
                // success flag is true; any other outcome shows the empty message but leaves the
                // previous rows in the adapter.
                if (r.isSuccessful && body != null && body.success) {
                    // A null data or transactions field becomes an empty list, which makes the
                    // empty message visible.
                    val txs = body.data?.transactions.orEmpty()
                    adapter.submit(txs)
                    binding.tvEmpty.visibility = if (txs.isEmpty()) View.VISIBLE else View.GONE
                } else {
                    binding.tvEmpty.visibility = View.VISIBLE
                }
            } catch (_: Exception) {
                _binding?.tvEmpty?.visibility = View.VISIBLE
            } finally {
                // Runs on every path, so the spinner stops even after an exception; a cancelled
                // load may end after onDestroyView, when there is no view left.
                _binding?.swipeRefresh?.isRefreshing = false
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it lets go of the old RecyclerView.
        binding.rvTx.adapter = null
        _binding = null
    }

    private class TxAdapter : RecyclerView.Adapter<TxAdapter.VH>() {
        private var items: List<TxModel> = emptyList()

        fun submit(list: List<TxModel>) {
            items = list
            // Redraws the whole list, with no per-item diffing.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val b = ItemTxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VH(b)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(items[position])
        }

        class VH(private val binding: ItemTxBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(t: TxModel) {
                // Null fields fall back from description to type to a fixed label.
                val desc = (t.description ?: t.type ?: "Transaction").trim()
                // Some descriptions arrive with a literal "\u20b9" escape instead of the rupee sign
                val displayDesc = desc.replace("\\u20b9", "₹")
                // Matching runs on the cleaned text, so the escaped rupee marker cannot affect the
                // credit decision.
                val credit = isCreditTxn(t.type, displayDesc)
                binding.tvTxDesc.text = displayDesc
                // The debit sign is the Unicode minus, not a hyphen.
                val sign = if (credit) "+" else "−"
                // The sign comes only from the credit decision, not from the amount itself; for
                // example, a debit of 50.0 shows as −₹50.00.
                binding.tvTxAmount.text = "$sign₹" + String.format("%.2f", t.amount)
                // If the colour resource lookup throws, fixed green and red hex values are used
                // instead.
                val color = try {
                    ContextCompat.getColor(
                        binding.root.context,
                        if (credit) R.color.green else R.color.red,
                    )
                } catch (_: Exception) {
                    Color.parseColor(if (credit) "#22C55E" else "#EF4444")
                }
                binding.tvTxAmount.setTextColor(color)
                val ts = t.createdAt ?: ""
                // A timestamp that already mentions credit or debit is shown as is; otherwise the
                // side is appended, as "<timestamp> · debit", or shown alone when there is no
                // timestamp.
                val detail = when {
                    ts.contains("credit", ignoreCase = true) ||
                        ts.contains("debit", ignoreCase = true) -> ts
                    ts.isNotEmpty() -> "$ts · ${if (credit) "credit" else "debit"}"
                    else -> if (credit) "credit" else "debit"
                }
                binding.tvTxDate.text = detail
            }

            /**
             * Debit rules run before credit rules, so the type wins over the text; for example,
             * type "bet" with description "Win bonus" returns false.
             */
            private fun isCreditTxn(type: String?, description: String): Boolean {
                val ty = (type ?: "").trim().lowercase()
                val d = description.lowercase()
                val debitTypes = setOf("debit", "withdraw", "withdrawal", "bet")
                if (debitTypes.contains(ty)) return false
                if (d.startsWith("bet ") || d.startsWith("played ") || d.contains(" · debit")) return false
                // Text containing withdraw counts as debit unless it also mentions refund or
                // cancel, so "withdraw refund" falls through to the credit checks.
                if (d.contains("withdraw") && !d.contains("refund") && !d.contains("cancel")) return false
                val creditTypes = setOf("credit", "deposit", "win", "bonus", "refund")
                if (creditTypes.contains(ty)) return true
                if (d.contains("won ") || d.contains("win ") || d.contains("deposit") || d.contains("bonus")) return true
                // Rows matched by no rule count as debit unless the description mentions credit.
                return ty == "credit" || d.contains("credit")
            }
        }
    }
}
