/*
 * Shows one scrolling list screen whose title, header and contents depend on the kind string in
 * the launching intent, with starline as the default. onCreate sets the header for the kind, wires
 * the back button and pull-to-refresh, then calls load. load runs in the lifecycle coroutine scope
 * and installs a new adapter on each call. For starline, gali, rates and charts it fetches from
 * the API, and for the other listed kinds it builds fixed text rows. Starline and Gali rows open
 * their play screens only for open games, and every other kind uses the text-only adapter.
 */
package com.dallanix.app.ui.special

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.SpecialGame
import com.dallanix.app.databinding.ActivityListBinding
import com.dallanix.app.ui.content.ChartDetailActivity
import com.dallanix.app.ui.play.GaliPlayActivity
import com.dallanix.app.ui.play.StarlineSubgamesActivity
import com.dallanix.app.util.WalletBalance
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

/** Generic list activity for special games reusing activity_list. */
class SpecialListActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before anything else runs; load and every adapter callback reach views
     * through it.
     */
    private lateinit var binding: ActivityListBinding
    /**
     * Picks the header and data source; overwritten from the intent in onCreate, then read again
     * by every load and onResume.
     */
    private var kind: String = "starline"

    companion object {
        /**
         * Intent extra key that callers set to choose the screen.
         */
        const val EXTRA_KIND = "kind"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra gives "starline". An unrecognized value gets the Starline header from
        // the else branch below, but in load it reaches only the final else, which just shows the
        // empty view.
        kind = intent.getStringExtra(EXTRA_KIND) ?: "starline"
        when (kind) {
            "gali" -> {
                binding.tvTitle.text = "Gali Desawar"
                binding.tvSubtitle.text = "Gali · Desawar · Faridabad · Ghaziabad"
                binding.tvSubtitle.visibility = View.VISIBLE
                binding.tvHeaderBal.visibility = View.VISIBLE
                // Only the gali kind reveals the header balance view and hands it to
                // WalletBalance.observe together with this activity.
                WalletBalance.observe(this, binding.tvHeaderBal)
            }
            "rates" -> { binding.tvTitle.text = "Game Rates"; binding.tvSubtitle.visibility = View.GONE }
            "charts" -> { binding.tvTitle.text = "Charts"; binding.tvSubtitle.visibility = View.GONE }
            "notice" -> { binding.tvTitle.text = "Notice Board"; binding.tvSubtitle.visibility = View.GONE }
            "refer" -> { binding.tvTitle.text = "Refer & Earn"; binding.tvSubtitle.visibility = View.GONE }
            "contact" -> { binding.tvTitle.text = "Contact Us"; binding.tvSubtitle.visibility = View.GONE }
            "feedback" -> { binding.tvTitle.text = "Submit Feedback"; binding.tvSubtitle.visibility = View.GONE }
            "language" -> { binding.tvTitle.text = "Language"; binding.tvSubtitle.visibility = View.GONE }
            else -> {
                binding.tvTitle.text = "Starline"
                binding.tvSubtitle.text = "Starline Games"
                binding.tvSubtitle.visibility = View.VISIBLE
            }
        }
        binding.btnBack.setOnClickListener { finish() }
        // Pull-to-refresh reruns the same load, which replaces the adapter instead of updating the
        // old one.
        binding.swipeRefresh.setOnRefreshListener { load() }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        load()
    }

    override fun onResume() {
        super.onResume()
        // Only the two kinds whose rows carry open state and results are refetched when the screen
        // returns to the foreground; other kinds keep what was loaded. On first start this runs
        // right after onCreate's load, so two requests run and the later one to finish sets the
        // list.
        if (kind == "starline" || kind == "gali") load()
    }

    private fun load() {
        // lifecycleScope cancels this coroutine when the activity is destroyed; the spinner stays
        // on for the whole request.
        lifecycleScope.launch {
            binding.swipeRefresh.isRefreshing = true
            try {
                // A new API client is built from the app's stored preferences on each load.
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                when (kind) {
                    "starline" -> {
                        val res = api.starlineGames()
                        // Retrofit returns a null body for a non-success HTTP response, and that
                        // or null data becomes an empty list, so such responses show the empty
                        // view, not a toast.
                        val games = res.body()?.data?.games ?: emptyList()
                        binding.rvList.adapter = StarlineAdapter(games) { game ->
                            if (!game.isOpen) {
                                Toast.makeText(
                                    this@SpecialListActivity,
                                    "Closed for today",
                                    Toast.LENGTH_SHORT,
                                ).show()
                            } else {
                                startActivity(
                                    Intent(this@SpecialListActivity, StarlineSubgamesActivity::class.java)
                                        .putExtra(StarlineSubgamesActivity.EXTRA_GAME_ID, game.id)
                                        .putExtra(
                                            StarlineSubgamesActivity.EXTRA_DISPLAY_TIME,
                                            game.displayTime ?: game.time ?: game.name,
                                        ),
                                )
                            }
                        }
                        binding.tvEmpty.visibility = if (games.isEmpty()) View.VISIBLE else View.GONE
                        binding.tvEmpty.text = "No starline slots configured"
                    }
                    "gali" -> {
                        val res = api.galiGames()
                        val games = res.body()?.data?.games ?: emptyList()
                        binding.rvList.adapter = GaliAdapter(games) { game ->
                            if (!game.isOpen) {
                                Toast.makeText(this@SpecialListActivity, "Market closed", Toast.LENGTH_SHORT).show()
                            } else {
                                startActivity(
                                    Intent(this@SpecialListActivity, GaliPlayActivity::class.java)
                                        .putExtra(GaliPlayActivity.EXTRA_GAME_ID, game.id)
                                        .putExtra(GaliPlayActivity.EXTRA_GAME_NAME, game.name)
                                        .putExtra(GaliPlayActivity.EXTRA_TIME, game.timeLabel ?: game.time ?: ""),
                                )
                            }
                        }
                        binding.tvEmpty.visibility = if (games.isEmpty()) View.VISIBLE else View.GONE
                        binding.tvEmpty.text = "No Gali Desawar markets configured"
                    }
                    "rates" -> {
                        val res = api.ratesList()
                        val rates = res.body()?.data?.rates ?: emptyList()
                        // Rates become name-only SpecialGame rows for SimpleAdapter: name "A" with
                        // rate "9" becomes "A  ·  9", with two spaces on each side of the dot.
                        val items = rates.map { SpecialGame(name = "${it.name}  ·  ${it.rate}") }
                        binding.rvList.adapter = SimpleAdapter(items)
                        binding.tvEmpty.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                    }
                    "charts" -> {
                        val res = api.chartsGames()
                        val games = res.body()?.data?.games ?: emptyList()
                        binding.rvList.adapter = SimpleAdapter(games)
                        binding.tvEmpty.visibility = if (games.isEmpty()) View.VISIBLE else View.GONE
                    }
                    "notice" -> {
                        // A fixed one-row text with no request, so the empty view is hidden
                        // outright; the kinds below follow the same pattern.
                        binding.rvList.adapter = SimpleAdapter(
                            listOf(SpecialGame(name = "Check home marquee / admin notice board for latest updates.")),
                        )
                        binding.tvEmpty.visibility = View.GONE
                    }
                    "refer" -> {
                        binding.rvList.adapter = SimpleAdapter(
                            listOf(SpecialGame(name = "Share your referral code from Profile after admin enables refer rewards.")),
                        )
                        binding.tvEmpty.visibility = View.GONE
                    }
                    "contact" -> {
                        binding.rvList.adapter = SimpleAdapter(
                            listOf(SpecialGame(name = "Reach support via the Support tab or WhatsApp deposit flow.")),
                        )
                        binding.tvEmpty.visibility = View.GONE
                    }
                    "feedback" -> {
                        binding.rvList.adapter = SimpleAdapter(
                            listOf(SpecialGame(name = "Send feedback from Support chat — full form coming next.")),
                        )
                        binding.tvEmpty.visibility = View.GONE
                    }
                    "language" -> {
                        binding.rvList.adapter = SimpleAdapter(
                            listOf(
                                SpecialGame(name = "English (default)"),
                                SpecialGame(name = "Hindi — switch in Settings when enabled"),
                            ),
                        )
                        binding.tvEmpty.visibility = View.GONE
                    }
                    else -> binding.tvEmpty.visibility = View.VISIBLE
                }
            } catch (e: CancellationException) {
                // Rethrown so cancellation from a destroyed activity ends the coroutine instead of
                // being caught below and shown as a toast.
                throw e
            } catch (e: Exception) {
                // Any other exception, such as a network failure thrown by the API call, leaves
                // the previous adapter in place and shows its message, or "Network error" when it
                // has none.
                Toast.makeText(this@SpecialListActivity, e.localizedMessage ?: "Network error", Toast.LENGTH_SHORT).show()
            } finally {
                // Runs on success, error and cancellation, so the refresh spinner always stops.
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Gali market rows: name, time, open badge, yesterday and today results, and a chart link;
     * onPlay is the activity's callback that starts play.
     */
    private class GaliAdapter(
        private val items: List<SpecialGame>,
        private val onPlay: (SpecialGame) -> Unit,
    ) : RecyclerView.Adapter<GaliAdapter.VH>() {

        class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val tvName = v.findViewById<TextView>(R.id.tvName)
            private val tvTime = v.findViewById<TextView>(R.id.tvTime)
            private val tvBadge = v.findViewById<TextView>(R.id.tvBadge)
            private val tvResult = v.findViewById<TextView>(R.id.tvResult)
            private val btnPlay = v.findViewById<TextView>(R.id.btnPlay)
            private val btnChart = v.findViewById<View>(R.id.btnChart)

            /**
             * Every styled property is set in both branches because holders are recycled; leaving
             * one out would carry the previous row's look over.
             */
            fun bind(g: SpecialGame, onPlay: (SpecialGame) -> Unit) {
                tvName.text = g.name
                val t = g.timeLabel ?: g.time ?: ""
                // A blank label such as "" or "  " shows "Time: —".
                tvTime.text = if (t.isNotBlank()) "Time: $t" else "Time: —"
                val open = g.isOpen
                tvBadge.text = if (open) "OPEN" else "CLOSED"
                if (open) {
                    tvBadge.setBackgroundResource(R.drawable.bg_status_green)
                    tvBadge.setTextColor(Color.parseColor("#047857"))
                    btnPlay.setBackgroundResource(R.drawable.bg_chip_purple)
                    btnPlay.setTextColor(Color.WHITE)
                    btnPlay.isEnabled = true
                } else {
                    tvBadge.setBackgroundResource(R.drawable.bg_status_gray)
                    tvBadge.setTextColor(Color.parseColor("#4A3728"))
                    btnPlay.setBackgroundResource(R.drawable.bg_play_disabled)
                    btnPlay.setTextColor(Color.parseColor("#4A3728"))
                    // A disabled view does not deliver clicks, so the Play listener set below does
                    // nothing for closed markets.
                    btnPlay.isEnabled = false
                }
                // Today prefers todayResult, then resultDisplay, then "**"; yesterday has only its
                // own field and "**".
                val today = g.todayResult ?: g.resultDisplay ?: "**"
                val yest = g.yesterdayResult ?: "**"
                // Shows yesterday's value first, then today's.
                tvResult.text = "कल $yest  ·  आज $today"
                tvResult.setBackgroundResource(R.drawable.bg_gali_result)
                tvResult.setTextColor(Color.parseColor("#C27580"))
                // Listeners are reassigned on every bind, so a recycled holder always acts on the
                // item bound now.
                btnPlay.setOnClickListener { onPlay(g) }
                btnChart.setOnClickListener {
                    // The chart opens whatever the open state, with type "gali" and the game's id
                    // and name.
                    itemView.context.startActivity(
                        Intent(itemView.context, ChartDetailActivity::class.java)
                            .putExtra(ChartDetailActivity.EXTRA_TYPE, "gali")
                            .putExtra(ChartDetailActivity.EXTRA_GAME_ID, g.id)
                            .putExtra(ChartDetailActivity.EXTRA_GAME_NAME, g.name),
                    )
                }
                // open is captured at bind time; a row tap on a closed market does nothing.
                itemView.setOnClickListener { if (open) onPlay(g) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_gali_card, parent, false)
            return VH(v)
        }

        /**
         * The holder receives the callback on each bind rather than storing it.
         */
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position], onPlay)
        override fun getItemCount() = items.size
    }

    /**
     * Starline slot rows: time label, status badge, result pill and play button, styled by isOpen
     * and hasResult.
     */
    private class StarlineAdapter(
        private val items: List<SpecialGame>,
        private val onPlay: (SpecialGame) -> Unit,
    ) : RecyclerView.Adapter<StarlineAdapter.VH>() {

        class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val tvTime = v.findViewById<TextView>(R.id.tvTime)
            private val tvBadge = v.findViewById<TextView>(R.id.tvBadge)
            private val tvResult = v.findViewById<TextView>(R.id.tvResult)
            private val btnPlay = v.findViewById<TextView>(R.id.btnPlay)

            fun bind(g: SpecialGame, onPlay: (SpecialGame) -> Unit) {
                // Same fallback chain as the label passed to the subgames screen in load.
                tvTime.text = g.displayTime ?: g.time ?: g.name
                val open = g.isOpen
                // A statusLabel from the data wins over the derived text, while badge colors still
                // follow isOpen, so label and color can come from different fields.
                tvBadge.text = g.statusLabel ?: if (open) "Running Now" else "Closed for today"
                if (open) {
                    tvBadge.setBackgroundResource(R.drawable.bg_status_green)
                    tvBadge.setTextColor(Color.parseColor("#16A34A"))
                    btnPlay.setBackgroundResource(R.drawable.bg_chip_purple)
                    btnPlay.setTextColor(Color.WHITE)
                    btnPlay.isEnabled = true
                    btnPlay.alpha = 1f
                } else {
                    tvBadge.setBackgroundResource(R.drawable.bg_status_red)
                    tvBadge.setTextColor(Color.parseColor("#EF4444"))
                    btnPlay.setBackgroundResource(R.drawable.bg_play_disabled)
                    btnPlay.setTextColor(Color.parseColor("#4A3728"))
                    btnPlay.isEnabled = false
                    // Alpha is 1 in both branches, so closed slots are marked only by background
                    // and text color.
                    btnPlay.alpha = 1f
                }
                // Text falls back to "***-*"; the pill style depends only on hasResult, not on
                // whether resultDisplay was null.
                tvResult.text = g.resultDisplay ?: "***-*"
                if (g.hasResult) {
                    tvResult.setBackgroundResource(R.drawable.bg_chip_purple)
                    tvResult.setTextColor(Color.WHITE)
                } else {
                    tvResult.setBackgroundResource(R.drawable.bg_result_pill)
                    tvResult.setTextColor(Color.parseColor("#4A3728"))
                }
                btnPlay.setOnClickListener { onPlay(g) }
                // Same guard as the Gali rows: a tap on a closed slot is ignored.
                itemView.setOnClickListener { if (open) onPlay(g) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_starline_card, parent, false)
            return VH(v)
        }

        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position], onPlay)
        override fun getItemCount() = items.size
    }

    /**
     * Text-only rows for rates, charts and the fixed info kinds, with no click handling.
     */
    private class SimpleAdapter(private val items: List<SpecialGame>) :
        RecyclerView.Adapter<SimpleAdapter.VH>() {

        class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val name = v.findViewById<TextView>(R.id.tvSubName)
            private val icon = v.findViewById<TextView>(R.id.tvSubIcon)
            fun bind(g: SpecialGame) {
                name.text = g.name
                // The first character is uppercased, so "english" gives "E"; an empty name shows
                // "·".
                icon.text = g.name.firstOrNull()?.uppercaseChar()?.toString() ?: "·"
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_subgame, parent, false)
            return VH(v)
        }

        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
        /**
         * Row count is exactly the list passed in; each load builds a new adapter instead of
         * changing this list.
         */
        override fun getItemCount() = items.size
    }
}
