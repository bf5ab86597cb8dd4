/*
 * Shows a list of videos fetched from the API and switches between skeleton, empty, error and
 * content panels. load() runs in lifecycleScope: it shows the refresh spinner and the skeleton,
 * starts the slow-network hint, calls videosList, then shows the error panel, the empty panel or a
 * new adapter, and finally stops the hint and the spinner. Swipe-to-refresh, the error retry and
 * the empty-panel action all call load() again. Tapping a card passes its item to openVideo, which
 * makes relative URLs absolute with prefs.baseUrl and opens an external viewer.
 */
package com.dallanix.app.ui.content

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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.VideoItem
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.databinding.ActivityVideosBinding
import com.dallanix.app.util.SlowNetworkHint
import com.dallanix.app.util.UiStateViews
import kotlinx.coroutines.launch

class VideosActivity : AppCompatActivity() {
    private lateinit var binding: ActivityVideosBinding

    /**
     * Read from the application on every access, so a changed base URL takes effect on the next
     * load or tap.
     */
    private val prefs: AppPrefs get() = DallaNixApp.instance.prefs
    private var slowHint: SlowNetworkHint? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideosBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Tied to lifecycleScope, so the hint's work shares the activity's lifetime.
        slowHint = SlowNetworkHint(this, lifecycleScope)

        binding.btnBack.setOnClickListener { finish() }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.swipeRefresh.setOnRefreshListener { load() }
        // The retry is bound before the first load so the error panel works even for a failure
        // that isn't an HTTP error.
        UiStateViews.bindError(binding.stateError.root, onRetry = { load() })
        load()
    }

    fun load() {
        lifecycleScope.launch {
            binding.swipeRefresh.isRefreshing = true
            setState(UiStateViews.Which.SKELETON)
            slowHint?.start()
            try {
                val response = RetrofitClient.api(prefs).videosList()
                val body = response.body()
                // A failed HTTP status, or a body whose success flag is false, both count as
                // errors. For example, a 200 with success=false shows the body's message. A 2xx
                // with a null body passes this check and ends up as an empty list.
                if (!response.isSuccessful || (body != null && !body.success)) {
                    UiStateViews.bindHttpError(
                        binding.stateError.root,
                        res = response,
                        apiMessage = body?.message,
                        onRetry = { load() }
                    )
                    setState(UiStateViews.Which.ERROR)
                    // Returning here still runs the finally block, so the spinner and the hint
                    // stop.
                    return@launch
                }

                // A null body, data or videos falls back to an empty list, which leads to the
                // EMPTY panel.
                val videos = body?.data?.videos ?: emptyList()
                // A new adapter replaces the old one on every load, and it is set even when the
                // list is empty.
                binding.rvList.adapter = VideoAdapter(videos, prefs.baseUrl) { openVideo(it) }

                if (videos.isEmpty()) {
                    UiStateViews.bindEmpty(
                        binding.stateEmpty.root,
                        title = getString(R.string.empty_videos_title),
                        body = getString(R.string.empty_videos_body),
                        actionLabel = getString(R.string.try_again),
                        onAction = { load() },
                        icon = "▶"
                    )
                    setState(UiStateViews.Which.EMPTY)
                } else {
                    setState(UiStateViews.Which.CONTENT)
                }
            } catch (e: Exception) {
                UiStateViews.bindHttpError(binding.stateError.root, throwable = e, onRetry = { load() })
                setState(UiStateViews.Which.ERROR)
            } finally {
                // Runs after success, after an error and after the early return alike.
                slowHint?.stop()
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    /**
     * Exactly one of the four panels is visible, and tvEmpty is always hidden.
     */
    private fun setState(which: UiStateViews.Which) {
        binding.rvList.visibility = if (which == UiStateViews.Which.CONTENT) View.VISIBLE else View.GONE
        binding.stateSkeleton.root.visibility = if (which == UiStateViews.Which.SKELETON) View.VISIBLE else View.GONE
        binding.stateEmpty.root.visibility = if (which == UiStateViews.Which.EMPTY) View.VISIBLE else View.GONE
        binding.stateError.root.visibility = if (which == UiStateViews.Which.ERROR) View.VISIBLE else View.GONE
        binding.tvEmpty.visibility = View.GONE
    }

    fun openVideo(item: VideoItem) {
        // A null URL is treated as blank and gets the toast.
        var url = item.videoUrl ?: ""
        if (url.isBlank()) {
            Toast.makeText(this, "Video URL missing", Toast.LENGTH_SHORT).show()
            return
        }
        // A leading slash means a path on the server. With a base of "api/" and a URL of
        // "/v/1.mp4", trimEnd gives "api/v/1.mp4" and avoids a double slash.
        if (url.startsWith("/")) {
            url = prefs.baseUrl.trimEnd('/') + url
        }
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri).apply {
                setDataAndType(Uri.parse(url), "video/*")
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivity(intent)
        } catch (_: Exception) {
            try {
                // The fallback drops the type so that any viewer of the plain URL can open it. If
                // that also fails, a toast is shown.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (_: Exception) {
                Toast.makeText(this, "Cannot open video", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Binds a fixed list. Each tap is reported through onPlay.
     */
    private class VideoAdapter(
        private val items: List<VideoItem>,
        private val baseUrl: String,
        private val onPlay: (VideoItem) -> Unit
    ) : RecyclerView.Adapter<VideoAdapter.VH>() {

        class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val tvTitle: TextView = v.findViewById(R.id.tvTitle)
            private val tvCategory: TextView = v.findViewById(R.id.tvCategory)
            private val tvDesc: TextView = v.findViewById(R.id.tvDesc)
            private val btnPlay: TextView = v.findViewById(R.id.btnPlay)

            fun bind(item: VideoItem, onPlay: (VideoItem) -> Unit) {
                tvTitle.text = item.title
                val cat = item.category ?: ""
                // Blank or null category and description hide their views instead of leaving empty
                // gaps.
                tvCategory.visibility = if (cat.isBlank()) View.GONE else View.VISIBLE
                tvCategory.text = cat
                val desc = item.description ?: ""
                tvDesc.visibility = if (desc.isBlank()) View.GONE else View.VISIBLE
                // Long descriptions are cut to 120 characters with an ellipsis
                tvDesc.text = if (desc.length > 120) desc.take(120) + "…" else desc
                // Both the button and the whole card start playback.
                btnPlay.setOnClickListener { onPlay(item) }
                itemView.setOnClickListener { onPlay(item) }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            // attachToRoot is false because RecyclerView attaches the view itself.
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_video_card, parent, false)
            return VH(v)
        }

        override fun onBindViewHolder(holder: VH, position: Int) {
            holder.bind(items[position], onPlay)
        }

        override fun getItemCount(): Int = items.size
    }
}
