/*
 * Drives the home dashboard. It fetches one dashboard response, fills the notice ticker, the
 * contact number and the shared wallet balance, and renders each market as a card inflated into a
 * plain container. Loads run on the view lifecycle scope and are triggered by view creation,
 * pull-to-refresh, retry actions, resume and app-wide market-change events. The soft flag keeps
 * cards already on screen when a background refresh fails. allMarkets and hasMarketsContent
 * together decide when the skeleton or error state may appear and what the local search filters,
 * and a win popup is shown at most once per stored key.
 */
package com.dallanix.app.ui.home

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.MarketModel
import com.dallanix.app.data.model.WinToday
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.databinding.FragmentHomeBinding
import com.dallanix.app.databinding.ItemMarketCardBinding
import com.dallanix.app.ui.content.ChartDetailActivity
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.ui.play.SubgamesActivity
import com.dallanix.app.ui.special.SpecialListActivity
import com.dallanix.app.ui.wallet.DepositActivity
import com.dallanix.app.ui.wallet.WithdrawActivity
import com.dallanix.app.util.AppEvents
import com.dallanix.app.util.SlowNetworkHint
import com.dallanix.app.util.UiStateViews
import com.dallanix.app.util.WalletBalance
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class HomeFragment : Fragment() {

    /**
     * Null between onDestroyView and the next onCreateView, so coroutine code reads this field and
     * bails out on null instead of going through binding, which would throw.
     */
    private var _binding: FragmentHomeBinding? = null
    private val binding get() = _binding!!
    /**
     * Read through the application instance on every access rather than cached in the fragment.
     */
    private val prefs: AppPrefs get() = DallaNixApp.instance.prefs
    /**
     * Raw number from the last successful dashboard load; it stays empty until then, which
     * openWhatsApp reports as not configured.
     */
    private var whatsapp: String = ""
    private var callNumber: String = ""
    /**
     * Unfiltered markets from the last successful load; search always filters this copy, so typing
     * never triggers a network call.
     */
    private var allMarkets: List<MarketModel> = emptyList()
    /**
     * True only while cards from a non-empty market list are on screen; an empty response and
     * onDestroyView set it false. Soft reloads check it to decide whether a failure may replace
     * the cards with the error state.
     */
    private var hasMarketsContent = false
    private var slowHint: SlowNetworkHint? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Created only while attached to an activity and bound to the view's scope, so its work
        // ends with the view.
        activity?.let { slowHint = SlowNetworkHint(it, viewLifecycleOwner.lifecycleScope) }
        binding.swipeRefresh.setOnRefreshListener { reload(soft = false) }

        binding.btnAddMoney.setOnClickListener {
            startActivity(Intent(requireContext(), DepositActivity::class.java))
        }
        binding.btnWithdraw.setOnClickListener {
            startActivity(Intent(requireContext(), WithdrawActivity::class.java))
        }
        binding.btnWhatsApp.setOnClickListener { openWhatsApp() }
        binding.btnGaliDesawar.setOnClickListener {
            startActivity(Intent(requireContext(), SpecialListActivity::class.java)
                .putExtra(SpecialListActivity.EXTRA_KIND, "gali"))
        }

        setupMarketSearch()

        binding.stateError.root.let { UiStateViews.bindError(it) { reload(soft = false) } }

        // repeatOnLifecycle(STARTED) collects market-change events only while the view is started
        // and restarts collection on each start; every event runs a soft reload that keeps the
        // cards visible.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppEvents.marketsChanged.collect { reload(soft = true) }
            }
        }
        // The first load is hard, so the skeleton shows until the dashboard answers.
        reload(soft = false)
    }

    override fun onResume() {
        super.onResume()
        // On the first resume no cards exist yet and the hard load from onViewCreated is already
        // running, so only later resumes refresh, and they do so silently.
        if (hasMarketsContent) reload(soft = true)
    }

    /**
     * soft = true keeps what the user sees: the skeleton appears only when no cards exist, and
     * failures are shown only in that case too. For example, a soft reload that hits a network
     * exception while cards are shown leaves the cards in place and only stops the spinner.
     */
    fun reload(soft: Boolean = false) {
        // Retry lambdas and events can fire after the view is gone, and viewLifecycleOwner throws
        // without a view, so the guard must come before launch.
        if (_binding == null || !isAdded) return
        viewLifecycleOwner.lifecycleScope.launch {
            // The coroutine may start after a delay, so the binding is checked again inside it.
            val b = _binding ?: return@launch
            b.swipeRefresh.isRefreshing = true
            if (!soft || !hasMarketsContent) {
                setMarketsState(UiStateViews.Which.SKELETON)
            }
            slowHint?.start()
            try {
                val res = RetrofitClient.api(prefs).dashboard()
                // The view can be destroyed while the request is suspended; returning here avoids
                // touching stale views.
                if (_binding == null) return@launch
                // A 401 hands off to the host's logout and skips all UI updates; if the host is
                // not MainActivity, nothing happens.
                if (res.code() == 401) {
                    (activity as? MainActivity)?.forceLogout()
                    return@launch
                }
                val body = res.body()
                val d = body?.data
                // All three must hold: an HTTP success status, a success flag of true and a data
                // payload. Any missing piece falls through to the error branch.
                if (res.isSuccessful && body?.success == true && d != null) {
                    b.tvNotice.text = d.notice ?: ""
                    // A TextView with marquee ellipsizing scrolls only while selected.
                    b.tvNotice.isSelected = true
                    whatsapp = d.whatsappNumber ?: ""
                    callNumber = d.callNumber?.takeIf { it.isNotBlank() } ?: whatsapp
                    bindContactLabels()
                    // The shared balance is published only when the server sends a formatted
                    // value; otherwise the previous value stays.
                    d.formattedBalance?.let { WalletBalance.publish(it) }
                    // Null markets are treated as an empty list, which leads to the empty state
                    // rather than an error.
                    bindMarkets(d.markets ?: emptyList())
                    maybeShowWinPopup(d.winToday)
                } else if (!soft || !hasMarketsContent) {
                    UiStateViews.bindHttpError(b.stateError.root, res, null, body?.message) {
                        reload(soft = false)
                    }
                    setMarketsState(UiStateViews.Which.ERROR)
                }
            } catch (e: Exception) {
                // Exceptions follow the same soft rule as HTTP failures, and are only shown while
                // the fragment is still added.
                if (isAdded && (!soft || !hasMarketsContent)) {
                    UiStateViews.bindHttpError(binding.stateError.root, null, e, null) { reload(soft = false) }
                    setMarketsState(UiStateViews.Which.ERROR)
                }
            } finally {
                // Runs on every exit, including the 401 and destroyed-view returns, so the hint
                // and the refresh spinner always stop; the safe call covers a view that is already
                // gone.
                slowHint?.stop()
                _binding?.swipeRefresh?.isRefreshing = false
            }
        }
    }

    /** Show congratulation popup when TODAY's result was won, once per (date + win summary). */
    private fun maybeShowWinPopup(wt: WinToday?) {
        // Only real wins with a positive amount qualify; a null or empty summary ends here without
        // touching the stored key.
        if (!isAdded || wt == null || !wt.hasWins || wt.amount <= 0) return
        // Locale.US keeps the date digits the same across device locales, so the stored key
        // compares reliably; the date comes from the device clock.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.US)
            .format(Date())
        // Count and amount are part of the key, so another win later the same day changes the key
        // and shows the popup again, while repeated loads with the same summary do not.
        val key = "$today-${wt.count}-${wt.amount}"
        if (prefs.lastWinPopupKey == key) return
        // The key is saved before the dialog is built, so the popup is not repeated even if the
        // user never dismisses it.
        prefs.lastWinPopupKey = key

        val dv = layoutInflater.inflate(R.layout.dialog_win_popup, null, false)
        val amt = wt.formattedAmount?.takeIf { it.isNotBlank() }
            ?: "%.0f".format(wt.amount)
        dv.findViewById<android.widget.TextView>(R.id.tvWinAmount).text = "You Won ₹$amt"
        val betsLine = if (wt.count == 1) "1 winning bet today" else "${wt.count} winning bets today"
        dv.findViewById<android.widget.TextView>(R.id.tvWinMeta).text = "$betsLine  •  Good Luck!"

        val dialog = AlertDialog.Builder(requireContext())
            .setView(dv).setCancelable(true).create()
        // A transparent window background lets the custom layout's own background show without the
        // default dialog frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dv.findViewById<android.widget.TextView>(R.id.btnAwesome).setOnClickListener { dialog.dismiss() }
        dialog.show()
        // The size is set after show(), once the window is set up; 90% of a 1080 px wide screen
        // gives 972 px.
        dialog.window?.setLayout((resources.displayMetrics.widthPixels * 0.9f).toInt(),
            android.view.WindowManager.LayoutParams.WRAP_CONTENT)
    }

    private fun bindContactLabels() {
        val b = _binding ?: return
        b.tvWhatsAppNumber.text = "WhatsApp"
    }

    /**
     * Exactly one of the market list and the state host is visible, and within the host only the
     * child matching the state; CONTENT hides the whole host.
     */
    private fun setMarketsState(which: UiStateViews.Which) {
        val b = _binding ?: return
        val contentVisible = which == UiStateViews.Which.CONTENT
        b.marketsList.isVisible = contentVisible
        b.marketsStateHost.isVisible = !contentVisible
        b.stateSkeleton.root.isVisible = which == UiStateViews.Which.SKELETON
        b.stateEmpty.root.isVisible = which == UiStateViews.Which.EMPTY
        b.stateError.root.isVisible = which == UiStateViews.Which.ERROR
        b.tvEmpty.isVisible = false
    }

    private fun setupMarketSearch() {
        val b = binding
        b.etMarketSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit re-runs the filter from allMarkets and rebuilds all cards; the clear
            // button and hint follow whether the query is blank.
            override fun afterTextChanged(s: Editable?) {
                val q = s?.toString().orEmpty()
                b.btnClearMarketSearch.isVisible = q.isNotBlank()
                binding.tvMarketSearchHint.isVisible = q.isNotBlank()
                applyMarketFilter(q)
            }
        })
        // Setting empty text fires afterTextChanged, which restores the full list and hides the
        // hint and the clear button.
        b.btnClearMarketSearch.setOnClickListener {
            b.etMarketSearch.setText("")
            b.etMarketSearch.clearFocus()
        }
    }

    /**
     * Matching is a case-insensitive substring test on name, initials and status text after
     * trimming, so " mil " becomes "mil" and matches a market named "Milan". Nothing happens
     * before any markets have loaded.
     */
    internal fun applyMarketFilter(query: String) {
        if (!hasMarketsContent && allMarkets.isEmpty()) return
        val q = query.trim().lowercase()
        val filtered = if (q.isEmpty()) allMarkets
        else allMarkets.filter { m ->
            m.name.lowercase().contains(q) ||
                m.initials.lowercase().contains(q) ||
                m.statusText.lowercase().contains(q)
        }
        // An empty query renders the full list with fromSearch false, so no match-count hint is
        // shown.
        renderMarketCards(filtered, fromSearch = q.isNotEmpty())
    }

    /**
     * The new list is stored first so that later filtering sees it; the current search text is
     * reapplied so a refresh does not drop the user's filter.
     */
    private fun bindMarkets(markets: List<MarketModel>) {
        allMarkets = markets
        val query = binding.etMarketSearch.text?.toString().orEmpty()
        // An empty server list clears the old cards and marks no content, so later soft reloads
        // may show the skeleton or error again.
        if (markets.isEmpty()) {
            hasMarketsContent = false
            binding.marketsList.removeAllViews()
            binding.stateEmpty.root.let {
                UiStateViews.bindEmpty(
                    root = it,
                    title = getString(R.string.empty_markets_title),
                    body = getString(R.string.empty_markets_body),
                    actionLabel = getString(R.string.retry),
                    onAction = { reload(soft = false) },
                    icon = "🎲"
                )
            }
            setMarketsState(UiStateViews.Which.EMPTY)
            return
        }
        hasMarketsContent = true
        if (query.isNotBlank()) applyMarketFilter(query)
        else renderMarketCards(markets, fromSearch = false)
    }

    /**
     * Cards are rebuilt from scratch on every call and no views are reused. An empty result from a
     * search offers a clear action, while an empty full list offers a reload.
     */
    private fun renderMarketCards(markets: List<MarketModel>, fromSearch: Boolean) {
        binding.marketsList.removeAllViews()
        if (markets.isEmpty()) {
            setMarketsState(UiStateViews.Which.EMPTY)
            binding.stateEmpty.root.let {
                UiStateViews.bindEmpty(
                    root = it,
                    title = if (fromSearch) "No markets found" else getString(R.string.empty_markets_title),
                    body = if (fromSearch) "Try another name — e.g. Kalyan, Milan, Main Bazar"
                    else getString(R.string.empty_markets_body),
                    actionLabel = if (fromSearch) "Clear search" else getString(R.string.retry),
                    onAction = {
                        if (fromSearch) binding.etMarketSearch.setText("")
                        else reload(soft = false)
                    },
                    icon = if (fromSearch) "🔍" else "🎲"
                )
            }
            // Update the hint text for zero results
            binding.tvMarketSearchHint.text = "0 matches"
            // The "0 matches" hint is shown only while searching; for an empty full list it stays
            // hidden.
            binding.tvMarketSearchHint.isVisible = fromSearch
            return
        }
        // The hint counts the filtered list: 1 gives "1 market found" and 3 gives "3 markets
        // found".
        setMarketsState(UiStateViews.Which.CONTENT)
        // Show match count hint when actively searching
        if (fromSearch) {
            binding.tvMarketSearchHint.text =
                "${markets.size} market${if (markets.size == 1) "" else "s"} found"
            binding.tvMarketSearchHint.isVisible = true
        } else {
            binding.tvMarketSearchHint.isVisible = false
        }
        // Each card is inflated against marketsList so it gets that parent's layout params, but
        // with attach set to false, because addView attaches it explicitly.
        val inflater = LayoutInflater.from(requireContext())
        markets.forEach { m ->
            val card = ItemMarketCardBinding.inflate(inflater, binding.marketsList, false)
            bindMarketCard(card, m)
            binding.marketsList.addView(card.root)
        }
    }

    /**
     * Renders a market card in one of three states:
     *  - OPEN ("Open" or "Close only"): Play button shown and enabled.
     *  - HOLIDAY: locked button labelled "Holiday", tap shows the closed dialog.
     *  - CLOSED: locked button labelled "Closed", tap shows the closed dialog.
     *
     * All three states allow viewing the chart via the Chart button.
     */
    private fun bindMarketCard(b: ItemMarketCardBinding, m: MarketModel) {
        b.tvMarketName.text = m.name.uppercase()
        b.tvInitials.text = m.initials.ifBlank { "MK" }
        // Dashes become bullets, so "123-45-678" is shown as "123 • 45 • 678"; a blank value uses
        // the masked placeholder.
        b.tvResultDisplay.text = (m.resultDisplay.ifBlank { "***-**-***" }).replace("-", " • ")
        b.tvOpenTime.text = m.openTime.ifBlank { "—" }
        b.tvCloseTime.text = m.closeTime.ifBlank { "—" }

        // Detect the "Close only" window: statusCode "CLOSE_SESSION" or
        // "RUNNING_CLOSE", or a status text that mentions it.
        val sc = m.statusCode.uppercase()
        // The close-only result only changes the badge, and only for playable markets.
        val isCloseOnly = sc == "RUNNING_CLOSE" || sc == "CLOSE_SESSION"
            || m.statusText.contains("Close only", ignoreCase = true)

        // Order matters: isPlayable wins over any holiday status, a holiday is recognised by code
        // or text, and everything else is shown as closed.
        when {
            m.isPlayable -> {
                if (isCloseOnly) {
                    b.tvStatusBadge.text = "Close only"
                    b.tvStatusBadge.setBackgroundResource(R.drawable.bg_badge_status_close_only)
                    b.tvStatusBadge.setTextColor(Color.parseColor("#0369A1"))
                } else {
                    b.tvStatusBadge.text = "Open"
                    b.tvStatusBadge.setBackgroundResource(R.drawable.bg_badge_status_open)
                    b.tvStatusBadge.setTextColor(Color.parseColor("#15803D"))
                }
                b.btnPlay.visibility = View.VISIBLE
                b.btnLocked.visibility = View.GONE
                b.btnPlay.isEnabled = true
                b.btnPlay.alpha = 1f
                b.cardRoot.setStrokeColor(Color.parseColor("#EDE5E7"))
            }
            m.statusCode.equals("HOLIDAY", true) || m.statusText.contains("Holiday", true) -> {
                b.tvStatusBadge.text = "Holiday"
                b.tvStatusBadge.setBackgroundResource(R.drawable.bg_badge_status_holiday)
                b.tvStatusBadge.setTextColor(Color.parseColor("#D97706"))
                b.btnLocked.text = "Holiday"
                b.btnPlay.visibility = View.GONE
                b.btnLocked.visibility = View.VISIBLE
                b.cardRoot.setStrokeColor(Color.parseColor("#E5E7EB"))
            }
            else -> {
                b.tvStatusBadge.text = "Closed"
                b.tvStatusBadge.setBackgroundResource(R.drawable.bg_badge_status_closed)
                b.tvStatusBadge.setTextColor(Color.parseColor("#B91C1C"))
                b.btnLocked.text = "Closed"
                b.btnPlay.visibility = View.GONE
                b.btnLocked.visibility = View.VISIBLE
                b.cardRoot.setStrokeColor(Color.parseColor("#E5E7EB"))
            }
        }

        val ctx = requireContext()

        // Chart button is available in every state, including closed and holiday.
        b.btnChart.visibility = View.VISIBLE
        // The listener captures this card's market and the context taken above; type is always
        // "main" from this screen.
        b.btnChart.setOnClickListener {
            startActivity(
                Intent(ctx, ChartDetailActivity::class.java)
                    .putExtra(ChartDetailActivity.EXTRA_TYPE, "main")
                    .putExtra(ChartDetailActivity.EXTRA_GAME_ID, m.id)
                    .putExtra(ChartDetailActivity.EXTRA_GAME_NAME, m.name)
            )
        }

        // Open vs Closed click — branch on isPlayable, NOT on string match.
        if (m.isPlayable) {
            b.btnPlay.visibility = View.VISIBLE
            b.btnLocked.visibility = View.GONE
            val openGame = View.OnClickListener {
                // A null or blank default bet side falls back to "open".
                val defaultBet = m.defaultBetOn?.takeIf { it.isNotBlank() } ?: "open"
                startActivity(
                    Intent(ctx, SubgamesActivity::class.java)
                        .putExtra(SubgamesActivity.EXTRA_GAME_ID, m.id)
                        .putExtra(SubgamesActivity.EXTRA_GAME_NAME, m.name)
                        .putExtra(SubgamesActivity.EXTRA_DEFAULT_BET_ON, defaultBet)
                )
            }
            // The whole card and the Play button share one listener, and the hidden locked
            // button's listener is cleared.
            b.cardRoot.setOnClickListener(openGame)
            b.btnPlay.setOnClickListener(openGame)
            b.btnLocked.setOnClickListener(null)
        } else {
            b.btnPlay.visibility = View.GONE
            b.btnLocked.visibility = View.VISIBLE
            val closedClick = View.OnClickListener {
                // Tap anywhere on the closed card → dialog with the
                // open/close time of this market.
                showMarketClosedDialog(m.name, m.openTime, m.closeTime)
            }
            // For locked markets the card and the locked button both open the closed dialog, and
            // the Play listener is cleared.
            b.cardRoot.setOnClickListener(closedClick)
            b.btnLocked.setOnClickListener(closedClick)
            b.btnPlay.setOnClickListener(null)
        }
    }

    /**
     * Informational dialog for CLOSED and HOLIDAY markets showing the
     * market name and its open/close times, with a close button.
     */
    private fun showMarketClosedDialog(name: String, openTime: String, closeTime: String) {
        // Returns silently if the fragment is no longer attached.
        val ctx = context ?: return
        val view = layoutInflater.inflate(R.layout.dialog_market_closed, null, false)
        val times = listOf(
            openTime.ifBlank { "—" },
            closeTime.ifBlank { "—" }
        )
        // Blank times become dashes, so an open time of "10:00 AM" with a blank close time reads
        // "10:00 AM – —".
        view.findViewById<android.widget.TextView>(R.id.tvMcTimes).text =
            times.joinToString(" – ")
        view.findViewById<android.widget.TextView>(R.id.tvMcName).text = name

        val dialog = AlertDialog.Builder(ctx)
            .setView(view).create()
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        view.findViewById<android.widget.TextView>(R.id.btnMcClose).setOnClickListener { dialog.dismiss() }
        dialog.show()
        // The dialog is sized to 88% of the screen width after show(); 1080 px gives 950 px.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.88f).toInt(),
            android.view.WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    private fun openWhatsApp() {
        // Only digits are kept, so spaces, dashes and a plus sign are dropped; fewer than 10
        // digits count as not configured.
        val num = whatsapp.filter { it.isDigit() }
        if (num.length < 10) {
            Toast.makeText(requireContext(), "WhatsApp number not configured", Toast.LENGTH_SHORT).show()
            return
        }
        try {
            // The catch covers devices where no app can handle the view intent, which shows a
            // toast instead of crashing.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$num")))
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "WhatsApp not available", Toast.LENGTH_SHORT).show()
        }
    }

    private fun openCall() {
        var num = callNumber.filter { it.isDigit() }.ifBlank { whatsapp.filter { it.isDigit() } }
        if (num.length < 10) {
            Toast.makeText(requireContext(), "Call number not configured", Toast.LENGTH_SHORT).show()
            return
        }
        if (num.length == 10) num = "91$num"
        try {
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:+$num")))
        } catch (e: Exception) {
            Toast.makeText(requireContext(), "Phone dialer not available", Toast.LENGTH_SHORT).show()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released to avoid holding views, and the flag is reset so the recreated
        // view's first loads may show the skeleton and error states instead of assuming cards
        // exist.
        _binding = null
        hasMarketsContent = false
    }
}
