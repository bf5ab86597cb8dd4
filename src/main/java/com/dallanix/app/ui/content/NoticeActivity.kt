package com.dallanix.app.ui.content

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.DallaNixApp
import com.dallanix.app.R
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.ActivityListBinding
import com.dallanix.app.databinding.ItemNoticeCardBinding
import com.dallanix.app.util.UiStateViews
import kotlinx.coroutines.launch

/** Notice board: one card per notice line, an empty state when there is none. */
class NoticeActivity : AppCompatActivity() {
    private lateinit var binding: ActivityListBinding
    private val adapter = NoticeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = getString(R.string.menu_notice)
        binding.btnBack.setOnClickListener { finish() }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.rvList.adapter = adapter
        binding.swipeRefresh.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        lifecycleScope.launch {
            binding.swipeRefresh.isRefreshing = true
            try {
                val r = RetrofitClient.api(DallaNixApp.instance.prefs).noticeBoard()
                val body = r.body()
                if (!r.isSuccessful || body?.success != true) {
                    UiStateViews.bindHttpError(binding.stateError.root, r, apiMessage = body?.message) { load() }
                    show(UiStateViews.Which.ERROR)
                    return@launch
                }
                // The lines list wins; otherwise the text is split into one notice per line.
                val d = body?.data
                val lines = (d?.lines ?: d?.text?.lines().orEmpty())
                    .map { it.trim() }.filter { it.isNotEmpty() }
                adapter.submit(lines)
                if (lines.isEmpty()) {
                    UiStateViews.bindEmpty(binding.stateEmpty.root, "No notices", "There is no notice right now.", icon = "📢")
                    show(UiStateViews.Which.EMPTY)
                } else show(UiStateViews.Which.CONTENT)
            } catch (e: Exception) {
                UiStateViews.bindHttpError(binding.stateError.root, throwable = e) { load() }
                show(UiStateViews.Which.ERROR)
            } finally {
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    private fun show(which: UiStateViews.Which) =
        UiStateViews.showOnly(binding.rvList, binding.stateEmpty.root, binding.stateError.root, binding.stateSkeleton.root, which)

    private class NoticeAdapter : RecyclerView.Adapter<NoticeAdapter.VH>() {
        private var items = listOf<String>()
        fun submit(list: List<String>) { items = list; notifyDataSetChanged() }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(ItemNoticeCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(position, items[position])
        override fun getItemCount() = items.size
        class VH(private val card: ItemNoticeCardBinding) : RecyclerView.ViewHolder(card.root) {
            fun bind(pos: Int, text: String) {
                card.tvLabel.text = "📢  Notice ${pos + 1}"
                card.tvText.text = text
            }
        }
    }
}
