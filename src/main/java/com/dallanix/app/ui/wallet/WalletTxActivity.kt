/*
 * Shows the wallet's transaction history as a scrolling list. The activity sets up the adapter,
 * then a coroutine tied to the activity's lifecycle fetches the transactions and hands them to the
 * adapter in one replacement, while failures only show a toast. For each row, the view holder
 * decides whether the transaction is a credit or a debit from its type and description. That
 * single decision sets the amount's sign, its color and the direction label added to the date.
 */
package com.dallanix.app.ui.wallet

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.TxModel
import com.dallanix.app.databinding.ActivityWalletTxBinding
import com.dallanix.app.databinding.ItemTxBinding
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

class WalletTxActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityWalletTxBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }

        val adapter = TxAdapter()
        binding.rvTx.layoutManager = LinearLayoutManager(this)
        binding.rvTx.adapter = adapter

        // Running in lifecycleScope cancels the request when the activity is destroyed, so a late
        // response never touches a dead screen.
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                val resp = api.walletTransactions()
                // On an unsuccessful response, success not true, or a thrown exception, the list
                // stays empty and a toast says the history could not be loaded.
                if (resp.isSuccessful && resp.body()?.success == true) {
                    adapter.submit(resp.body()?.data?.transactions.orEmpty())
                } else {
                    // A message from the server is preferred, and the fixed text is used only when
                    // the body or its message is null.
                    Toast.makeText(this@WalletTxActivity, resp.body()?.message ?: "Failed to load", Toast.LENGTH_SHORT).show()
                }
            } catch (e: CancellationException) {
                // Cancellation is rethrown so that the generic catch below does not swallow it and
                // show a network-error toast.
                throw e
            } catch (e: Exception) {
                Toast.makeText(this@WalletTxActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    class TxAdapter : RecyclerView.Adapter<TxAdapter.VH>() {
        private var items: List<TxModel> = emptyList()

        fun submit(list: List<TxModel>) {
            // The whole list is replaced and every row is rebound, with no diffing, so each call
            // discards what was shown before.
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val b = ItemTxBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VH(b)
        }

        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
        override fun getItemCount() = items.size

        class VH(private val binding: ItemTxBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(t: TxModel) {
                // The description falls back to the type and then to a fixed label. The replace
                // turns a literal backslash-u20b9 text sequence into the actual rupee sign.
                val desc = (t.description ?: t.type ?: "Transaction")
                    .trim()
                    .replace("\\u20b9", "\u20B9")
                binding.tvTxDesc.text = desc

                val isCredit = isCreditTxn(t.type, desc)
                // Debits use the Unicode minus sign rather than a hyphen, so a credit of 50.0
                // shows "+₹50.00" and a debit shows "−₹50.00".
                val sign = if (isCredit) "+" else "\u2212"
                binding.tvTxAmount.text = "$sign\u20B9${"%.2f".format(t.amount)}"

                val color = try {
                    ContextCompat.getColor(
                        binding.root.context,
                        if (isCredit) R.color.green else R.color.red
                    )
                } catch (e: Exception) {
                    // If the color resource lookup throws, fixed literal colors are used, still
                    // chosen by direction.
                    if (isCredit) Color.parseColor("#22C55E") else Color.parseColor("#EF4444")
                }
                binding.tvTxAmount.setTextColor(color)

                // Append the direction label unless the date text already carries one
                val dateStr = t.createdAt ?: ""
                // For example, createdAt "Jan 5" on a credit becomes "Jan 5 · credit", and a null
                // createdAt shows just "credit".
                binding.tvTxDate.text = when {
                    dateStr.contains("credit", ignoreCase = true) ||
                        dateStr.contains("debit", ignoreCase = true) -> dateStr
                    dateStr.isEmpty() -> if (isCredit) "credit" else "debit"
                    else -> "$dateStr · ${if (isCredit) "credit" else "debit"}"
                }
            }

            // Guesses the direction from the type first, then from keywords in the description
            private fun isCreditTxn(type: String?, descRaw: String): Boolean {
                val tx = (type ?: "").trim().lowercase()
                val d = descRaw.lowercase()
                // A known type decides first, so a type of "bet" stays a debit even when the
                // description mentions a bonus or refund, and a "win" stays a credit.
                if (tx in setOf("debit", "withdraw", "withdrawal", "bet")) return false
                if (tx in setOf("credit", "deposit", "win", "bonus", "refund")) return true
                // Once the type is not one of the known values, description keywords decide, and
                // the debit patterns are checked before the credit ones.
                if (d.startsWith("bet ") || d.startsWith("played ")) return false
                if (d.contains(" · debit")) return false
                if (d.contains("withdraw") &&
                    !d.contains("refund") &&
                    !d.contains("cancel")
                ) return false
                if (d.startsWith("won ") || d.contains(" won ")) return true
                if (d.contains("refund") || d.contains("deposit") ||
                    d.contains("sign-up") || d.contains("signup") ||
                    d.contains("bonus") || d.contains("admin fund credit") ||
                    d.contains("cancelled by admin") || d.contains("credit")
                ) return true
                // With an empty type, everything is a credit unless the description starts with
                // "bet", and since there is no trailing space, "betting" also counts as a debit.
                // Any other unknown type is a credit unless it contains "debit".
                if (tx.isEmpty()) return !d.startsWith("bet")
                return !tx.contains("debit")
            }
        }
    }
}
