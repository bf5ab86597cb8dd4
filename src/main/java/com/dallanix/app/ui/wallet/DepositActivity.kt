/*
 * Runs the deposit screen: on creation it loads deposit settings from the server, decides which of
 * UPI, QR and bank transfer to offer, and fills a quick-amount grid and a bonus-slab grid whose
 * taps write into the amount field. Tapping a mode button repaints the mode buttons and swaps the
 * visible panels. A pay button checks the amount against the minimum, asks for confirmation, then
 * creates a deposit order whose id and amount are kept in orderId and lastAmount. Submitting a UTR
 * sends that order id, its amount and the reference, so a deposit is normally created first. All state lives
 * in fields shared by the click handlers and lifecycleScope coroutines, which run on the main
 * thread.
 */
package com.dallanix.app.ui.wallet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.DepositBonusSlab
import com.dallanix.app.databinding.ActivityDepositBinding
import com.dallanix.app.util.ThemedDialogs
import kotlinx.coroutines.launch

class DepositActivity : AppCompatActivity() {

    private lateinit var binding: ActivityDepositBinding
    /**
     * Payment details start empty and are filled from the server settings; the UI treats a blank
     * value as not configured.
     */
    private var upiId = ""
    private var qrUrl = ""
    private var bankName = ""
    private var accountNo = ""
    private var ifsc = ""
    /**
     * Mode flags start false, so if loading fails before they are set, applyModesUi shows the
     * not-configured message.
     */
    private var upiEnabled = false
    private var qrEnabled = false
    private var bankEnabled = false
    /**
     * Default minimum used when the settings cannot be loaded; startPay and openWhatsApp both
     * compare the amount against it.
     */
    private var minDep = 100.0
    private var whatsapp = ""
    /**
     * Seeded from stored prefs in onCreate and replaced only when the server sends a non-null
     * mobile.
     */
    private var mobile = ""
    /**
     * Set only by a successful create and sent back with the UTR.
     */
    private var orderId = ""
    /**
     * Set together with orderId by a successful create, so submitUtr sends that order's amount.
     */
    private var lastAmount = 0.0

    /**
     * Holds "upi", "qr" or "bank"; showSelectedModePanels treats any other value as UPI.
     */
    private var selectedMode = "upi"

    /**
     * Counts enabled modes, e.g. UPI and bank on gives 2, which makes applyModesUi show the mode
     * picker.
     */
    private fun activeModeCount(): Int = listOf(upiEnabled, qrEnabled, bankEnabled).count { it }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDepositBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        // Read before the network call so the WhatsApp message has a number even if loading fails.
        mobile = DallaNixApp.instance.prefs.userMobile.orEmpty()
        // A chip writes its whole-rupee value into the amount field, which amount() later parses
        // back.
        val quickAdapter = ChipAdapter { amt -> binding.etAmount.setText(amt.toString()) }
        binding.rvQuick.layoutManager = GridLayoutManager(this, 3)
        binding.rvQuick.adapter = quickAdapter

        // A slab writes its minimum truncated to an integer, e.g. 1500.0 becomes "1500".
        val bonusAdapter = BonusSlabAdapter { amt -> binding.etAmount.setText(amt.toInt().toString()) }
        binding.rvBonusSlabs.layoutManager = GridLayoutManager(this, 2)
        binding.rvBonusSlabs.adapter = bonusAdapter

        binding.btnModeUpi.setOnClickListener { selectMode("upi") }
        binding.btnModeQr.setOnClickListener { selectMode("qr") }
        binding.btnModeBank.setOnClickListener { selectMode("bank") }

        binding.btnPayUpi.setOnClickListener { startPay("upi") }
        binding.btnPayQr.setOnClickListener { startPay("qr") }
        binding.btnPayBank.setOnClickListener { startPay("bank") }
        binding.btnSubmitUtr.setOnClickListener { submitUtr() }
        binding.btnPay.setOnClickListener { openWhatsApp() }

        // Every path, including the catch, ends in applyModesUi, so the mode UI is always set up.
        // The coroutine is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                val resp = api.depositMeta()
                val d = resp.body()?.data

                if (d != null) {
                    minDep = d.minDeposit
                    whatsapp = d.whatsapp.orEmpty()
                    mobile = d.mobile ?: mobile
                    upiId = d.upi.orEmpty()
                    qrUrl = d.qr.orEmpty()
                    bankName = d.bankName.orEmpty()
                    accountNo = d.accountNo.orEmpty()
                    ifsc = d.ifsc.orEmpty()

                    // UPI counts as enabled when the server flag is set or any non-blank UPI ID
                    // was sent.
                    upiEnabled = d.upiEnabled ||
                        (d.upiIntentEnabled && upiId.isNotBlank()) ||
                        upiId.isNotBlank()
                    qrEnabled = d.qrEnabled || qrUrl.isNotBlank()
                    bankEnabled = d.bankEnabled || accountNo.isNotBlank()
                    // An explicit mode list overrides the flags: ["UPI","Card"] lowercases to
                    // ["upi","card"], filters to ["upi"], and leaves only UPI on. A list with none
                    // of the three keeps the flags set above.
                    val modes = d.paymentModes.orEmpty().map { it.lowercase() }
                    val filtered = modes.filter { it == "upi" || it == "qr" || it == "bank" }
                    if (filtered.isNotEmpty()) {
                        upiEnabled = "upi" in filtered
                        qrEnabled = "qr" in filtered
                        bankEnabled = "bank" in filtered
                    }

                    // The hint shows only the integer part, e.g. 100.0 gives "Min ₹100".
                    binding.etAmount.hint = "Min ₹${minDep.toInt()}"
                    val depNote = d.note.orEmpty().trim()
                    if (depNote.isNotBlank()) {
                        binding.tvNote.text = depNote
                    }
                    // A null quickAmounts list leaves the grid empty; the fixed fallback list is
                    // used only when data is missing or loading throws.
                    quickAdapter.submit(d.quickAmounts.orEmpty())

                    // The top-level slab list wins; the nested bonus.slabs list is used only when
                    // it is null.
                    val slabs = d.bonusSlabs ?: d.bonus?.slabs ?: emptyList()
                    // The panel is shown only when either bonus switch is on and at least one slab
                    // exists.
                    val bonusOn = d.bonusEnabled || d.bonus?.enabled == true
                    if (bonusOn && slabs.isNotEmpty()) {
                        binding.panelBonus.visibility = View.VISIBLE
                        bonusAdapter.submit(slabs)
                    } else {
                        binding.panelBonus.visibility = View.GONE
                    }

                    applyModesUi()
                    // Social proof is requested only after the settings loaded successfully.
                    loadSocialProof()
                } else {
                    quickAdapter.submit(listOf(300, 500, 1000, 2000, 5000, 10000))
                    applyModesUi()
                }
            } catch (_: Exception) {
                quickAdapter.submit(listOf(300, 500, 1000, 2000, 5000, 10000))
                applyModesUi()
            }
        }
    }

    private fun applyModesUi() {
        // Each mode button is visible only when its flag is on.
        binding.btnModeUpi.visibility = if (upiEnabled) View.VISIBLE else View.GONE
        binding.btnModeQr.visibility = if (qrEnabled) View.VISIBLE else View.GONE
        binding.btnModeBank.visibility = if (bankEnabled) View.VISIBLE else View.GONE

        when {
            // With two or more modes, the first enabled one in the order upi, qr, bank becomes
            // selected, replacing any earlier pick.
            activeModeCount() >= 2 -> {
                binding.panelModePicker.visibility = View.VISIBLE
                selectedMode = when {
                    upiEnabled -> "upi"
                    qrEnabled -> "qr"
                    else -> "bank"
                }
                paintModeButtons()
                showSelectedModePanels()
            }
            // With exactly one mode the picker is hidden, so the buttons need no repainting.
            upiEnabled -> {
                binding.panelModePicker.visibility = View.GONE
                selectedMode = "upi"
                showSelectedModePanels()
            }
            qrEnabled -> {
                binding.panelModePicker.visibility = View.GONE
                selectedMode = "qr"
                showSelectedModePanels()
            }
            bankEnabled -> {
                binding.panelModePicker.visibility = View.GONE
                selectedMode = "bank"
                showSelectedModePanels()
            }
            else -> {
                // With no mode enabled, every pay control is hidden and tvUpi is reused to show
                // the message.
                binding.panelModePicker.visibility = View.GONE
                binding.btnPayUpi.isEnabled = false
                binding.btnPayUpi.visibility = View.GONE
                binding.btnPayQr.visibility = View.GONE
                binding.btnPayBank.visibility = View.GONE
                binding.panelQr.visibility = View.GONE
                binding.panelBank.visibility = View.GONE
                binding.tvUpi.text = "Payment not configured — contact support"
                binding.tvUpi.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Called only from the three mode buttons, which pass fixed strings.
     */
    private fun selectMode(mode: String) {
        selectedMode = mode
        paintModeButtons()
        showSelectedModePanels()
    }

    private fun paintModeButtons() {
        // The selected button gets the gradient background and white text; the others get the card
        // background and a fixed ARGB text color.
        fun paint(b: TextView, on: Boolean) {
            if (on) {
                b.setBackgroundResource(R.drawable.bg_brand_gradient)
                b.setTextColor(android.graphics.Color.WHITE)
            } else {
                b.setBackgroundResource(R.drawable.bg_card_rounded)
                b.setTextColor(0xFFC27580.toInt())
            }
        }
        paint(binding.btnModeUpi, selectedMode == "upi")
        paint(binding.btnModeQr, selectedMode == "qr")
        paint(binding.btnModeBank, selectedMode == "bank")
    }

    /**
     * A blank name or IFSC is omitted and a blank account shows a dash, e.g. only an account "123"
     * gives "A/C: 123".
     */
    private fun bankDetailsText(): String = buildString {
        if (bankName.isNotBlank()) append("Name: $bankName\n")
        append("A/C: ").append(accountNo.ifBlank { "—" })
        if (ifsc.isNotBlank()) append("\nIFSC: $ifsc")
    }

    private fun showSelectedModePanels() {
        // Everything is hidden first so that switching modes never leaves another mode's panel or
        // button showing.
        binding.panelQr.visibility = View.GONE
        binding.panelBank.visibility = View.GONE
        binding.btnPayUpi.visibility = View.GONE
        binding.btnPayQr.visibility = View.GONE
        binding.btnPayBank.visibility = View.GONE
        binding.tvUpi.visibility = View.GONE

        when (selectedMode) {
            "qr" -> {
                binding.panelQr.visibility = View.VISIBLE
                binding.btnPayQr.visibility = View.VISIBLE
                // In QR mode the UPI ID, if set, is offered as an alternative.
                if (upiId.isNotBlank()) {
                    binding.tvUpi.visibility = View.VISIBLE
                    binding.tvUpi.text = "Or UPI: $upiId"
                }
                // With a blank URL, ivQr keeps whatever image it already had.
                if (qrUrl.isNotBlank()) {
                    Glide.with(this).load(qrUrl).fitCenter().into(binding.ivQr)
                }
            }
            "bank" -> {
                binding.panelBank.visibility = View.VISIBLE
                binding.btnPayBank.visibility = View.VISIBLE
                binding.tvBankDetails.text = bankDetailsText()
            }
            else -> {
                binding.btnPayUpi.visibility = View.VISIBLE
                // The UPI pay button stays visible but is disabled when no UPI ID is known.
                binding.btnPayUpi.isEnabled = upiEnabled && upiId.isNotBlank()
                binding.tvUpi.visibility = View.VISIBLE
                binding.tvUpi.text = if (upiId.isNotBlank()) "UPI: $upiId" else "UPI not configured"
            }
        }
    }

    /**
     * Blank or non-numeric input gives 0.0, which fails any positive minimum.
     */
    private fun amount(): Double = binding.etAmount.text?.toString()?.toDoubleOrNull() ?: 0.0

    private fun startPay(mode: String) {
        val a = amount()
        // The amount must be at least minDep; e.g. 99.5 against 100.0 is rejected.
        if (a < minDep) {
            Toast.makeText(this, "Please enter a valid amount (minimum ₹$minDep)", Toast.LENGTH_SHORT).show()
            return
        }

        // Every mode goes through a confirm dialog, and the order is created only from its
        // positive callback. The shown amount is truncated, e.g. 499.9 appears as ₹499.
        when (mode) {
            "upi" -> ThemedDialogs.confirm(
                this,
                "Confirm UPI payment",
                "You will pay ₹${a.toInt()} to:\n\nUPI: ${upiId.ifBlank { "(not set)" }}\n\nCheck the UPI ID carefully (clipboard malware can change pasted IDs).",
                "Yes, pay",
                "Cancel",
                false,
                false,
                R.drawable.ic_lucide_wallet,
                { doCreateDeposit(a, "upi") },
            )
            "qr" -> ThemedDialogs.confirm(
                this,
                "Confirm QR payment",
                "Pay ₹${a.toInt()} by scanning the QR above in your UPI app, then enter UTR below.",
                "Yes, continue",
                "Cancel",
                false,
                false,
                R.drawable.ic_lucide_credit_card,
                { doCreateDeposit(a, "qr") },
            )
            else -> ThemedDialogs.confirm(
                this,
                "Confirm Bank transfer",
                "Deposit ₹${a.toInt()} via NEFT/IMPS only to:\n\n${bankDetailsText()}\n\nThen submit UTR below.",
                "Yes, continue",
                "Cancel",
                false,
                false,
                R.drawable.ic_lucide_credit_card,
                { doCreateDeposit(a, "bank") },
            )
        }
    }

    private fun doCreateDeposit(a: Double, method: String) {
        lifecycleScope.launch {
            try {
                // Only the tapped mode's button is disabled and relabelled while the request runs.
                when (method) {
                    "upi" -> { binding.btnPayUpi.isEnabled = false; binding.btnPayUpi.text = "Opening UPI…" }
                    "qr" -> { binding.btnPayQr.isEnabled = false; binding.btnPayQr.text = "Creating…" }
                    else -> { binding.btnPayBank.isEnabled = false; binding.btnPayBank.text = "Creating…" }
                }
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                // The amount is sent as Kotlin's Double text, e.g. 500.0 is sent as "500.0".
                val r = api.depositCreate(a.toString(), method)
                val d = r.body()?.data
                // An order is accepted only with an HTTP success, success == true and a non-null
                // data block.
                if (r.isSuccessful && r.body()?.success == true && d != null) {
                    orderId = d.orderId.orEmpty()
                    lastAmount = a
                    binding.panelUtr.visibility = View.VISIBLE
                    // Without a formatted amount from the server, the raw double is shown, e.g.
                    // "₹500.0".
                    binding.tvOrderId.text = "Order: $orderId · ₹${d.formattedAmount ?: a}"

                    val upiIntent = d.upiIntent.orEmpty()
                    // Only UPI launches an external app, using the intent URI from the server. If
                    // no app can handle it, the inner catch shows manual-payment guidance instead
                    // of the network error.
                    if (method == "upi" && upiIntent.isNotBlank()) {
                        try {
                            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(upiIntent)))
                        } catch (_: Exception) {
                            Toast.makeText(this@DepositActivity, "No UPI app found. Pay manually to $upiId and submit UTR.", Toast.LENGTH_LONG).show()
                        }
                    }
                    if (method == "qr") {
                        binding.panelQr.visibility = View.VISIBLE
                        val qrFromApi = d.qr.orEmpty()
                        // A per-order QR from the server is preferred, with the QR from the
                        // settings as the fallback.
                        val useQr = qrFromApi.ifBlank { qrUrl }
                        if (useQr.isNotBlank()) {
                            Glide.with(this@DepositActivity).load(useQr).fitCenter().into(binding.ivQr)
                        }
                    }
                    if (method == "bank") binding.panelBank.visibility = View.VISIBLE
                    Toast.makeText(this@DepositActivity, "After payment, enter UTR below", Toast.LENGTH_LONG).show()
                } else {
                    // On rejection the server's message is shown when present.
                    Toast.makeText(
                        this@DepositActivity,
                        r.body()?.message ?: "Could not start deposit",
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            } catch (_: Exception) {
                Toast.makeText(this@DepositActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
            } finally {
                // The finally block restores all three buttons whatever the outcome. UPI
                // re-enabling follows the same rule as showSelectedModePanels, and the labels are
                // reset to fixed text.
                binding.btnPayUpi.isEnabled = upiEnabled && upiId.isNotBlank()
                binding.btnPayUpi.text = "Pay with UPI App"
                binding.btnPayQr.isEnabled = true
                binding.btnPayQr.text = "I Paid via QR — Continue"
                binding.btnPayBank.isEnabled = true
                binding.btnPayBank.text = "I Paid via Bank — Continue"
            }
        }
    }

    private fun submitUtr() {
        // The input is trimmed before the length check, so " 12345 " counts as 5 characters and is
        // rejected.
        val utr = binding.etUtr.text?.toString()?.trim().orEmpty()
        if (utr.length < 6) {
            Toast.makeText(this, "Enter valid UTR / Transaction ID", Toast.LENGTH_SHORT).show()
            return
        }
        lifecycleScope.launch {
            try {
                // Disabled for the duration of the request and re-enabled in finally.
                binding.btnSubmitUtr.isEnabled = false
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                // Sends whatever orderId and lastAmount the most recent successful create left behind.
                val r = api.depositSubmitUtr(orderId, utr, lastAmount.toString())
                if (r.isSuccessful && r.body()?.success == true) {
                    Toast.makeText(
                        this@DepositActivity,
                        r.body()?.message ?: "UTR submitted — wait for approval",
                        Toast.LENGTH_LONG,
                    ).show()
                    // On success the screen closes; the server's message or the default text tells
                    // the user to wait.
                    finish()
                } else {
                    Toast.makeText(
                        this@DepositActivity,
                        r.body()?.message ?: "Submit failed",
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            } catch (_: Exception) {
                Toast.makeText(this@DepositActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
            } finally {
                binding.btnSubmitUtr.isEnabled = true
            }
        }
    }

    private fun openWhatsApp() {
        val a = amount()
        if (a < minDep) {
            Toast.makeText(this, "Please enter a valid amount (minimum ₹$minDep)", Toast.LENGTH_SHORT).show()
            return
        }
        if (whatsapp.isBlank()) {
            Toast.makeText(this, "Deposit support number not configured", Toast.LENGTH_LONG).show()
            return
        }
        // The message describes the currently selected mode, not one that was paid.
        val how = when (selectedMode) {
            "qr" -> "I paid via QR"
            "bank" -> "Bank transfer to A/C $accountNo" + if (ifsc.isNotBlank()) " IFSC $ifsc" else ""
            else -> "Pay to UPI: $upiId"
        }
        // Encoded so that spaces and symbols survive in the query string. The amount is a Double
        // here, so 500 appears as "500.0".
        val text = Uri.encode(
            "I wanted to deposit $a, My registered mobile number is $mobile. $how."
        )
        // Opens a wa.me chat with the configured number and the prefilled text.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$whatsapp?text=$text")))
    }

    private fun loadSocialProof() {
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                val d = api.socialProof("deposit").body()?.data
                // The binder receives the data even when it is null; the view is hidden only when
                // the call throws.
                SocialProofBinder.bind(binding.socialProof, d, false)
            } catch (_: Exception) {
                binding.socialProof.root.visibility = View.GONE
            }
        }
    }

    /**
     * Holds bonus slabs; submit replaces the whole list and redraws every row.
     */
    private class BonusSlabAdapter(val onPick: (Double) -> Unit) :
        RecyclerView.Adapter<BonusSlabAdapter.VH>() {
        private var items = listOf<DepositBonusSlab>()
        fun submit(list: List<DepositBonusSlab>) { items = list; notifyDataSetChanged() }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.item_bonus_slab, parent, false))
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
        override fun getItemCount() = items.size
        inner class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val tv = v.findViewById<TextView>(R.id.tvSlab)
            fun bind(s: DepositBonusSlab) {
                // "%,.0f" rounds to whole rupees with grouping in the default locale, e.g. 1500.0
                // gives "1,500". A server label replaces this text entirely.
                val min = String.format("%,.0f", s.minAmount)
                val bonus = String.format("%,.0f", s.bonusAmount)
                tv.text = s.label ?: "₹$min → ₹$bonus"
                // Picking a slab fills in its minimum amount, the threshold that qualifies for it.
                itemView.setOnClickListener { onPick(s.minAmount) }
            }
        }
    }

    /**
     * Holds whole-rupee quick amounts; submit replaces the list and redraws the grid.
     */
    private class ChipAdapter(val onPick: (Int) -> Unit) :
        RecyclerView.Adapter<ChipAdapter.VH>() {
        private var items = listOf<Int>()
        fun submit(list: List<Int>) { items = list; notifyDataSetChanged() }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            // The cast requires item_quick_chip's root view to be a TextView.
            val tv = LayoutInflater.from(parent.context).inflate(R.layout.item_quick_chip, parent, false) as TextView
            return VH(tv)
        }
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
        override fun getItemCount() = items.size
        inner class VH(private val tv: TextView) : RecyclerView.ViewHolder(tv) {
            fun bind(amt: Int) {
                // Grouped in the default locale, e.g. 10000 gives "₹10,000".
                tv.text = "₹${String.format("%,d", amt)}"
                tv.setOnClickListener { onPick(amt) }
            }
        }
    }
}
