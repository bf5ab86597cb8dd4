/*
 * Shows the subgames of one market as a two-column grid split into open and close sessions, and
 * launches the play screen that fits a tapped subgame. loadSubgames fetches the list plus session
 * metadata, then runs applySessionMetaDefaults, paintSessionTabs and applyFilterAndShow in that
 * order, because the tab styling and the filter read the session settled by the first step. The
 * metadata flags gate tab switching in setSession and launching in openPlay. A closed market or an
 * empty filtered list replaces the grid with a locked panel. openPlay picks the target activity by
 * tile key, then by name, and passes shared extras such as the session, bet limits and bulk flag.
 */
package com.dallanix.app.ui.play

import android.content.Intent
import android.graphics.Color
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

import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.SubgameModel
import com.dallanix.app.data.model.SubgameSessionMeta
import com.dallanix.app.databinding.ActivitySubgamesBinding
import com.dallanix.app.databinding.ItemSubgameBinding
import com.dallanix.app.ui.content.NoticeActivity
import com.dallanix.app.util.WalletBalance

import kotlinx.coroutines.launch

/**
 * Decides whether a subgame belongs only to the open session, which hides it from the close tab.
 * The openOnly flag wins; otherwise names are checked in order. "Pana Family" is not open-only,
 * while "Jodi" or "Half Sangam" are, and any other name is allowed in both sessions.
 */
internal fun SubgameModel.isOpenSessionOnly(): Boolean {
    if (openOnly) return true
    val n = name.lowercase()
    if (n.contains("pana family")) return false
    if (n.contains("jodi")) return true
    if (n.contains("sangam")) return true
    return false
}

class SubgamesActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_GAME_ID = "game_id"
        const val EXTRA_GAME_NAME = "game_name"
        /** open | close */
        const val EXTRA_DEFAULT_BET_ON = "default_bet_on"

        /**
         * Maps a subgame to its tile icon. The exact tile key is tried first, and only an unknown
         * or missing key falls back to name matching.
         */
        fun iconFor(s: SubgameModel): Int {
            val tk = s.tileKey.orEmpty().lowercase().trim()
            val n = s.name.lowercase().trim()
            return when (tk) {
                "sp" -> R.drawable.ic_sub_star
                "dp" -> R.drawable.ic_sub_jodi
                "sp_dp_tp", "choice_panna" -> R.drawable.ic_sub_sp_dp_tp
                "single_digit", "single_digit_bulk" -> R.drawable.ic_sub_digit
                "jodi_digit", "digit_jodi", "red_jodi", "jodi_bulk" -> R.drawable.ic_sub_jodi
                "single_pana", "single_pana_bulk" -> R.drawable.ic_sub_pana
                "double_pana", "double_pana_bulk" -> R.drawable.ic_sub_double_pana
                "triple_pana" -> R.drawable.ic_sub_triple
                "two_digit_panna" -> R.drawable.ic_sub_two_digit
                "pana_family", "jodi_family" -> R.drawable.ic_sub_family
                "odd_even" -> R.drawable.ic_sub_odd_even
                "half_sangam_a", "half_sangam_b" -> R.drawable.ic_sub_half_sangam
                "full_sangam" -> R.drawable.ic_sub_full_sangam
                "panel_group" -> R.drawable.ic_sub_panel
                "cycle_patti" -> R.drawable.ic_sub_cycle
                "dp_motor" -> R.drawable.ic_sub_motor
                "sp_motor" -> R.drawable.ic_sub_sp_motor
                else -> when {
                    // Name rules run in order. "Full Sangam" is caught before the family or panel
                    // rules, and "SP Motor" before the general motor line. "Single Digit" reaches
                    // the final digit rule only because no earlier phrase matches it.
                    n.contains("full sangam") -> R.drawable.ic_sub_full_sangam
                    n.contains("half sangam") -> R.drawable.ic_sub_half_sangam
                    n.contains("sp motor") -> R.drawable.ic_sub_sp_motor
                    n.contains("dp motor") || n.contains("motor") -> R.drawable.ic_sub_motor
                    n.contains("sp dp") || n.contains("choice panna") -> R.drawable.ic_sub_sp_dp_tp
                    n.contains("two digit") -> R.drawable.ic_sub_two_digit
                    n.contains("odd") && n.contains("even") -> R.drawable.ic_sub_odd_even
                    n.contains("family") -> R.drawable.ic_sub_family
                    n.contains("cycle") -> R.drawable.ic_sub_cycle
                    n.contains("panel") -> R.drawable.ic_sub_panel
                    n.contains("jodi") -> R.drawable.ic_sub_jodi
                    n.contains("triple") -> R.drawable.ic_sub_triple
                    // The exact names "dp" and "sp" are accepted as well, since those short names
                    // contain none of the longer phrases.
                    n.contains("double pan") || n == "dp" -> R.drawable.ic_sub_double_pana
                    n.contains("single pan") || n == "sp" -> R.drawable.ic_sub_pana
                    n.contains("digit") -> R.drawable.ic_sub_digit
                    else -> R.drawable.ic_sub_default
                }
            }
        }

        /**
         * Returns an emoji label for a name by case-insensitive phrase match, with a die for
         * anything unmatched. Because "jodi" is checked before the pana phrases, a name with both
         * gets the jodi label.
         */
        fun emojiFor(name: String): String {
            val n = name.lowercase()
            return when {
                n.contains("single digit") -> "1️⃣"
                n.contains("jodi") -> "2️⃣"
                n.contains("single pan") -> "🅰️"
                n.contains("double pan") -> "🅱️"
                n.contains("triple") -> "3️⃣"
                else -> "🎲"
            }
        }
    }

    private lateinit var binding: ActivitySubgamesBinding
    private var adapter: SubAdapter? = null
    private var gameId: Int = 0
    private var gameName: String = "Market"
    /** open | close — drives which subgames are shown. */
    private var session: String = "open"

    /**
     * The full unfiltered list from the API is kept here, so switching tabs re-filters locally
     * without a new request.
     */
    private var allSubgames: List<SubgameModel> = emptyList()
    /**
     * Null until the first successful load. While it is null, every check below treats both
     * sessions and the market as available.
     */
    private var sessionMeta: SubgameSessionMeta? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySubgamesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        gameId = intent.getIntExtra(EXTRA_GAME_ID, 0)
        gameName = intent.getStringExtra(EXTRA_GAME_NAME) ?: "Market"
        // Only "close" in any case picks the close tab. Any other value starts on open, for
        // example "CLOSE" gives "close" and "closing" gives "open".
        session = intent.getStringExtra(EXTRA_DEFAULT_BET_ON)
            ?.lowercase()
            ?.let { if (it == "close") "close" else "open" }
            ?: "open" // default = open until API says otherwise

        binding.tvGameName.text = gameName.uppercase()
        binding.btnBack.setOnClickListener { finish() }
        // The ?. calls reflect views that the binding types as nullable, so these listeners are
        // skipped where a layout variant lacks the view.
        binding.btnLockedBack?.setOnClickListener { finish() }

        WalletBalance.observe(this, binding.tvBalance)
        binding.btnRefresh?.setOnClickListener {
            binding.tvBalance.text = "..."
            // refreshFromApi finishes before loadSubgames is called. loadSubgames only launches
            // another coroutine and returns, so the check below does not wait for the list.
            lifecycleScope.launch {
                val ok = WalletBalance.refreshFromApi()
                loadSubgames(showToast = true)
                // On failure the label is passed to WalletBalance.bind again, as onResume does,
                // instead of being left on the placeholder.
                if (!ok) WalletBalance.bind(binding.tvBalance)
            }
        }
        binding.btnBell?.setOnClickListener {
            startActivity(Intent(this, NoticeActivity::class.java))
        }

        binding.tabOpen.setOnClickListener { setSession("open") }
        binding.tabClose.setOnClickListener { setSession("close") }

        // The adapter starts empty and receives lists only through submit in applyFilterAndShow.
        adapter = SubAdapter { sub -> openPlay(sub) }
        binding.rvSubgames.layoutManager = GridLayoutManager(this, 2)
        binding.rvSubgames.adapter = adapter

        // Painting before the load uses the intent's session with both tabs enabled, since
        // sessionMeta is still null.
        paintSessionTabs()
        loadSubgames(showToast = false)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the balance is refreshed; the subgame list itself
        // is not reloaded here.
        WalletBalance.bind(binding.tvBalance)
        lifecycleScope.launch { WalletBalance.refreshFromApi() }
    }

    private fun loadSubgames(showToast: Boolean) {
        lifecycleScope.launch {
            try {
                val res = RetrofitClient.api(DallaNixApp.instance.prefs).subgames(gameId)
                if (res.isSuccessful && res.body()?.success == true) {
                    val data = res.body()?.data
                    // A balance in the response is published to WalletBalance alongside the list,
                    // with no separate request.
                    data?.formattedBalance?.let { WalletBalance.publish(it) }
                    data?.game?.name?.let {
                        gameName = it
                        binding.tvGameName.text = it.uppercase()
                    }
                    allSubgames = data?.subgames ?: emptyList()
                    sessionMeta = data?.session

                    // Order matters: the session must be settled from the metadata before the tabs
                    // are styled and the list is filtered by it.
                    applySessionMetaDefaults()
                    paintSessionTabs()
                    applyFilterAndShow()

                    // The empty-list toast is skipped when the market is closed, since the locked
                    // panel explains it; a missing meta counts as open. A refresh of an empty open
                    // market shows only this toast, not "Refreshed".
                    if (allSubgames.isEmpty() && sessionMeta?.isMarketOpen != false) {
                        Toast.makeText(
                            this@SubgamesActivity,
                            "No subgames mapped",
                            Toast.LENGTH_SHORT
                        ).show()
                    } else if (showToast) {
                        Toast.makeText(this@SubgamesActivity, "Refreshed", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    val msg = res.body()?.message ?: "Failed"
                    Toast.makeText(this@SubgamesActivity, msg, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
                // A failure before the assignments above leaves the earlier list, metadata and
                // tabs as they were.
                Toast.makeText(this@SubgamesActivity, "Network error", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Settles the session from the metadata. A lone enabled session always wins. When both or
     * neither are enabled, a valid default only moves the tab off a disabled session, or onto the
     * API's pick when the list is non-empty and the intent had no extra. Example: both enabled,
     * default "close", current "open", no extra and one subgame gives "close"; the same with an
     * "open" extra keeps "open".
     */
    private fun applySessionMetaDefaults() {
        val meta = sessionMeta ?: return
        // Prefer enabled session if API blocked the other one.
        if (meta.openEnabled && !meta.closeEnabled) session = "open"
        else if (meta.closeEnabled && !meta.openEnabled) session = "close"
        else {
            // Any default other than "open" or "close", including null, leaves the session
            // untouched.
            val pick = meta.defaultBetOn?.lowercase()
            if (pick == "open" || pick == "close") {
                // Do not override the current tab unless it is invalid
                if (session == "open" && !meta.openEnabled) session = "close"
                else if (session == "close" && !meta.closeEnabled) session = "open"
                else if (session != pick && allSubgames.isNotEmpty()) {
                    // adopt the API default only when the intent brought none
                    val fromIntent = intent.getStringExtra(EXTRA_DEFAULT_BET_ON)?.lowercase()
                    if (fromIntent.isNullOrBlank()) session = pick ?: session
                }
            }
        }
        // The status note view is shown only when the note has visible text; a blank or null note
        // hides it.
        val note = meta.statusNote.orEmpty()
        if (note.isNotBlank()) {
            binding.tvStatusNote.visibility = View.VISIBLE
            binding.tvStatusNote.text = note
        } else {
            binding.tvStatusNote.visibility = View.GONE
        }
    }

    /**
     * Refuses a session the metadata disables, with a toast and no state change. reloadList lets a
     * caller restyle the tabs without re-filtering, though the tab clicks use the default.
     */
    private fun setSession(next: String, reloadList: Boolean = true) {
        val meta = sessionMeta
        if (next == "open" && meta != null && !meta.openEnabled) {
            Toast.makeText(this, "Open session not available", Toast.LENGTH_SHORT).show()
            return
        }
        if (next == "close" && meta != null && !meta.closeEnabled) {
            Toast.makeText(this, "Close session not available", Toast.LENGTH_SHORT).show()
            return
        }
        session = next
        paintSessionTabs()
        if (reloadList) applyFilterAndShow()
    }

    private fun paintSessionTabs() {
        val openOn = session == "open"
        val meta = sessionMeta
        // The != false test makes a null meta count as enabled, so without metadata both tabs stay
        // usable.
        val openEnabled = meta?.openEnabled != false
        val closeEnabled = meta?.closeEnabled != false

        styleTab(binding.tabOpen, active = openOn, enabled = openEnabled)
        styleTab(binding.tabClose, active = !openOn, enabled = closeEnabled)

        // Pill shows the active session title.
        val pill = if (openOn) "● OPEN session" else "● CLOSE session"
        val note = meta?.statusNote.orEmpty()

        binding.tvSessionPill.text = pill
        binding.tvSessionPill.setTextColor(
            when {
                // The pill colour follows the status note by case-insensitive keyword, and
                // "closed" or "locked" take precedence over "result". For example, "Result
                // declared, betting closed" gets the first colour.
                note.contains("closed", true) ||
                note.contains("locked", true) -> Color.parseColor("#C62828")
                note.contains("result", true) -> Color.parseColor("#B85572")
                else -> Color.parseColor("#C27580")
            }
        )
    }

    /**
     * A tab is drawn active only when it is also enabled, so a disabled current session shows as
     * idle and faded to 40% opacity.
     */
    private fun styleTab(v: TextView, active: Boolean, enabled: Boolean) {
        v.isEnabled = enabled
        v.alpha = if (enabled) 1f else 0.4f
        if (active && enabled) {
            v.setBackgroundResource(R.drawable.bg_session_tab_active)
            v.setTextColor(Color.WHITE)
        } else {
            v.setBackgroundResource(R.drawable.bg_session_tab_idle)
            v.setTextColor(Color.parseColor(if (enabled) "#777777" else "#AAAAAA"))
        }
    }

    /**
     * Picks what the grid area shows: the locked panel for a closed market, otherwise the
     * session-filtered list. The locked panel returns with a different title when filtering
     * removed every subgame. Example: three open-only subgames on the close tab filter to an empty
     * list and show "No games for this session".
     */
    private fun applyFilterAndShow() {
        val meta = sessionMeta
        // Market closed: show the locked panel instead of the list.
        if (meta != null && !meta.isMarketOpen) {
            binding.lockedPanel?.visibility = View.VISIBLE
            binding.rvSubgames.visibility = View.GONE
            binding.tvLockedTitle?.text = "Betting locked"
            binding.tvLockedMsg?.text =
                meta.statusNote?.takeIf { it.isNotBlank() } ?: "Market is closed for today."
            // The adapter is emptied too, so no stale tiles remain behind the panel.
            adapter?.submit(emptyList())
            return
        }

        // The panel is hidden first, so leaving a locked state restores the list.
        binding.lockedPanel?.visibility = View.GONE
        binding.rvSubgames.visibility = View.VISIBLE

        // Close hides open-only subgames; open shows all.
        val filtered = when (session) {
            "close" -> allSubgames.filter { !it.isOpenSessionOnly() }
            else -> allSubgames
        }
        adapter?.submit(filtered)

        // An empty list from the API stays as an empty visible grid here; only a list emptied by
        // the filter brings up the panel.
        if (allSubgames.isNotEmpty() && filtered.isEmpty()) {
            binding.lockedPanel?.visibility = View.VISIBLE
            binding.rvSubgames.visibility = View.GONE
            binding.tvLockedTitle?.text = "No games for this session"
            binding.tvLockedMsg?.text =
                meta?.statusNote.takeIf { !it.isNullOrBlank() }
                    ?: "Try the other session tab."
        }
    }

    /**
     * Re-checks the market and the current session against the metadata before launching, and
     * shows a toast instead when either is unavailable.
     */
    private fun openPlay(sub: SubgameModel) {
        val meta = sessionMeta
        if (meta != null && !meta.isMarketOpen) {
            Toast.makeText(this, meta.statusNote ?: "Market is closed for today.", Toast.LENGTH_SHORT).show()
            return
        }
        if (session == "open" && meta != null && !meta.openEnabled) {
            Toast.makeText(this, "Open session not available", Toast.LENGTH_SHORT).show()
            return
        }
        if (session == "close" && meta != null && !meta.closeEnabled) {
            Toast.makeText(this, "Close session not available", Toast.LENGTH_SHORT).show()
            return
        }

        val key = sub.tileKey.orEmpty().lowercase()
        val mode = sub.mode.orEmpty().lowercase()
        val n = sub.name.lowercase()
        // Red jodi is recognised by mode, name or key, and only the jodi screen receives this
        // flag.
        val redOnly = mode == "red_jodi" || n.contains("red jodi") || key == "red_jodi"

        // Pick the play screen from the tile key, falling back to the subgame name.
        val playIntent = when {
            // The first matching branch wins, so order matters. "Single Digit Jodi" skips the
            // single-digit screen because of the jodi exclusion. "Jodi Family" skips the jodi
            // screen and lands in the PlaceBetActivity group. Triple and motor names are matched
            // before the double and single pana phrases.
            key == "single_digit" || key == "single_digit_bulk" ||
                (n.contains("single digit") && !n.contains("jodi")) ->
                Intent(this, SingleDigitActivity::class.java)
            key == "jodi_digit" || key == "jodi_bulk" || key == "red_jodi" || key == "digit_jodi" ||
                (n.contains("jodi") && !n.contains("family")) ->
                Intent(this, FilteredNumberBetActivity::class.java)
                    .putExtra("mode", "jodi")
                    .putExtra("red_only", redOnly)
            key == "triple_pana" || n.contains("triple pan") ->
                Intent(this, FilteredNumberBetActivity::class.java).putExtra("mode", "triple_panna")
            key == "sp_motor" || n.contains("sp motor") ->
                Intent(this, MotorPlayActivity::class.java).putExtra("mode", "sp_motor")
            key == "dp_motor" || n.contains("dp motor") ->
                Intent(this, MotorPlayActivity::class.java).putExtra("mode", "dp_motor")
            key == "double_pana" || key == "double_pana_bulk" || key == "dp" ||
                n.contains("double pan") || n.trim() == "dp" ->
                Intent(this, FilteredNumberBetActivity::class.java).putExtra("mode", "double_panna")
            key == "single_pana" || key == "single_pana_bulk" || key == "sp" ||
                n.contains("single pan") || n.trim() == "sp" ->
                Intent(this, FilteredNumberBetActivity::class.java).putExtra("mode", "single_panna")
            // These keys and phrases all open PlaceBetActivity, with kindFor narrowing the play
            // kind; anything unmatched also goes there as "generic".
            key == "half_sangam_a" || key == "half_sangam_b" || key == "full_sangam" ||
                key == "odd_even" || key == "jodi_family" || key == "pana_family" ||
                key == "cycle_patti" || key == "panel_group" || key == "sp_dp_tp" ||
                key == "choice_panna" || key == "two_digit_panna" ||
                n.contains("sangam") || n.contains("odd even") || n.contains("family") ||
                n.contains("cycle") || n.contains("panel") || n.contains("sp dp") ||
                n.contains("two digit") || n.contains("choice panna") ->
                Intent(this, PlaceBetActivity::class.java).putExtra("play_kind", kindFor(key, n))
            else ->
                Intent(this, PlaceBetActivity::class.java).putExtra("play_kind", "generic")
        }

        // Non-positive limits fall back to fixed defaults. For example, minBet 0.0 and maxBet
        // 500.0 send 5.0 and 500.0.
        val minBet = if (sub.minBet > 0.0) sub.minBet else 5.0
        val maxBet = if (sub.maxBet > 0.0) sub.maxBet else 100000.0
        // Bulk entry is on when the model flag, a key ending in _bulk, or a name containing "bulk"
        // says so. For example, key "jodi_bulk" opens the jodi screen with bulk set to true.
        val bulk = sub.bulk || key.endsWith("_bulk") || n.contains("bulk")

        // These extras are added to whichever intent was chosen, so every play screen gets the
        // same game, subgame, session and limit values. bet_on is the tab active at the time of
        // the tap.
        playIntent.putExtra("game_id", gameId)
            .putExtra("game_name", gameName)
            .putExtra("sub_id", sub.id)
            .putExtra("sub_name", sub.name)
            .putExtra("bet_on", session)
            .putExtra("min_bet", minBet)
            .putExtra("max_bet", maxBet)
            .putExtra("bulk", bulk)
        startActivity(playIntent)
    }

    /** Play kind passed to PlaceBetActivity for sangam / family / panel style subgames. */
    private fun kindFor(key: String, n: String): String = when {
        // Branches are ordered so specific phrases win. "Half Sangam B" matches its own line
        // before the general half sangam line, which maps every other half sangam name to
        // half_sangam_a.
        key == "full_sangam" || n.contains("full sangam") -> "full_sangam"
        key == "half_sangam_b" || n.contains("half sangam b") -> "half_sangam_b"
        key == "half_sangam_a" || n.contains("half sangam") -> "half_sangam_a"
        key == "odd_even" || (n.contains("odd") && n.contains("even")) -> "odd_even"
        key == "cycle_patti" || n.contains("cycle") -> "cycle"
        // The family branch needs a pana-style name without jodi or sangam, so "Jodi Family" falls
        // through to the next line and is sent as generic.
        key == "pana_family" || n.contains("pana family") || n.contains("family panel") ||
            (n.contains("family") && n.contains("pan") && !n.contains("jodi") && !n.contains("sangam")) -> "family"
        key == "jodi_family" || (n.contains("jodi") && n.contains("family")) -> "generic"
        // The rest of the panel-style group, including choice and two digit names, shares the
        // "panel" kind.
        key == "panel_group" || key == "two_digit_panna" || key == "sp_dp_tp" || key == "choice_panna" ||
            n.contains("panel") || n.contains("two digit") || n.contains("sp dp") || n.contains("choice") -> "panel"
        else -> "generic"
    }

    /**
     * Holds the list handed to submit, redraws the whole grid on each change and forwards clicks
     * through onClick.
     */
    private class SubAdapter(
        val onClick: (SubgameModel) -> Unit
    ) : RecyclerView.Adapter<SubAdapter.VH>() {

        private var items: List<SubgameModel> = emptyList()

        fun submit(list: List<SubgameModel>) {
            items = list
            // A full refresh is used, so every visible tile is rebound even when the list is
            // unchanged.
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val b = ItemSubgameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return VH(b)
        }

        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])

        override fun getItemCount() = items.size

        /**
         * Declared inner so bind can reach the adapter's onClick.
         */
        inner class VH(private val binding: ItemSubgameBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(s: SubgameModel) {
                binding.tvSubName.text = s.name
                binding.ivSubIcon.setImageResource(iconFor(s))
                // The text icon view is hidden and the drawable from iconFor is shown instead.
                binding.tvSubIcon.visibility = View.GONE
                binding.ivSubIcon.visibility = View.VISIBLE
                binding.root.setOnClickListener { onClick(s) }
            }
        }
    }
}
