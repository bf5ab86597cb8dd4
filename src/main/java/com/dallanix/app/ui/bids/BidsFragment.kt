/*
 * Shows the user's bid history for one calendar day at a time; the user can step back to any
 * earlier day but never past today. Every load goes through reload, which cancels the request
 * already running, fetches bidHistory for the day in cal and the current tab, and then shows
 * exactly one of four panels (skeleton, content, empty or error) through setBidsState. The
 * hasListContent flag ties these steps together: soft reloads from onResume and from
 * AppEvents.bidsChanged keep a filled list on screen when the request fails. A 401 reply hands
 * control to MainActivity.forceLogout. Rows are drawn by the nested BidAdapter, whose holder also
 * builds a share message for each bid.
 */
package com.dallanix.app.ui.bids

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.BidModel
import com.dallanix.app.databinding.FragmentBidsBinding
import com.dallanix.app.databinding.ItemBidCardBinding
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.util.AppEvents
import com.dallanix.app.util.SlowNetworkHint
import com.dallanix.app.util.UiStateViews
import com.dallanix.app.util.WalletBalance
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BidsFragment : Fragment() {
    private var _binding: FragmentBidsBinding? = null
    /**
     * This getter throws once onDestroyView clears _binding, so code that may run after the view
     * is gone reads _binding directly.
     */
    private val binding get() = _binding!!
    private var tab = "main"
    /**
     * The selected day. It starts at the current instant and only moves in whole days, so it keeps
     * its time of day; only year and day-of-year are ever compared.
     */
    private val cal = Calendar.getInstance()
    /**
     * Locale.US keeps the request date in ASCII digits with fixed padding, whatever the device
     * locale is.
     */
    private val apiDateFmt = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    private val labelFmt = SimpleDateFormat("EEE, d MMM yyyy", Locale.ENGLISH)

    private lateinit var adapter: BidAdapter
    private var slowHint: SlowNetworkHint? = null
    /** Set once the list shows bids; soft reloads then keep the list instead of showing skeleton or error states. */
    private var hasListContent = false
    /** The load in flight; a newer reload cancels it, so an older day's bids cannot land last. */
    private var loadJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        FragmentBidsBinding.inflate(inflater, container, false).also { _binding = it }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // slowHint is created only while an activity is attached; otherwise it stays null and the
        // start and stop calls in reload do nothing.
        activity?.let { slowHint = SlowNetworkHint(it, viewLifecycleOwner.lifecycleScope) }
        adapter = BidAdapter()
        binding.rvBids.layoutManager = LinearLayoutManager(requireContext())
        binding.rvBids.adapter = adapter

        binding.swipeRefreshBids.setOnRefreshListener { reload(soft = false) }
        UiStateViews.bindError(binding.stateError.root, onRetry = { reload(soft = false) })

        // The tab row is hidden; bids are loaded for the main tab.
        (binding.tabMain.parent as? View)?.visibility = View.GONE; setTab("main")

        binding.btnPrevDay.setOnClickListener {
            // Stepping back has no lower bound.
            cal.add(Calendar.DATE, -1); updateDateLabel(); reload(soft = false)
        }
        binding.btnNextDay.setOnClickListener {
            val today = Calendar.getInstance()
            // When the selected day is already today, tapping next does nothing and sends no
            // request.
            if (!isSameDay(cal, today)) {
                cal.add(Calendar.DATE, 1)
                // cal keeps its old time of day, so yesterday at a later hour plus one day would
                // lie in the future; clamping it to now keeps cal from ever passing the current
                // instant.
                if (cal.after(today)) cal.timeInMillis = today.timeInMillis
                updateDateLabel(); reload(soft = false)
            }
        }
        // Called again with reloadNow false so the chip styling is applied without starting a
        // request of its own; the load from the last line replaces the one setTab started above.
        setTab("main", reloadNow = false); updateDateLabel()
        // The collector runs only while the view is at least STARTED, and it is restarted each
        // time the view returns to that state.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                AppEvents.bidsChanged.collect {
                    // A change event always jumps back to today before the soft reload, whatever
                    // day the user had picked.
                    cal.timeInMillis = System.currentTimeMillis()
                    updateDateLabel()
                    reload(soft = true)
                }
            }
        }
        reload(soft = false)
    }

    override fun onResume() {
        super.onResume()
        // The first load comes from onViewCreated while hasListContent is still false, so this
        // skips a duplicate request on first display and refreshes only after a list has been
        // shown.
        if (hasListContent) reload(soft = true)
    }

    private fun updateDateLabel() {
        val today = Calendar.getInstance()
        val isToday = isSameDay(cal, today)
        binding.tvDateLabel.text = if (isToday) "Today · ${labelFmt.format(cal.time)}" else labelFmt.format(cal.time)
        // The button is only dimmed here; the no-op check in its click handler is what actually
        // blocks moving forward.
        binding.btnNextDay.alpha = if (isToday) 0.35f else 1f
    }

    /**
     * Both arguments come from Calendar.getInstance, so their fields are read in the same default
     * time zone.
     */
    private fun isSameDay(a: Calendar, b: Calendar) =
        a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR)

    fun reload(soft: Boolean = false) {
        // The launch below needs viewLifecycleOwner, which is unavailable once the view is
        // destroyed or the fragment is detached.
        if (_binding == null || !isAdded) return
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            // The view may be destroyed between the launch and the moment the coroutine starts.
            val b = _binding ?: return@launch
            b.swipeRefreshBids.isRefreshing = true
            // Hard reloads always show the skeleton; soft ones show it only when no list is
            // currently on screen.
            if (!soft || !hasListContent) setBidsState(UiStateViews.Which.SKELETON)
            slowHint?.start()
            try {
                // The date is read from cal when the coroutine starts, so a day change made later
                // belongs to the newer request that replaces this one.
                val ds = apiDateFmt.format(cal.time)
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                val r = api.bidHistory(date = ds, tab = tab)
                // The request suspends, and the view may be gone by the time it returns; the
                // finally block still runs and touches the view only through a safe call.
                if (_binding == null) return@launch
                // The 401 check comes before isSuccessful and returns without changing any panel.
                if (r.code() == 401) {
                    (activity as? MainActivity)?.forceLogout()
                    return@launch
                }
                if (r.isSuccessful) {
                    val p = r.body()?.data
                    p?.formattedBalance?.let { WalletBalance.publish(it) }
                    val list = p?.bids ?: emptyList()
                    adapter.submit(list)
                    // Clearing the flag makes the next soft reload show the skeleton and error
                    // panels again.
                    if (list.isEmpty()) {
                        hasListContent = false
                        UiStateViews.bindEmpty(
                            b.stateEmpty.root,
                            getString(R.string.empty_bids_title),
                            getString(R.string.empty_bids_body),
                            null,
                            null,
                            "📝",
                        )
                        setBidsState(UiStateViews.Which.EMPTY)
                    } else {
                        hasListContent = true
                        setBidsState(UiStateViews.Which.CONTENT)
                    }
                } else {
                    // On a soft reload with a list already shown, a failed reply leaves the old
                    // rows and panel as they are.
                    if (!soft || !hasListContent) {
                        adapter.submit(emptyList())
                        hasListContent = false
                        UiStateViews.bindHttpError(b.stateError.root, r, apiMessage = r.body()?.message) { reload(soft = false) }
                        setBidsState(UiStateViews.Which.ERROR)
                    }
                }
            } catch (e: CancellationException) {
                // Rethrowing lets a cancellation from a newer reload or from view teardown end
                // quietly, without an error panel.
                throw e
            } catch (e: Exception) {
                // The same soft rule applies to thrown errors such as network failures.
                if (isAdded && (!soft || !hasListContent)) {
                    UiStateViews.bindHttpError(binding.stateError.root, throwable = e) { reload(soft = false) }
                    setBidsState(UiStateViews.Which.ERROR)
                }
            } finally {
                // Runs on every path, including the 401 return and cancellation.
                slowHint?.stop()
                _binding?.swipeRefreshBids?.isRefreshing = false
            }
        }
    }

    private fun setBidsState(which: UiStateViews.Which) {
        val b = _binding ?: return
        // Exactly one of the four panels is visible; tvEmptyBids is always hidden because the
        // stateEmpty panel takes its place.
        b.rvBids.visibility = if (which == UiStateViews.Which.CONTENT) View.VISIBLE else View.GONE
        b.stateSkeleton.root.visibility = if (which == UiStateViews.Which.SKELETON) View.VISIBLE else View.GONE
        b.stateEmpty.root.visibility = if (which == UiStateViews.Which.EMPTY) View.VISIBLE else View.GONE
        b.stateError.root.visibility = if (which == UiStateViews.Which.ERROR) View.VISIBLE else View.GONE
        b.tvEmptyBids.visibility = View.GONE
    }

    private fun setTab(t: String, reloadNow: Boolean = true) {
        tab = t
        // Only the chip matching t is highlighted. Any other string still sets tab but leaves all
        // three chips unselected.
        binding.tabMain.setBackgroundResource(if (t == "main") R.drawable.bg_chip_purple else 0)
        binding.tabMain.setTextColor(if (t == "main") Color.WHITE else Color.parseColor("#374151"))
        binding.tabStarline.setBackgroundResource(if (t == "starline") R.drawable.bg_chip_purple else 0)
        binding.tabStarline.setTextColor(if (t == "starline") Color.WHITE else Color.parseColor("#374151"))
        binding.tabGali.setBackgroundResource(if (t == "gali") R.drawable.bg_chip_purple else 0)
        binding.tabGali.setTextColor(if (t == "gali") Color.WHITE else Color.parseColor("#374151"))
        if (reloadNow) reload(soft = false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * submit replaces the whole list and redraws every row; there is no diffing.
     */
    private class BidAdapter : RecyclerView.Adapter<BidAdapter.VH>() {
        private var items = listOf<BidModel>()
        fun submit(list: List<BidModel>) {
            items = list
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemBidCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
        override fun getItemCount() = items.size

        class VH(private val itemBinding: ItemBidCardBinding) : RecyclerView.ViewHolder(itemBinding.root) {
            fun bind(item: BidModel) {
                itemBinding.tvBidGame.text = item.gameName.ifBlank { "Market" }
                // The row falls back to datetimeLabel when dateLabel is blank.
                itemBinding.tvBidDate.text = item.dateLabel.ifBlank { item.datetimeLabel }
                itemBinding.tvBidType.text = item.subGameName.ifBlank { "Bet" }
                itemBinding.tvBidNumber.text = item.number.ifBlank { "—" }
                itemBinding.tvBidAmount.text = "₹${item.amount}"

                // For example "close" becomes "CLOSE", and a blank value becomes "OPEN".
                val session = item.betOn.uppercase().ifBlank { "OPEN" }
                itemBinding.tvBidMeta.text = "Session: $session"
                itemBinding.tvBidTime.text = item.timeLabel

                val st = item.status.lowercase()
                // Matching is by case-insensitive substring, so "Winning" counts as won. Won is
                // tested first, so a status containing both a win word and a loss word reads as
                // won. Anything else, blank included, is pending.
                val won = st.contains("won") || st.contains("win")

                // Each branch styles the status chip as a side effect; the returned text is used
                // only in the share message.
                val resultText = when {
                    won -> {
                        itemBinding.tvBidStatus.setBackgroundColor(Color.parseColor("#DCFCE7"))
                        itemBinding.tvBidStatus.setTextColor(Color.parseColor("#166534"))
                        itemBinding.tvBidStatus.text = "✓ ${item.statusLabel.ifBlank { "Won" }}"
                        "WIN 🎉 (Payout ₹${item.winAmount.toInt()})"
                    }
                    st.contains("lost") || st.contains("loss") -> {
                        itemBinding.tvBidStatus.setBackgroundColor(Color.parseColor("#FEE2E2"))
                        itemBinding.tvBidStatus.setTextColor(Color.parseColor("#991B1B"))
                        itemBinding.tvBidStatus.text = "✕ Lost"
                        "Lost"
                    }
                    else -> {
                        itemBinding.tvBidStatus.setBackgroundColor(Color.parseColor("#FCE8EC"))
                        itemBinding.tvBidStatus.setTextColor(Color.parseColor("#C27580"))
                        itemBinding.tvBidStatus.text = "⏳ ${item.statusLabel.ifBlank { "Pending" }}"
                        "Pending ⏳"
                    }
                }

                itemBinding.btnShareBid.visibility = View.VISIBLE
                // Sharing is offered for every bid; the button is only dimmed when the bid is not
                // won.
                itemBinding.btnShareBid.alpha = if (won) 1f else 0.75f
                // The listener captures item, session, won and resultText at bind time, and
                // rebinding a recycled holder replaces it.
                itemBinding.btnShareBid.setOnClickListener {
                    val ctx = itemBinding.root.context
                    val t = if (won) "🏆 Lotus Play Winning Ticket!" else "🎯 Lotus Play Ticket"
                    val msg = buildString {
                        append("$t\n")
                        append("📍 Market: ${item.gameName.ifBlank { "Market" }}\n")
                        append("🎲 Type: ${item.subGameName.ifBlank { "Bet" }} ($session)\n")
                        append("🔢 Number: ${item.number.ifBlank { "—" }}\n")
                        append("💰 Points: ₹${item.amount}\n")
                        append("📊 Status: $resultText\n")
                        if (item.dateLabel.isNotBlank() || item.timeLabel.isNotBlank()) {
                            // trim drops the leading or trailing space when only one of the two
                            // labels is set.
                            append("🗓 ${item.dateLabel} ${item.timeLabel}".trim())
                            append("\n")
                        }
                        append("\n")
                        append("Play now on Lotus Play!")
                    }
                    // Three attempts are made in turn. First, a send intent limited to one
                    // package; startActivity throws if nothing can handle it. Second, a web link
                    // that carries the URL-encoded message. Last, a general chooser.
                    try {
                        val i = Intent(Intent.ACTION_SEND).apply {
                            type = "text/plain"
                            setPackage("com.whatsapp")
                            putExtra(Intent.EXTRA_TEXT, msg)
                        }
                        ctx.startActivity(i)
                    } catch (_: Exception) {
                        try {
                            val url = "https://wa.me/?text=${Uri.encode(msg)}"
                            ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                        } catch (_: Exception) {
                            val i = Intent(Intent.ACTION_SEND).apply {
                                type = "text/plain"
                                putExtra(Intent.EXTRA_TEXT, msg)
                            }
                            // The chooser lets any app that accepts plain text take the message.
                            ctx.startActivity(Intent.createChooser(i, "Share Ticket"))
                        }
                    }
                }
            }
        }
    }
}
