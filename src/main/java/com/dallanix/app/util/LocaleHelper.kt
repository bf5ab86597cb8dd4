/*
 * Limits the app language to four codes, stores the choice in AppPrefs and applies it. setLanguage
 * normalizes the code, saves it, marks it as chosen and applies it as the AppCompat per-app
 * locale. applyFromPrefs applies the saved language again, but only after a choice has been made.
 * wrap returns a Context whose configuration carries the saved locale.
 */
package com.dallanix.app.util

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import com.dallanix.app.data.prefs.AppPrefs
import java.util.Locale

object LocaleHelper {

    val SUPPORTED = listOf("en", "hi", "mr", "te")

    /**
     * Null, blank and unsupported codes all become "en". For example, " HI " becomes "hi" and "fr"
     * becomes "en".
     */
    fun normalize(code: String?): String {
        val c = (code ?: "").lowercase().trim()
        return if (SUPPORTED.contains(c)) c else "en"
    }

    fun applyAppLocale(lang: String) {
        val tag = normalize(lang)
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(tag))
    }

    fun setLanguage(context: Context, lang: String) {
        val code = normalize(lang)
        val prefs = AppPrefs(context.applicationContext)
        prefs.appLanguage = code
        prefs.languageSelected = true
        applyAppLocale(code)
    }

    fun applyFromPrefs(context: Context) {
        val prefs = AppPrefs(context.applicationContext)
        // Until the user picks a language, the per-app locale is left unchanged.
        if (prefs.languageSelected) {
            applyAppLocale(prefs.appLanguage)
        }
    }

    fun wrap(context: Context): Context {
        // Unlike applyFromPrefs, this ignores languageSelected and always uses the normalized
        // saved code. Locale.setDefault also changes the process-wide default locale used for
        // formatting.
        val tag = normalize(AppPrefs(context).appLanguage)
        val locale = Locale.forLanguageTag(tag)
        Locale.setDefault(locale)
        val config = Configuration(context.resources.configuration)
        // On API 24 and above this returns a new configured context. On older versions it updates
        // the existing resources in place and returns the same context.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(LocaleList(locale))
            context.createConfigurationContext(config)
        } else {
            @Suppress("DEPRECATION")
            config.locale = locale
            context.resources.updateConfiguration(config, context.resources.displayMetrics)
            context
        }
    }

    /**
     * Any unsupported code is normalized first, so it shows as "English".
     */
    fun displayName(code: String): String = when (normalize(code)) {
        "hi" -> "हिन्दी"
        "mr" -> "मराठी"
        "te" -> "తెలుగు"
        else -> "English"
    }

    fun displayNameEn(code: String): String = when (normalize(code)) {
        "hi" -> "Hindi"
        "mr" -> "Marathi"
        "te" -> "Telugu"
        else -> "English"
    }
}
