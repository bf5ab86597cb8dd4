/*
 * Shows a referral screen whose code, link, counts, money totals, commission rate and share text
 * come from a referInfo request for the selected period. onCreate wires the buttons, the balance
 * observer and the period tabs, then calls load; each tab click sets period, repaints the tabs and
 * calls load again. load fills the code, link and shareText fields that copy and shareWhatsApp
 * read later, so until a load succeeds those actions fall back to the on-screen text or do
 * nothing.
 */
package com.dallanix.app.ui.content

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Color
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.ActivityReferralBinding
import com.dallanix.app.util.WalletBalance
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Referral screen: shows the user's code, link and stats, and lets them copy or share them.
 */
class ReferralActivity : AppCompatActivity() {

    private lateinit var binding: ActivityReferralBinding
    private val prefs get() = DallaNixApp.instance.prefs

    private var shareText: String = ""
    private var link: String = ""
    private var code: String = ""
    /**
     * Period key sent to referInfo; the initial "all" matches tabAll, which is therefore painted
     * active on first bind.
     */
    private var period: String = "all"
    /**
     * Kept so that load can cancel the previous request before starting a new one.
     */
    private var loadJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReferralBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        // Falls back to the displayed text while the field is still blank, for example before the
        // first load finishes.
        binding.btnCopy.setOnClickListener { copy(link.ifBlank { binding.tvRefLink.text.toString() }, "Link copied") }
        binding.btnCopyCode.setOnClickListener { copy(code.ifBlank { binding.tvRefCode.text.toString() }, "Code copied") }
        binding.btnShare.setOnClickListener { shareWhatsApp() }

        WalletBalance.observe(this, binding.tvHeaderBal)
        bindPeriodTabs()
        load()
    }

    private fun bindPeriodTabs() {
        val tabs = listOf(
            binding.tabAll to "all",
            binding.tabToday to "today",
            binding.tab7 to "7d",
            binding.tab15 to "15d",
            binding.tab30 to "30d"
        )
        // Every listener shares the same tabs list, so paintTabs can reset all tabs and not just
        // the clicked one.
        tabs.forEach { (tv, key) ->
            tv.setOnClickListener {
                period = key
                paintTabs(tabs)
                load()
            }
        }
        paintTabs(tabs)
    }

    private fun paintTabs(tabs: List<Pair<TextView, String>>) {
        tabs.forEach { (tv, key) ->
            val active = key == period
            tv.setBackgroundResource(if (active) R.drawable.bg_brand_gradient else R.drawable.bg_card_rounded)
            tv.setTextColor(if (active) Color.WHITE else Color.parseColor("#374151"))
        }
    }

    private fun load() {
        // A newer period's load replaces the one still running, so stale stats cannot land last.
        loadJob?.cancel()
        loadJob = lifecycleScope.launch {
            try {
                val resp = RetrofitClient.api(prefs).referInfo(period)
                val body = resp.body()
                val d = body?.data
                // Only a successful HTTP status with success true and non-null data updates the
                // screen; on any other outcome the previously shown values stay.
                if (resp.isSuccessful && body?.success == true && d != null) {
                    code = d.code.orEmpty()
                    // The "----" placeholder is also rejected by copy, so it never reaches the
                    // clipboard.
                    binding.tvRefCode.text = code.ifBlank { "----" }

                    link = d.link.orEmpty()
                    if (link.startsWith("/")) link = prefs.baseUrl.trimEnd('/') + link
                    if (link.isBlank()) link = prefs.baseUrl.trimEnd('/') + "/register.php?ref=" + code
                    binding.tvRefLink.text = link

                    // referred wins when positive; otherwise referralCount is shown, including
                    // when both are zero.
                    val referred = if (d.referred > 0) d.referred else d.referralCount
                    binding.tvRefCount.text = referred.toString()

                    // The server-formatted string is preferred, and the currency sign is added
                    // only when missing, so "120.50" becomes "₹120.50".
                    val deps = d.formattedDeposits ?: String.format("₹%.2f", d.deposits)
                    binding.tvDeposits.text = if (deps.startsWith("₹")) deps else "₹" + deps

                    val earn = d.formattedEarnings ?: String.format("₹%.2f", d.earnings)
                    binding.tvEarnings.text = if (earn.startsWith("₹")) earn else "₹" + earn

                    // A zero or negative rate is shown as 2.
                    val pct = d.commissionPercent.takeIf { it > 0 } ?: 2.0
                    // Whole rates drop the decimal part: 5.0 shows as "5", while 2.5 stays "2.5".
                    val pctStr = if (pct % 1.0 == 0.0) pct.toInt().toString() else pct.toString()
                    binding.tvPercent.text = "$pctStr%"
                    binding.tvPercentSub.text = "Referral up to $pctStr% Commission — Lifetime"

                    shareText = d.shareText.orEmpty().ifBlank {
                        "Join Starlit Arcade with my code $code\n$link"
                    }

                    val how = d.howItWorks.orEmpty()
                    if (how.isNotEmpty()) {
                        // Steps are numbered from 1: ["Share", "Earn"] becomes "1. Share" and "2.
                        // Earn" on separate lines. An empty list keeps the layout's own text.
                        binding.tvHow.text = how.mapIndexed { i, s -> "${i + 1}. $s" }.joinToString("\n")
                    }
                } else {
                    // A 401 status closes the screen after a toast; other failures show the server
                    // message or a generic one.
                    if (resp.code() == 401) {
                        Toast.makeText(this@ReferralActivity, "Please login again", Toast.LENGTH_SHORT).show()
                        finish()
                        return@launch
                    }
                    Toast.makeText(
                        this@ReferralActivity,
                        body?.message ?: "Failed to load",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation by a newer load or by the lifecycle is not
                // reported as a network error.
                throw e
            } catch (_: Exception) {
                Toast.makeText(this@ReferralActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun copy(text: String, ok: String) {
        if (text.isBlank() || text == "----") {
            Toast.makeText(this, "Nothing to copy", Toast.LENGTH_SHORT).show()
            return
        }
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cm.setPrimaryClip(ClipData.newPlainText("Referral", text))
        Toast.makeText(this, ok, Toast.LENGTH_SHORT).show()
    }

    private fun shareWhatsApp() {
        // Uses the share text, else the link; does nothing when both are blank, as before any
        // successful load.
        val text = shareText.ifBlank { link }
        if (text.isBlank()) return
        // If starting the wa.me view intent throws, for example because no app can open it, a
        // plain-text send chooser is used instead.
        try {
            val encoded = Uri.encode(text)
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/?text=$encoded")))
        } catch (_: Exception) {
            val send = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TEXT, text)
            }
            startActivity(Intent.createChooser(send, "Share referral"))
        }
    }
}
