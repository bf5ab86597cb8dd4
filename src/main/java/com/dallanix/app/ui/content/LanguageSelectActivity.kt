/*
 * Shows a picker with four language rows (en, hi, mr, te) and sends the user to the next screen
 * once one is chosen. onCreate reads the stored language into selected, fills each row with bind,
 * and marks the chosen row with refreshChecks. A row tap or the Continue button calls
 * proceedWithLanguage, which applies the language and then calls goNext. goNext picks login,
 * biometric lock or main screen from the prefs and closes this activity.
 */
package com.dallanix.app.ui.content

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.databinding.ActivityLanguageSelectBinding
import com.dallanix.app.databinding.ItemLanguageRowBinding
import com.dallanix.app.ui.auth.LoginActivity
import com.dallanix.app.ui.lock.BiometricLockActivity
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.util.AppLockGate
import com.dallanix.app.util.LocaleHelper

/**
 * Manual display-language picker (EN / HI / MR / TE).
 */
class LanguageSelectActivity : AppCompatActivity() {

    private lateinit var languageBinding: ActivityLanguageSelectBinding
    private val prefs: AppPrefs get() = DallaNixApp.instance.prefs
    /**
     * Holds the chosen code; onCreate overwrites this default from the prefs before any row is
     * drawn.
     */
    private var selected: String = "en"
    /**
     * Set on the first proceed call and never cleared, so later taps or presses do nothing while
     * navigation is pending.
     */
    private var isProceeding = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        languageBinding = ActivityLanguageSelectBinding.inflate(layoutInflater)
        setContentView(languageBinding.root)

        // If the normalized value is none of the four codes, refreshChecks marks no row.
        selected = LocaleHelper.normalize(prefs.appLanguage)

        bind(
            languageBinding.rowEn,
            "en",
            getString(R.string.lang_english),
            getString(R.string.lang_english_native)
        )
        bind(
            languageBinding.rowHi,
            "hi",
            getString(R.string.lang_hindi),
            getString(R.string.lang_hindi_native)
        )
        bind(
            languageBinding.rowMr,
            "mr",
            getString(R.string.lang_marathi),
            getString(R.string.lang_marathi_native)
        )
        bind(
            languageBinding.rowTe,
            "te",
            getString(R.string.lang_telugu),
            getString(R.string.lang_telugu_native)
        )
        // Must run after selected is loaded and all four rows are bound.
        refreshChecks()

        languageBinding.btnContinue.setOnClickListener {
            // Uses whatever selected holds right now and navigates with no delay.
            proceedWithLanguage(selected, 0L)
        }
    }

    private fun bind(row: ItemLanguageRowBinding, code: String, title: String, nativeName: String) {
        row.tvCode.text = code.uppercase()
        row.tvTitle.text = title
        row.tvNative.text = nativeName
        row.tvTitle.setTextColor(0xFF111111.toInt())
        row.tvNative.setTextColor(0xFF4A3728.toInt())
        row.tvCode.setTextColor(0xFFB85572.toInt())
        row.tvCheck.setTextColor(0xFFC27580.toInt())
        // A tap selects and proceeds at once, but waits 180 ms before goNext, so the updated check
        // can show first.
        row.root.setOnClickListener {
            selected = code
            refreshChecks()
            proceedWithLanguage(code, 180L)
        }
    }

    private fun refreshChecks() {
        setCheck(languageBinding.rowEn, selected == "en")
        setCheck(languageBinding.rowHi, selected == "hi")
        setCheck(languageBinding.rowMr, selected == "mr")
        setCheck(languageBinding.rowTe, selected == "te")
    }

    private fun setCheck(row: ItemLanguageRowBinding, on: Boolean) {
        row.tvCheck.text = if (on) "✓" else ""
        // Sets full opacity on every refresh, whatever value the row had before.
        row.root.alpha = 1f
        row.root.setBackgroundResource(
            if (on) R.drawable.bg_lang_row_selected else R.drawable.bg_auth_card
        )
        row.tvTitle.setTextColor(
            if (on) 0xFFB85572.toInt() else 0xFF111111.toInt()
        )
        row.tvNative.setTextColor(
            if (on) 0xFF5B3A2F.toInt() else 0xFF4A3728.toInt()
        )
        row.tvCode.setTextColor(
            if (on) 0xFFC27580.toInt() else 0xFFB85572.toInt()
        )
    }

    private fun proceedWithLanguage(lang: String, delayMs: Long = 0L) {
        // Stops a second tap during the 180 ms wait from starting another navigation.
        if (isProceeding) return
        isProceeding = true
        languageBinding.btnContinue.isEnabled = false
        // Applies the language before goNext starts the next activity.
        LocaleHelper.setLanguage(this, lang)
        if (delayMs > 0) {
            Handler(Looper.getMainLooper()).postDelayed({ goNext() }, delayMs)
        } else {
            goNext()
        }
    }

    /**
     * Decide the next screen once a language has been chosen.
     */
    private fun goNext() {
        // Login comes before the lock check. A logged-in user with biometric lock on goes to
        // BiometricLockActivity with the gate marked locked. Otherwise the gate is marked unlocked
        // before MainActivity opens.
        val intent: Intent = when {
            !prefs.isLoggedIn -> Intent(this, LoginActivity::class.java)
            prefs.biometricLockEnabled -> {
                AppLockGate.markLocked()
                Intent(this, BiometricLockActivity::class.java)
            }
            else -> {
                AppLockGate.markUnlocked()
                Intent(this, MainActivity::class.java)
            }
        }
        // If the target activity is already in the task, these flags clear everything above it and
        // reuse that instance. finish then removes this picker from the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        startActivity(intent)
        finish()
    }
}
