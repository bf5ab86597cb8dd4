/*
 * Bet entry screen that reads the market, sub-game, bet limits, play kind and session from its
 * launching intent, lays out one or two number fields to fit that kind, and sends the bet through
 * the API. onCreate sets `kind`, `subId`, `betOn` and `halfIsModeA` before applyKindUi reads them,
 * and the Half Sangam swap button later changes `halfIsModeA` and `subId` at run time. Tapping
 * Place runs place(), which validates the input and then builds and sends one bet, or for the
 * family kind goes through placeFamily, a confirm dialog and placeFamilyBets. After a successful
 * placement the screen plays feedback, publishes the wallet balance from the response, fires the
 * bet-placed event and finishes; on failure it shows a toast and enables the Place button again.
 */
package com.dallanix.app.ui.play

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.PannaData
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.ActivityPlaceBetBinding
import com.dallanix.app.util.BetFeedback
import com.dallanix.app.util.ThemedDialogs
import com.dallanix.app.util.AppEvents
import com.dallanix.app.util.WalletBalance
import kotlinx.coroutines.launch

/**
 * Bet entry screen for one market sub-game; the play kind selects the input layout.
 */
class PlaceBetActivity : AppCompatActivity() {

    /**
     * Internal rather than private so the placeFamilyBets extension can re-enable the Place button
     * from its finally block.
     */
    internal lateinit var binding: ActivityPlaceBetBinding
    /**
     * Read by placeFamilyBets as well as by place(); it defaults to 0 when the intent has no game
     * id.
     */
    internal var gameId = 0
    private var subId = 0
    private var kind = KIND_GENERIC
    /**
     * Only ever "open" or "close" once onCreate has run, and it is sent unchanged as the bet
     * session.
     */
    internal var betOn = "open"
    /**
     * Inclusive bounds for points checked in place(); onCreate keeps minBet at 1 or more and
     * maxBet at minBet or more.
     */
    private var minBet = 5.0
    private var maxBet = 100000.0
    private var gameName = "Market"

    /** Half Sangam A: Open panna + Close digit. Mode B: Open digit + Close panna. */
    private var halfIsModeA = true

    /**
     * Intent extra keys and the play kind values that choose the layout; subIdHalfA and subIdHalfB
     * are the sub-game ids both used to detect the starting Half Sangam mode and sent with Half
     * Sangam bets.
     */
    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_SUB_ID = "sub_id"
        const val EXTRA_GAME_NAME = "game_name"
        const val EXTRA_SUB_NAME = "sub_name"
        const val EXTRA_MIN_BET = "min_bet"
        const val EXTRA_MAX_BET = "max_bet"
        const val EXTRA_PLAY_KIND = "play_kind"
        const val EXTRA_BET_ON = "bet_on"

        const val KIND_GENERIC = "generic"
        const val KIND_FULL_SANGAM = "full_sangam"
        const val KIND_HALF_SANGAM_A = "half_sangam_a"
        const val KIND_HALF_SANGAM_B = "half_sangam_b"
        const val KIND_FAMILY = "family"
        const val KIND_ODD_EVEN = "odd_even"
        const val KIND_SP_MOTOR = "sp_motor"
        const val KIND_DP_MOTOR = "dp_motor"
        const val KIND_PANEL = "panel"
        const val KIND_CYCLE = "cycle"

        /** Sub IDs used when toggling Half Sangam A ↔ B. */
        private const val subIdHalfA = 11
        private const val subIdHalfB = 12
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlaceBetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        gameName = intent.getStringExtra(EXTRA_GAME_NAME) ?: "Market"
        val subName = intent.getStringExtra(EXTRA_SUB_NAME) ?: "Game"
        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        subId = intent.getIntExtra(EXTRA_SUB_ID, 0)
        // A missing extra gives 5.0, and a value below 1 is raised to 1.0, so a passed 0 becomes a
        // minimum of ₹1.
        minBet = intent.getDoubleExtra(EXTRA_MIN_BET, 5.0).coerceAtLeast(1.0)
        // This is clamped against the already-clamped minBet, so a max of 0 with min 5 becomes 5
        // and the range check can still pass.
        maxBet = intent.getDoubleExtra(EXTRA_MAX_BET, 100000.0).coerceAtLeast(minBet)
        kind = intent.getStringExtra(EXTRA_PLAY_KIND) ?: KIND_GENERIC
        // The value is lowercased first, so "CLOSE" is accepted, and anything other than
        // open/close falls back to "open" on the next line.
        betOn = intent.getStringExtra(EXTRA_BET_ON)?.lowercase() ?: "open"
        if (betOn != "open" && betOn != "close") betOn = "open"

        // Detect initial Half Sangam mode: respect explicit A/B kind, fall back to subId.
        halfIsModeA = !(kind == KIND_HALF_SANGAM_B || subId == subIdHalfB)
        if (kind == KIND_HALF_SANGAM_A || kind == KIND_HALF_SANGAM_B) {
            // Normalise kind to one Half Sangam label
            kind = KIND_HALF_SANGAM_A
            // After this both Half Sangam kinds carry the A label, so halfIsModeA alone records
            // the mode and subId is forced to 11 or 12 to match it.
            subId = if (halfIsModeA) subIdHalfA else subIdHalfB
        }

        binding.tvTitle.text = gameName
        binding.tvSessionBadge.text = if (betOn == "close") "● CLOSE" else "● OPEN"

        binding.btnBack.setOnClickListener { finish() }

        // This must run after kind and halfIsModeA are final, because it picks labels, filters and
        // visibility from them.
        applyKindUi(subName)

        binding.btnSwapHalf.setOnClickListener {
            // Both texts are read before the mode flips so they can be put back crosswise, and
            // setText then applies the new length filters. For example, in mode A "128" and "5"
            // become "5" and "128" in mode B.
            val a = binding.etNumber.text?.toString().orEmpty()
            val b = binding.etDigit2.text?.toString().orEmpty()
            halfIsModeA = !halfIsModeA
            subId = if (halfIsModeA) subIdHalfA else subIdHalfB
            applyHalfSangamUi()
            // Swap the values so the user keeps their typed numbers in the new roles.
            binding.etNumber.setText(b)
            binding.etDigit2.setText(a)
            Toast.makeText(
                this,
                if (halfIsModeA) "Half Sangam A · Open panna + Close digit"
                else "Half Sangam B · Open digit + Close panna",
                Toast.LENGTH_SHORT
            ).show()
        }

        // Live preview of family members while user types.
        if (kind == KIND_FAMILY) {
            // The watcher is only attached for the family kind, and edits to either the number or
            // the points field refresh the preview in tvHint.
            val updater = object : android.text.TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                override fun afterTextChanged(s: android.text.Editable?) = updateFamilyPreview()
            }
            binding.etNumber.addTextChangedListener(updater)
            binding.etPoints.addTextChangedListener(updater)
        }

        binding.btnPlace.setOnClickListener { place() }
    }

    /**
     * Configures labels, hints, length filters and the second row for the current kind, then
     * writes the points note. The swap button is hidden first and is shown again only by
     * applyHalfSangamUi.
     */
    private fun applyKindUi(subName: String) {
        binding.btnSwapHalf.visibility = View.GONE
        when (kind) {
            KIND_FULL_SANGAM -> {
                binding.tvSubtitle.text = "$subName · ${betOn.uppercase()}"
                binding.tvHint.text = "Full Sangam: enter Open panna (3 digit) + Close panna (3 digit)."
                binding.tvLabel1.text = "Open panna"
                binding.etNumber.hint = "e.g. 128"
                binding.etNumber.filters = arrayOf(android.text.InputFilter.LengthFilter(3))
                binding.rowDigit2.visibility = View.VISIBLE
                binding.tvLabel2.text = "Close panna"
                binding.etDigit2.hint = "e.g. 456"
                binding.etDigit2.filters = arrayOf(android.text.InputFilter.LengthFilter(3))
            }
            KIND_FAMILY -> {
                binding.tvHint.text = "Pana Family: enter any panel (e.g. 156). Points apply to EACH family member (e.g. 6 panas × ₹10 = ₹60). Same as website Family Panel."
                binding.tvLabel1.text = "Panel number"
                binding.etNumber.hint = "e.g. 156"
                binding.etNumber.filters = arrayOf(android.text.InputFilter.LengthFilter(3))
                binding.etNumber.inputType = android.text.InputType.TYPE_CLASS_NUMBER
                binding.rowDigit2.visibility = View.GONE
                binding.btnPlace.text = "Place Family Bids"
            }
            KIND_ODD_EVEN -> {
                binding.tvHint.text = "Odd Even: enter 0 for Even or 1 for Odd (or type ODD / EVEN as number 1 / 0)."
                binding.tvLabel1.text = "Choice (0=Even, 1=Odd)"
                binding.etNumber.hint = "0 or 1"
                binding.etNumber.filters = arrayOf(android.text.InputFilter.LengthFilter(1))
                binding.rowDigit2.visibility = View.GONE
            }
            KIND_CYCLE, KIND_PANEL -> {
                binding.tvHint.text = "$subName: enter the seed / family key or panna number, then points. Same rules as website."
                binding.tvLabel1.text = "Number / Seed"
                binding.etNumber.hint = "As per game rules"
                binding.rowDigit2.visibility = View.VISIBLE
                binding.tvLabel2.text = "Group key (optional)"
                binding.etDigit2.hint = "Leave blank if not needed"
            }
            KIND_HALF_SANGAM_A, KIND_HALF_SANGAM_B -> applyHalfSangamUi()
            else -> {
                binding.tvHint.text = "Enter number and points. Same server rules as website."
                binding.tvLabel1.text = "Number / Digit"
                binding.rowDigit2.visibility = View.GONE
            }
        }
        // The note shows the rupee limits truncated to whole numbers, so 5.5 appears as ₹5.
        binding.tvBetNote.text = when (kind) {
            KIND_FAMILY -> "Points are per panna in the family. Session: ${betOn.uppercase()}. Min ₹${minBet.toInt()}."
            KIND_HALF_SANGAM_A, KIND_HALF_SANGAM_B ->
                "Use ⇅ Swap to flip Open/Close types (panna↔digit). Points: ₹${minBet.toInt()} – ₹${maxBet.toInt()}."
            else -> "Session from Open/Close tab. Points: ₹${minBet.toInt()} – ₹${maxBet.toInt()} (admin rates)."
        }
    }

    /**
     * Called from applyKindUi and from the swap button. It resets both fields to numeric input and
     * sets the length filters for the current mode: 3 and 1 digits in mode A, 1 and 3 in mode B.
     */
    private fun applyHalfSangamUi() {
        binding.btnSwapHalf.visibility = View.VISIBLE
        binding.rowDigit2.visibility = View.VISIBLE
        binding.etNumber.inputType = android.text.InputType.TYPE_CLASS_NUMBER
        binding.etDigit2.inputType = android.text.InputType.TYPE_CLASS_NUMBER

        if (halfIsModeA) {
            // A: 3-digit open panna + 1-digit close. Sent as "OPEN|CLOSE".
            binding.tvSubtitle.text = "Half Sangam A · ${betOn.uppercase()}"
            binding.tvHint.text = "Open panna (3 digit) + Close digit (0–9).\nWant Open digit + Close panna? Tap ⇅ Swap between the fields."
            binding.tvLabel1.text = "Open panna"
            binding.etNumber.hint = "e.g. 128"
            binding.etNumber.filters = arrayOf(android.text.InputFilter.LengthFilter(3))
            binding.tvLabel2.text = "Close digit"
            binding.etDigit2.hint = "0–9"
            binding.etDigit2.filters = arrayOf(android.text.InputFilter.LengthFilter(1))
            binding.tvSwapHalfLabel.text = "Swap → Open digit + Close panna"
        } else {
            // B: 1-digit open + 3-digit close. Sent as "OPEN|CLOSE".
            binding.tvSubtitle.text = "Half Sangam B · ${betOn.uppercase()}"
            binding.tvHint.text = "Open digit (0–9) + Close panna (3 digit).\nWant Open panna + Close digit? Tap ⇅ Swap between the fields."
            binding.tvLabel1.text = "Open digit"
            binding.etNumber.hint = "0–9"
            binding.etNumber.filters = arrayOf(android.text.InputFilter.LengthFilter(1))
            binding.tvLabel2.text = "Close panna"
            binding.etDigit2.hint = "3-digit panna"
            binding.etDigit2.filters = arrayOf(android.text.InputFilter.LengthFilter(3))
            binding.tvSwapHalfLabel.text = "Swap → Open panna + Close digit"
        }
    }

    /** Live family preview. */
    private fun updateFamilyPreview() {
        // Called from the watcher on every edit. It rewrites tvHint with either a prompt or the
        // family listing.
        if (kind != KIND_FAMILY) return
        val raw = binding.etNumber.text?.toString()?.trim().orEmpty()
        val pts = binding.etPoints.text?.toString()?.trim()?.toDoubleOrNull()
        val digits = raw.filter { it.isDigit() }
        // Only the count of digit characters is checked here, and the raw text still goes to
        // familyMembers; fewer than 3 digits shows the entry prompt instead.
        if (digits.length < 3) {
            binding.tvHint.text = "Pana Family: enter 3-digit panel (e.g. 156). Points apply to EACH family member."
            return
        }
        val members = PannaData.familyMembers(raw)
        if (members.isEmpty()) {
            binding.tvHint.text = "Panel not in Family chart. Try another number (e.g. 156)."
            return
        }
        // If no family key is found, the typed text is shown as the family label.
        val seed = PannaData.familyKeyFor(raw) ?: raw
        // Empty or non-numeric points count as 0. For example, 6 members at 10 points give 60, and
        // the total line only appears when points are above 0.
        val total = (pts ?: 0.0) * members.size
        val sp = members.count { PannaData.classifyPanna(it) == "sp" }
        val dp = members.count { PannaData.classifyPanna(it) == "dp" }
        val tp = members.count { PannaData.classifyPanna(it) == "tp" }
        val breakdown = "SP $sp · DP $dp · TP $tp"
        binding.tvHint.text = buildString {
            append("Family $seed · ${members.size} panas (").append(breakdown).append(")\n")
            append(members.joinToString(", "))
            if ((pts ?: 0.0) > 0) {
                append("\n\n")
                append("${members.size} × ₹${pts!!.toInt()} = ₹${total.toInt()} total")
            }
        }
    }

    /**
     * The checks run in order (number present, second field for sangam, positive points, min/max
     * range) and the first failure shows a toast and returns before anything is sent.
     */
    private fun place() {
        val num = binding.etNumber.text?.toString()?.trim().orEmpty()
        val d2 = binding.etDigit2.text?.toString()?.trim().orEmpty()
        val pts = binding.etPoints.text?.toString()?.trim().orEmpty()
        if (num.isEmpty()) {
            Toast.makeText(this, "Enter number", Toast.LENGTH_SHORT).show(); return
        }
        // The second field is only required when its row is visible and the kind is a sangam; for
        // other kinds an empty second field is allowed.
        if (binding.rowDigit2.visibility == View.VISIBLE && (kind == KIND_FULL_SANGAM || kind == KIND_HALF_SANGAM_A || kind == KIND_HALF_SANGAM_B) && d2.isEmpty()) {
            Toast.makeText(this, "Enter both numbers for sangam", Toast.LENGTH_SHORT).show(); return
        }
        // Text such as "abc" parses to null and is rejected here just like 0 or a negative value.
        val amount = pts.toDoubleOrNull()
        if (amount == null || amount <= 0) {
            Toast.makeText(this, "Enter points", Toast.LENGTH_SHORT).show(); return
        }
        // Both limits are inclusive, so with limits 5 and 100000 an entry of 5 passes and 4.99
        // fails.
        if (amount < minBet || amount > maxBet) {
            Toast.makeText(
                this,
                "Points must be between ₹${minBet.toInt()} and ₹${maxBet.toInt()}",
                Toast.LENGTH_LONG
            ).show()
            return
        }

        // Family: place same points on every family member (SP/DP/TP bundle).
        if (kind == KIND_FAMILY) {
            placeFamily(num, amount)
            return
        }

        val isSangam = kind == KIND_HALF_SANGAM_A || kind == KIND_HALF_SANGAM_B
        val betNumber: String
        val digit2: String
        val useSubId: Int
        // Non-sangam kinds send the fields as typed; Full Sangam's close panna and Cycle/Panel's
        // group key travel as digit2 under the intent's subId.
        if (!isSangam) {
            betNumber = num; digit2 = d2; useSubId = subId
        } else if (halfIsModeA) {
            // A: open panna (3 digit) + close digit. Sent as "OPEN|CLOSE".
            if (!num.matches(Regex("^\\d{3}$")) || !d2.matches(Regex("^\\d$"))) {
                Toast.makeText(this, "A: Open panna = 3 digits, Close digit = 0–9", Toast.LENGTH_LONG).show(); return
            }
            // For example, "128" and "5" are sent as number "128|5" with sub-game 11 and an empty
            // digit2.
            betNumber = num.padStart(3, '0') + "|" + d2; digit2 = ""; useSubId = subIdHalfA
        } else {
            // B: open digit + close panna (3 digit). Sent as "OPEN|CLOSE".
            if (!num.matches(Regex("^\\d$")) || !d2.matches(Regex("^\\d{3}$"))) {
                Toast.makeText(this, "B: Open digit = 0–9, Close panna = 3 digits", Toast.LENGTH_LONG).show(); return
            }
            // For example, "5" and "456" are sent as number "5|456" with sub-game 12 and an empty
            // digit2.
            betNumber = num + "|" + d2.padStart(3, '0'); digit2 = ""; useSubId = subIdHalfB
        }

        // The button is disabled before the request starts and enabled again in finally, whether
        // the request succeeds, fails or throws.
        binding.btnPlace.isEnabled = false
        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                // The amount is sent as the trimmed text the user typed, which has passed the
                // checks above but is not reformatted from the parsed double.
                val res = api.placeBet(
                    gameId = gameId,
                    subGameId = useSubId,
                    number = betNumber,
                    amount = pts,
                    betOn = betOn,
                    digit2 = digit2
                )
                // A missing body shows "Failed"; otherwise the server's message is shown whether
                // or not the bet succeeded.
                val body = res.body()
                Toast.makeText(
                    this@PlaceBetActivity,
                    body?.message ?: "Failed",
                    Toast.LENGTH_LONG
                ).show()
                // Balance, event and finish happen only when the response says success; on failure
                // the screen stays open with the entered values.
                if (body != null && body.success) {
                    BetFeedback.playSuccess(this@PlaceBetActivity)
                    WalletBalance.publishFromMap(body.data)
                    AppEvents.afterBetPlaced()
                    finish()
                }
            } catch (e: Exception) {
                Toast.makeText(this@PlaceBetActivity, e.localizedMessage, Toast.LENGTH_LONG).show()
            } finally {
                binding.btnPlace.isEnabled = true
            }
        }
    }

    /**
     * Checks that the panel maps to a family, then asks for confirmation showing the member list
     * and the total. Nothing is sent unless the positive button is tapped.
     */
    private fun placeFamily(raw: String, pts: Double) {
        val members = PannaData.familyMembers(raw)
        val seed = PannaData.familyKeyFor(raw)
        // Both a family key and at least one member are required; the preview alone would fall
        // back to the raw text for the key.
        if (seed == null || members.isEmpty()) {
            Toast.makeText(this, "This panel is not in the Family Panel chart", Toast.LENGTH_LONG).show()
            return
        }
        // Each member gets the full points, so 6 members × ₹10 make ₹60; the rupee figures in the
        // dialog are truncated to whole numbers.
        val total = pts * members.size
        // Only the positive action disables Place and launches placeFamilyBets, whose finally
        // enables it again; Cancel leaves the button enabled.
        ThemedDialogs.confirm(
            this,
            "Place Family Bids?",
            "Family $seed · ${members.size} panas\n" + members.joinToString(", ") +
                "\n\n${members.size} × ₹${pts.toInt()} = ₹${total.toInt()} total",
            "Place",
            "Cancel",
            onPositive = {
                binding.btnPlace.isEnabled = false
                lifecycleScope.launch { placeFamilyBets(members, pts, seed, total) }
            }
        )
    }

}
