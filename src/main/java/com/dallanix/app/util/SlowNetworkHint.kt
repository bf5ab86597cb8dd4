/*
 * Shows a banner at the top of the activity's content only if an operation runs longer than
 * delayMs. start cancels any pending show and schedules a new one in the given scope. stop cancels
 * the pending show and removes a banner that has already been added. `banner` holds the added
 * view, so later shows reuse it while it is still attached.
 */
package com.dallanix.app.util

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.dallanix.app.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Shows a banner at the top of the screen after [delayMs] unless [stop] is called first.
 */
class SlowNetworkHint(
    private val activity: Activity,
    private val scope: CoroutineScope,
    private val delayMs: Long = 2500L
) {
    private var banner: View? = null
    private var job: Job? = null

    fun start() {
        cancel()
        job = scope.launch {
            delay(delayMs)
            show()
        }
    }

    fun stop() {
        cancel()
        hide()
    }

    private fun cancel() {
        job?.cancel()
        job = null
    }

    private fun show() {
        // A finishing activity gets no banner.
        if (activity.isFinishing) return
        // A banner that is still attached is just made visible again instead of inflating a second
        // one.
        if (banner?.parent != null) {
            banner?.visibility = View.VISIBLE
            return
        }
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.overlay_slow_network, root, false)
        view.visibility = View.VISIBLE
        val lp = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply { gravity = Gravity.TOP }
        // With WRAP_CONTENT height and TOP gravity, it sits as a strip over the top of the content
        // frame, above the children added earlier.
        root.addView(view, lp)
        banner = view
    }

    private fun hide() {
        banner?.let { v ->
            (v.parent as? ViewGroup)?.removeView(v)
        }
        // Clearing the reference makes the next show inflate a fresh view.
        banner = null
    }
}
