package com.dallanix.app.util

import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.prefs.AppPrefs
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Shared wallet balance state, kept in sync with prefs.
 *
 * All screens observe this shared state.
 */
object WalletBalance {

    private val _text = MutableStateFlow("0.00")
    val text: StateFlow<String> = _text.asStateFlow()

    /** Load last known value from prefs. */
    fun seed(prefs: AppPrefs) {
        _text.value = clean(prefs.balanceText) ?: "0.00"
    }

    /** Current plain value without ₹. */
    fun current(prefs: AppPrefs = DallaNixApp.instance.prefs): String =
        clean(prefs.balanceText) ?: _text.value

    fun publish(raw: String?, prefs: AppPrefs = DallaNixApp.instance.prefs) {
        // Blank or unusable input is ignored, so neither prefs nor the shared state are
        // overwritten with an empty value.
        val value = clean(raw) ?: return
        prefs.balanceText = value
        _text.value = value
    }

    fun publishFromMap(data: Map<String, Any?>?, prefs: AppPrefs = DallaNixApp.instance.prefs) {
        data ?: return
        // formatted_balance wins over balance; a numeric balance of 12 becomes "12.00".
        val formatted = asBalanceText(data["formatted_balance"])
        val numeric = asBalanceText(data["balance"])
        publish(formatted ?: numeric, prefs)
    }

    /**
     * Pull balance from the wallet API and update shared state + prefs.
     * Returns false on an unsuccessful response or any error.
     */
    suspend fun refreshFromApi(prefs: AppPrefs = DallaNixApp.instance.prefs): Boolean {
        return try {
            val res = RetrofitClient.api(prefs).walletBalance()
            if (res.isSuccessful && res.body()?.success == true) {
                publish(res.body()?.data?.formattedBalance, prefs)
                true
            } else false
        } catch (_: Exception) {
            false
        }
    }

    /**
     * Adds ₹ only when it is missing, so values that are already formatted are not prefixed twice.
     */
    fun formatRupee(cleanBal: String = _text.value): String =
        if (cleanBal.startsWith("₹")) cleanBal else "₹$cleanBal"

    fun bind(tv: TextView?, cleanBal: String = _text.value) {
        tv ?: return
        tv.text = formatRupee(cleanBal)
    }

    /**
     * Bind to a balance TextView and keep it updated for the lifecycle of [owner].
     * Shows cached balance immediately, then updates on every publish.
     */
    fun observe(
        owner: LifecycleOwner,
        tv: TextView,
        prefs: AppPrefs = DallaNixApp.instance.prefs,
    ) {
        // Shows the stored balance before the first collect, so the view is not blank while the
        // coroutine starts.
        bind(tv, current(prefs))
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Re-apply the current value each time the owner is started again.
                bind(tv, current(prefs))

                // A StateFlow emits its current value first and skips repeats; collecting stops
                // when the owner drops below STARTED and starts again when it is started.
                text.collect { value ->
                    bind(tv, value)
                }
            }
        }
    }

    fun observe(
        owner: LifecycleOwner,
        prefs: AppPrefs = DallaNixApp.instance.prefs,
        onBalance: (String) -> Unit,
    ) {
        onBalance(current(prefs))
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                onBalance(current(prefs))
                text.collect { value -> onBalance(value) }
            }
        }
    }

    /**
     * Turns raw text into the stored form: null when blank or nothing is left after stripping ₹
     * and commas, e.g. "₹1,234.5" → "1234.50". Text that isn't a number is kept as it is, without
     * the ₹ and commas.
     */
    private fun clean(raw: String?): String? {
        if (raw.isNullOrBlank()) return null
        val value = raw.replace("₹", "").replace(",", "").trim()
        if (value.isEmpty()) return null
        val num = value.toDoubleOrNull()
        // Stored with a dot whatever the device locale, so the next clean reads it back unchanged.
        return if (num != null) "%.2f".format(Locale.US, num) else value
    }

    private fun asBalanceText(value: Any?): String? = when (value) {
        null -> null
        is Number -> "%.2f".format(Locale.US, value.toDouble())
        is String -> clean(value)
        else -> clean(value.toString())
    }
}
