/*
 * Fetches a list of chart games from the API and opens a detail screen for the one the user taps.
 * onCreate sends the back button, pull-to-refresh and error retry all to load(), fixes the tab at
 * "main", and starts the first load. load() runs in lifecycleScope: it shows the skeleton and the
 * slow-network hint, then calls chartsList with the current tab. It then installs a new adapter
 * and switches to the content, empty or error view through setState, which keeps one of the four
 * state views visible. A row click passes its item back to the activity, which builds the detail
 * Intent.
 */
package com.dallanix.app.ui.content

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.ChartGameItem
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.databinding.ActivityChartsBinding
import com.dallanix.app.util.SlowNetworkHint
import com.dallanix.app.util.UiStateViews
import kotlinx.coroutines.launch

class ChartsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityChartsBinding
    /**
     * The chart type sent to chartsList. It also serves as the fallback type extra and picks the
     * empty-state message; only "main", "starline" and "gali" get a styled chip.
     */
    private var tab = "main"
    private var slowHint: SlowNetworkHint? = null

    /**
     * The getter reads the app-wide prefs on every access, so each request is built with whatever
     * prefs hold at load time.
     */
    private val prefs: AppPrefs get() = DallaNixApp.instance.prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChartsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        slowHint = SlowNetworkHint(this, lifecycleScope)

        binding.btnBack.setOnClickListener { finish() }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.swipeRefresh.setOnRefreshListener { load() }
        UiStateViews.bindError(
            binding.stateError.root,
            onRetry = { load() },
        )

        // The tab row is hidden; only the main chart list is shown.
        (binding.tabMain.parent as? View)?.visibility = View.GONE
        // reload is false because load() runs on the next line; with the default true, two
        // requests would start at once.
        setTab("main", reload = false)
        load()
    }

    private fun setTab(name: String, reload: Boolean = true) {
        tab = name
        paintTabs()
        if (reload) load()
    }

    private fun styleTab(tv: TextView, active: Boolean) {
        if (active) {
            tv.setBackgroundResource(R.drawable.bg_chip_purple)
            tv.setTextColor(Color.WHITE)
        } else {
            tv.background = null
            tv.setTextColor(Color.parseColor("#6B7280"))
        }
    }

    /**
     * When tab matches one of the three names, exactly one chip is drawn active. Any other value
     * leaves all three plain.
     */
    private fun paintTabs() {
        styleTab(binding.tabMain, tab == "main")
        styleTab(binding.tabStarline, tab == "starline")
        styleTab(binding.tabGali, tab == "gali")
    }

    /**
     * Each call launches a new coroutine, and earlier ones are not cancelled. If a swipe and a
     * retry overlap, whichever request finishes last sets the adapter and the state.
     */
    private fun load() {
        lifecycleScope.launch {
            binding.swipeRefresh.isRefreshing = true
            setState(UiStateViews.Which.SKELETON)
            slowHint?.start()
            try {
                val resp = RetrofitClient.api(prefs).chartsList(tab)
                // A missing body or a missing success flag counts as success. For example, a null
                // body gives an empty games list and so the empty state.
                if (resp.isSuccessful && (resp.body()?.success != false)) {
                    val games = resp.body()?.data?.games.orEmpty()
                    // A new adapter is set on every successful load because ChartGameAdapter holds
                    // a fixed list. An item with a blank type, opened from the "main" tab, is sent
                    // as type "main".
                    binding.rvList.adapter = ChartGameAdapter(games) { g ->
                        startActivity(
                            Intent(this@ChartsActivity, ChartDetailActivity::class.java)
                                .putExtra(
                                    ChartDetailActivity.EXTRA_TYPE,
                                    g.type.ifBlank { tab },
                                )
                                .putExtra(ChartDetailActivity.EXTRA_GAME_ID, g.id)
                                .putExtra(ChartDetailActivity.EXTRA_GAME_NAME, g.name),
                        )
                    }
                    if (games.isEmpty()) {
                        val body: String = when (tab) {
                            "starline" -> "No starline slots available"
                            "gali" -> "No Gali Desawar markets available"
                            else -> getString(R.string.empty_charts_body)
                        }
                        UiStateViews.bindEmpty(
                            binding.stateEmpty.root,
                            title = getString(R.string.empty_charts_title),
                            body = body,
                            icon = "▤",
                            onAction = { load() },
                            actionLabel = getString(R.string.try_again),
                        )
                        setState(UiStateViews.Which.EMPTY)
                    } else {
                        setState(UiStateViews.Which.CONTENT)
                    }
                } else {
                    // Covers both non-2xx responses and 2xx bodies whose success is false, passing
                    // the API's own message along.
                    UiStateViews.bindHttpError(
                        binding.stateError.root,
                        resp,
                        apiMessage = resp.body()?.message,
                        onRetry = { load() },
                    )
                    setState(UiStateViews.Which.ERROR)
                }
            } catch (e: Exception) {
                // Covers failures thrown by the call itself, such as network or parsing errors,
                // which have no response to show.
                UiStateViews.bindHttpError(
                    binding.stateError.root,
                    throwable = e,
                    onRetry = { load() },
                )
                setState(UiStateViews.Which.ERROR)
            } finally {
                // Runs after success, error and cancellation alike, so the hint and the refresh
                // spinner always stop.
                slowHint?.stop()
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun setState(which: UiStateViews.Which) {
        binding.rvList.visibility =
            if (which == UiStateViews.Which.CONTENT) View.VISIBLE else View.GONE
        binding.stateSkeleton.root.visibility =
            if (which == UiStateViews.Which.SKELETON) View.VISIBLE else View.GONE
        binding.stateEmpty.root.visibility =
            if (which == UiStateViews.Which.EMPTY) View.VISIBLE else View.GONE
        binding.stateError.root.visibility =
            if (which == UiStateViews.Which.ERROR) View.VISIBLE else View.GONE
        // tvEmpty stays hidden in every state; the empty state is shown through stateEmpty
        // instead.
        binding.tvEmpty.visibility = View.GONE
    }

    /**
     * Renders a fixed list and reports taps through onView, leaving navigation to the activity.
     */
    private class ChartGameAdapter(
        private val items: List<ChartGameItem>,
        private val onView: (ChartGameItem) -> Unit,
    ) : RecyclerView.Adapter<ChartGameAdapter.VH>() {

        class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val tvInitial: TextView = v.findViewById(R.id.tvInitial)
            private val tvName: TextView = v.findViewById(R.id.tvName)
            private val tvSub: TextView = v.findViewById(R.id.tvSub)
            private val btnView: TextView = v.findViewById(R.id.btnView)

            fun bind(g: ChartGameItem, onView: (ChartGameItem) -> Unit) {
                // A blank initial falls back to the name's first letter; a missing one to "M".
                val init = g.initial?.let { initial ->
                    initial.ifBlank { g.name.take(1).uppercase() }
                } ?: "M"
                tvInitial.text = init
                tvName.text = g.name.uppercase()
                // A null or blank subtitle shows a dash, so the row never renders an empty second
                // line.
                tvSub.text = g.subtitle?.takeIf { it.isNotBlank() } ?: "—"
                // A single listener is shared by the button and the whole row, so both open the
                // same chart.
                val openChart = View.OnClickListener { onView(g) }
                btnView.setOnClickListener(openChart)
                itemView.setOnClickListener(openChart)
            }
        }

        /**
         * attachToRoot is false because RecyclerView attaches the row itself; passing parent only
         * supplies its layout params.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_chart_game, parent, false)
            return VH(view)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(items[position], onView)
        }

        override fun getItemCount() = items.size
    }
}
