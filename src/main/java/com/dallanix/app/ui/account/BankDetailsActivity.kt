/*
 * Shows and edits a single bank record used for withdrawals. On create, reload fetches the bank
 * list, shows the first entry as a summary in tvSaved, fills the edit fields and stores that
 * entry's id in editingId. save checks the fields locally, sends them to bankSave with editingId,
 * and on success calls reload so the summary and id match the server. Both network calls run in
 * lifecycleScope and report problems through tvSaved or a toast.
 */
package com.dallanix.app.ui.account

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.ActivityBankBinding
import kotlinx.coroutines.launch

class BankDetailsActivity : AppCompatActivity() {

    private lateinit var binding: ActivityBankBinding
    /**
     * Id of the record being edited. It is 0 when no bank was loaded and is sent to bankSave
     * unchanged.
     */
    private var editingId: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBankBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        reload()
        binding.btnSave.setOnClickListener { save() }
    }

    private fun reload() {
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                val r = api.bankList().body()
                val payload = r?.data
                val banks = payload?.banks ?: emptyList()
                // A missing body or missing data also ends up here as an empty list, and editingId
                // goes back to 0.
                if (banks.isEmpty()) {
                    binding.tvSaved.text = "No bank saved yet. Add details below for withdrawals."
                    editingId = 0
                    return@launch
                }
                // Only the first bank is shown and edited, and any further entries are ignored.
                val b = banks.first()
                editingId = b.id
                val sb = StringBuilder()
                sb.append(b.holder ?: "").append("\n")
                sb.append("A/C: ").append(b.account ?: "").append("\n")
                sb.append(b.bankName ?: "")
                // Branch and UPI are added only when not blank, so a null branch leaves just the
                // bank name on that line.
                if (!b.branch.isNullOrBlank()) sb.append(" · ").append(b.branch)
                sb.append("\nIFSC: ").append(b.ifsc ?: "")
                if (!b.upi.isNullOrBlank()) sb.append("\nUPI: ").append(b.upi)
                binding.tvSaved.text = sb.toString()
                binding.etHolder.setText(b.holder)
                binding.etAccount.setText(b.account)
                binding.etBank.setText(b.bankName)
                binding.etBranch.setText(b.branch)
                binding.etIfsc.setText(b.ifsc)
                binding.etUpi.setText(b.upi)
            } catch (e: Exception) {
                // On an exception the fields and editingId keep their previous values.
                binding.tvSaved.text = "Could not load bank details. Check connection."
            }
        }
    }

    private fun save() {
        val holder = binding.etHolder.text?.toString()?.trim().orEmpty()
        val account = binding.etAccount.text?.toString()?.trim().orEmpty()
        val bank = binding.etBank.text?.toString()?.trim().orEmpty()
        // IFSC is uppercased before the regex check, so "sbin0001234" is checked as "SBIN0001234".
        val ifsc = binding.etIfsc.text?.toString()?.trim()?.uppercase().orEmpty()
        val branch = binding.etBranch.text?.toString()?.trim().orEmpty()
        val upi = binding.etUpi.text?.toString()?.trim().orEmpty()

        // Each case returns after its toast, so only the first failing rule is reported. Branch
        // and UPI are never checked.
        when {
            holder.length < 3 -> return toast(getString(R.string.err_holder_required))
            // Account must be 6 to 18 digits: "12345" fails on length and "12345a" fails on the
            // digit check.
            account.length !in 6..18 || !account.all { it.isDigit() } -> return toast(getString(R.string.err_account_invalid))
            bank.isBlank() -> return toast(getString(R.string.err_bank_required))
            // IFSC: four letters, a zero, then six letters or digits
            !ifsc.matches(Regex("^[A-Z]{4}0[A-Z0-9]{6}$")) -> return toast(getString(R.string.err_ifsc_invalid))
        }

        // The button stays disabled while the request runs and is re-enabled in finally whatever
        // the result, so a second tap cannot send another request in the meantime.
        binding.btnSave.isEnabled = false
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                val r = api.bankSave(holder, account, bank, ifsc, upi, branch, editingId).body()
                // The server's message is shown first. Without one, the text depends on the
                // success flag, and a null body gives "Failed".
                toast(r?.message ?: if (r?.success == true) "Saved" else "Failed")
                if (r?.success == true) {
                    reload()
                }
            } catch (e: Exception) {
                toast(e.localizedMessage ?: "Network error")
            } finally {
                binding.btnSave.isEnabled = true
            }
        }
    }

    private fun toast(msg: String) = Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
}
