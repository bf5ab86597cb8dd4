package com.dallanix.app.util

import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.prefs.AppPrefs
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Polls the wallet balance from the server while the user is logged in.
 * First refresh after ~3s, then every ~10s.
 */
object WalletBalancePoller {

    /**
     * 10s between refreshes; with the 3s first delay, refreshes land at about 3s, 13s, 23s.
     */
    private const val INTERVAL_MS = 10_000L
    private const val FIRST_DELAY_MS = 3_000L

    private val running = AtomicBoolean(false)
    private var job: Job? = null

    fun start(scope: CoroutineScope, prefs: AppPrefs) {
        if (!prefs.isLoggedIn) return
        // Only the first caller launches a loop; later calls return until stop() or the loop's
        // finally clears the flag.
        if (!running.compareAndSet(false, true)) return
        job?.cancel()
        job = scope.launch(Dispatchers.IO) {
            try {
                delay(FIRST_DELAY_MS)
                while (isActive && running.get()) {
                    // A logged-out user is skipped, but polling keeps going until stopped.
                    if (prefs.isLoggedIn) {
                        try {
                            WalletBalance.refreshFromApi(prefs)
                        } catch (e: CancellationException) {
                            // Rethrown so stop() or scope cancellation ends the loop at once; a
                            // failed refresh is otherwise swallowed and retried next interval.
                            throw e
                        } catch (_: Exception) {
                        }
                    }
                    delay(INTERVAL_MS)
                }
            } finally {
                // Clears the flag however the loop ends, so a later start() can launch again;
                // a loop that stop() and a new start() have replaced leaves it to the new one.
                if (job === coroutineContext[Job]) running.set(false)
            }
        }
    }

    fun stop() {
        // Clearing the flag first lets the loop condition end it even before cancellation is seen.
        running.set(false)
        job?.cancel()
        job = null
    }

    /** Refreshes the balance once in the background. */
    fun refreshNow(
        scope: CoroutineScope,
        prefs: AppPrefs = DallaNixApp.instance.prefs
    ) {
        if (!prefs.isLoggedIn) return
        scope.launch(Dispatchers.IO) {
            try {
                WalletBalance.refreshFromApi(prefs)
            } catch (_: Exception) {
            }
        }
    }
}
