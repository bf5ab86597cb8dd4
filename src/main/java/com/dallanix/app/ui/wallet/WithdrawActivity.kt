package com.dallanix.app.ui.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.BankModel
import com.dallanix.app.databinding.ActivityWithdrawBinding
import com.dallanix.app.databinding.ItemQuickChipBinding
import com.dallanix.app.ui.account.BankDetailsActivity
import com.dallanix.app.util.AppEvents
import com.dallanix.app.util.ThemedDialogs
import com.dallanix.app.util.WalletBalance
import kotlinx.coroutines.launch

class WithdrawActivity : AppCompatActivity() {

    private lateinit var binding: ActivityWithdrawBinding
    private var minW = 1000.0
    private var maxW = 100000.0
    /** The user's saved banks; null until the settings load. */
    private var banks: List<BankModel>? = null
    private val quickAdapter = ChipAdapter { amt -> binding.etAmount.setText(amt.toString()) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWithdrawBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        WalletBalance.observe(this, binding.tvBalance)
        binding.rvQuick.layoutManager = GridLayoutManager(this, 3)
        binding.rvQuick.adapter = quickAdapter
        val openBank = View.OnClickListener { startActivity(Intent(this, BankDetailsActivity::class.java)) }
        binding.tvManageBank.setOnClickListener(openBank)
        binding.tvBankInfo.setOnClickListener(openBank)
        binding.btnSubmit.setOnClickListener { submit() }
        loadSocialProof()
    }

    /** Reloaded on every return, so a bank added in BankDetailsActivity shows up at once. */
    override fun onResume() {
        super.onResume()
        loadMeta()
    }

    private fun loadMeta() {
        lifecycleScope.launch {
            try {
                val r = RetrofitClient.api(DallaNixApp.instance.prefs).withdrawMeta()
                val d = r.body()?.data
                if (!r.isSuccessful || r.body()?.success != true || d == null) {
                    Toast.makeText(this@WithdrawActivity, r.body()?.message ?: "Could not load withdraw settings", Toast.LENGTH_SHORT).show()
                    return@launch
                }
                minW = d.minWithdraw
                maxW = d.maxWithdraw
                d.formattedBalance?.let { WalletBalance.publish(it) }
                binding.tvMinMax.text = "Min ₹${minW.toInt()} · Max ₹${maxW.toInt()}"
                binding.etAmount.hint = "Min ₹${minW.toInt()}"
                binding.tvNotes.text = listOfNotNull(
                    d.processingTime?.let { "Processing: $it" }, d.timing?.let { "Timing: $it" },
                    d.availability, d.note, d.important
                ).filter { it.isNotBlank() }.joinToString("\n")
                quickAdapter.submit(d.quickAmounts.orEmpty())
                banks = d.banks.orEmpty()
                val bank = banks?.firstOrNull()
                if (bank == null) {
                    binding.tvBankInfo.text = "No bank account added. Add one to withdraw."
                    binding.tvManageBank.text = "Add Bank"
                } else {
                    binding.tvBankInfo.text = buildString {
                        append(bank.holder ?: "").append("\n")
                        append(bank.bankName ?: "").append(" · A/C ").append(bank.account ?: "")
                        if (!bank.ifsc.isNullOrBlank()) append("\nIFSC: ").append(bank.ifsc)
                        if (!bank.upi.isNullOrBlank()) append("\nUPI: ").append(bank.upi)
                    }
                    binding.tvManageBank.text = "Change Bank"
                }
            } catch (_: Exception) {
                Toast.makeText(this@WithdrawActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun submit() {
        val a = binding.etAmount.text?.toString()?.toDoubleOrNull() ?: 0.0
        if (a < minW || a > maxW) {
            Toast.makeText(this, "Enter an amount between ₹${minW.toInt()} and ₹${maxW.toInt()}", Toast.LENGTH_SHORT).show()
            return
        }
        if (banks?.isEmpty() == true) {
            Toast.makeText(this, "Add your bank details first", Toast.LENGTH_SHORT).show()
            startActivity(Intent(this, BankDetailsActivity::class.java))
            return
        }
        ThemedDialogs.confirm(
            this,
            "Confirm withdrawal",
            "Withdraw ₹${a.toInt()} to:\n\n${binding.tvBankInfo.text}",
            "Yes, withdraw",
            "Cancel",
            iconRes = R.drawable.ic_lucide_arrow_up,
            onPositive = { doSubmit(a) },
        )
    }

    private fun doSubmit(a: Double) {
        binding.btnSubmit.isEnabled = false
        lifecycleScope.launch {
            try {
                val r = RetrofitClient.api(DallaNixApp.instance.prefs).withdrawSubmit(a.toString())
                val body = r.body()
                if (r.isSuccessful && body?.success == true) {
                    WalletBalance.publishFromMap(body.data)
                    AppEvents.emitWalletChanged()
                    Toast.makeText(this@WithdrawActivity, body.message ?: "Withdrawal request submitted", Toast.LENGTH_LONG).show()
                    finish()
                } else {
                    Toast.makeText(this@WithdrawActivity, body?.message ?: "Withdrawal failed", Toast.LENGTH_SHORT).show()
                }
            } catch (_: Exception) {
                Toast.makeText(this@WithdrawActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
            } finally {
                binding.btnSubmit.isEnabled = true
            }
        }
    }

    private fun loadSocialProof() {
        lifecycleScope.launch {
            try {
                val d = RetrofitClient.api(DallaNixApp.instance.prefs).socialProof("withdraw").body()?.data
                SocialProofBinder.bind(binding.socialProof, d, true)
            } catch (_: Exception) {
                binding.socialProof.root.visibility = View.GONE
            }
        }
    }

    /** Whole-rupee quick amounts; a tap writes the amount into the field. */
    private class ChipAdapter(val onPick: (Int) -> Unit) : RecyclerView.Adapter<ChipAdapter.VH>() {
        private var items = listOf<Int>()
        fun submit(list: List<Int>) { items = list; notifyDataSetChanged() }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemQuickChipBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
        override fun getItemCount() = items.size
        inner class VH(private val chip: ItemQuickChipBinding) : RecyclerView.ViewHolder(chip.root) {
            fun bind(amt: Int) {
                chip.tvChip.text = "₹${String.format("%,d", amt)}"
                chip.root.setOnClickListener { onPick(amt) }
            }
        }
    }
}
