/*
 * Watches a results version on the server and signals RealtimeBus when it changes. start seeds the
 * shared `since` value and then loops on a background coroutine: waitOnce holds a request open for
 * up to 25 s, and a pollVersion call runs at most every 15 s in case the wait stalls. Both
 * requests pass their response through applyResponse, which only moves `since` forward. `running`
 * stops a second start while the loop is active, and stop clears it and cancels the loop so start
 * can run again.
 */
package com.dallanix.app.util

import com.dallanix.app.data.prefs.AppPrefs
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

/**
 * Live result updates via long-polling of the server's realtime endpoint.
 * The server reports a version number and whether it changed.
 */
object RealtimeResultsWatcher {

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            // Read timeout must exceed the server wait timeout (25s)
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(35, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    private val running = AtomicBoolean(false)
    /**
     * This is sent as the `since` query value and written from the IO-dispatcher loop.
     */
    @Volatile private var since: Long = 0L
    private var job: Job? = null

    fun start(scope: CoroutineScope, prefs: AppPrefs) {
        // A second call while running does nothing, so only the first caller's scope and prefs are
        // used.
        if (!running.compareAndSet(false, true)) return
        job?.cancel()
        job = scope.launch(Dispatchers.IO) {
            // Seed the current version before waiting for changes
            try { seedVersion(prefs) } catch (_: Exception) { }
            // Starting at 0 makes the fallback poll due on the first pass.
            var fallbackPollAt = 0L

            // isActive ends a cancelled loop (scope gone, or stop then start) after its current
            // request, since a wait that reports no change never suspends.
            while (isActive && running.get()) {
                try {
                    if (waitOnce(prefs)) {
                        // Resetting to 0 makes the fallback poll run on this same pass, right
                        // after a change, and then schedule the next poll 15 s later.
                        fallbackPollAt = 0L
                        RealtimeBus.notifyResultsChanged()
                        delay(150L)
                    }
                } catch (_: Exception) {
                    // Back off after a failure instead of retrying at once
                    delay(12_000L)
                }

                // Fallback: poll the version about every 15s in case the wait request stalls
                val now = System.currentTimeMillis()
                // Example: a poll at now=100000 sets the next one to 115000, so waits that return
                // before then skip the poll.
                if (now >= fallbackPollAt) {
                    fallbackPollAt = now + 15_000L
                    try {
                        if (pollVersion(prefs)) {
                            RealtimeBus.notifyResultsChanged()
                        }
                    } catch (_: Exception) {
                        // fallbackPollAt has already moved forward, so after this pause the next
                        // attempt still waits for the 15 s mark.
                        delay(8000L)
                    }
                }
            }
        }
    }

    fun stop() {
        // Clearing the flag also ends the loop at its next check.
        running.set(false)
        job?.cancel()
        job = null
    }

    private fun baseUrl(prefs: AppPrefs): String {
        val v = prefs.baseUrl.trim()
        // A blank setting falls back to a fixed default instead of producing a relative URL.
        if (v.isEmpty()) return "http://127.0.0.1/"
        return if (v.endsWith("/")) v else "$v/"
    }

    private fun seedVersion(prefs: AppPrefs) {
        // The timestamp parameter makes each URL unique, so a cached response is not reused.
        val url = baseUrl(prefs) + "api/realtime.php?action=version&_=${System.currentTimeMillis()}"
        val req = Request.Builder().url(url).get().build()
        client.newCall(req).execute().use { res ->
            val body = res.body?.string().orEmpty()
            val v = parseVersion(body)
            // Unlike applyResponse, seeding may set `since` lower than its current value.
            if (v != null) since = v
        }
    }

    /** Returns true if server reported changed=true */
    private fun waitOnce(prefs: AppPrefs): Boolean {
        val url = baseUrl(prefs) +
            "api/realtime.php?action=wait&since=$since&timeout=25&_=${System.currentTimeMillis()}"
        val req = Request.Builder().url(url).get().build()
        client.newCall(req).execute().use { res ->
            if (!res.isSuccessful) throw IllegalStateException("http ${res.code}")
            val body = res.body?.string().orEmpty()
            return applyResponse(body)
        }
    }

    private fun pollVersion(prefs: AppPrefs): Boolean {
        val url = baseUrl(prefs) +
            "api/realtime.php?action=version&since=$since&_=${System.currentTimeMillis()}"
        val req = Request.Builder().url(url).get().build()
        client.newCall(req).execute().use { res ->
            if (!res.isSuccessful) return false
            return applyResponse(res.body?.string().orEmpty())
        }
    }

    private fun applyResponse(body: String): Boolean {
        // Any body that is not a JSON object counts as no change.
        if (body.isBlank() || !body.trimStart().startsWith("{")) return false
        return try {
            val root = JSONObject(body)
            if (!root.optBoolean("success", false)) return false
            val data = root.optJSONObject("data") ?: return false
            val ver = data.optLong("version", 0L)
            val changed = data.optBoolean("changed", false)
            // Example: with since=7, a changed version 9 sets since to 9 and returns true; a
            // changed version 5 leaves since at 7 but still returns true because 5 > 0.
            if (ver > since) since = ver
            changed && ver > 0L
        } catch (_: Exception) {
            false
        }
    }

    private fun parseVersion(body: String): Long? {
        if (body.isBlank() || !body.trimStart().startsWith("{")) return null
        return try {
            val root = JSONObject(body)
            val data = root.optJSONObject("data") ?: return null
            // A missing version reads as 0, and a negative one gives null, so `since` is left as
            // it was.
            data.optLong("version", 0L).takeIf { it >= 0L }
        } catch (_: Exception) {
            null
        }
    }
}
