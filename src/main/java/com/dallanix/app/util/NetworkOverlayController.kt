/*
 * Covers every activity's content area with a "no internet" overlay and keeps its visibility
 * matched to NetworkMonitor. install starts the monitor and registers this object for activity
 * lifecycle callbacks. attach inflates one overlay per activity instance, keyed by
 * System.identityHashCode, and for LifecycleOwner activities starts a coroutine that follows
 * NetworkMonitor.online. refresh checks connectivity directly on start, on resume and on retry
 * taps. onActivityDestroyed cancels that coroutine and drops the activity's entries from both
 * maps.
 */
package com.dallanix.app.util

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dallanix.app.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object NetworkOverlayController : Application.ActivityLifecycleCallbacks {
    /**
     * Views are held weakly, and attach treats a cleared reference the same as a missing entry, so
     * it inflates a new overlay.
     */
    private val overlays = mutableMapOf<Int, WeakReference<View>>()
    private val jobs = mutableMapOf<Int, Job>()

    fun install(app: Application) {
        NetworkMonitor.start(app)
        app.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = attach(activity)

    override fun onActivityStarted(activity: Activity) {
        // attach runs again here, after setContentView, so an overlay that setContentView detached
        // (or that found no content frame) is added again.
        attach(activity)
        refresh(activity)
    }

    override fun onActivityResumed(activity: Activity) = refresh(activity)

    override fun onActivityPaused(activity: Activity) = Unit
    override fun onActivityStopped(activity: Activity) = Unit
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit

    override fun onActivityDestroyed(activity: Activity) {
        val key = System.identityHashCode(activity)
        // Both entries are removed so the key no longer points at this activity's overlay or
        // collector.
        jobs.remove(key)?.cancel()
        overlays.remove(key)
    }

    private fun attach(activity: Activity) {
        val key = System.identityHashCode(activity)
        // An overlay that is still attached is already in place, so repeated lifecycle calls add
        // at most one.
        if (overlays[key]?.get()?.parent != null) return

        // Without a content frame nothing is recorded, so a later onActivityStarted can try again.
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val overlay = LayoutInflater.from(activity)
            .inflate(R.layout.overlay_no_internet, root, false)
        // The overlay starts hidden until refresh or the collector reports offline.
        overlay.visibility = View.GONE

        overlay.findViewById<TextView?>(R.id.btnRetry)?.setOnClickListener {
            refresh(activity, force = true)
        }
        // Tapping the overlay itself also retries
        overlay.setOnClickListener { refresh(activity, force = true) }

        // It is added after the existing children, so it draws above them and covers the whole
        // frame.
        root.addView(
            overlay,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        )
        overlays[key] = WeakReference(overlay)

        // Keep this overlay in sync with the network state while the activity is started
        (activity as? LifecycleOwner)?.let { owner ->
            jobs.remove(key)?.cancel()
            jobs[key] = owner.lifecycleScope.launch {
                // Collection pauses while the activity is below STARTED and restarts when it is
                // started again.
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    NetworkMonitor.online.collect { online ->
                        overlay.visibility = if (online) View.GONE else View.VISIBLE
                    }
                }
            }
        }
    }

    private fun refresh(activity: Activity, force: Boolean = false) {
        val key = System.identityHashCode(activity)
        // Without an attached overlay there is nothing to update, so no network check runs.
        val overlay = overlays[key]?.get() ?: return
        val online = if (force) NetworkMonitor.recheck(activity) else NetworkMonitor.isOnline(activity)
        overlay.visibility = if (online) View.GONE else View.VISIBLE
        if (!online && force) {
            overlay.findViewById<TextView?>(R.id.tvSubtitle)?.text =
                activity.getString(R.string.no_internet_body)
        } else if (online) {
            overlay.findViewById<TextView?>(R.id.tvSubtitle)?.text =
                activity.getString(R.string.no_internet_body)
        }
    }
}
