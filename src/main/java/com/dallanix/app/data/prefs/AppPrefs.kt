/*
 * Stores the app's session, settings and API base URL in one private SharedPreferences file. Each
 * key is exposed as a property whose getter reads it and whose setter writes it asynchronously
 * with apply(). saveSession and clearSession change the session keys through a single editor, so
 * they are committed together, and isLoggedIn is derived from the stored token. Both baseUrl and
 * ensureLiveBaseUrl pass URLs through ensureSlash, so callers always get a base that ends in a
 * slash.
 */
package com.dallanix.app.data.prefs

import android.content.Context
import android.content.SharedPreferences

class AppPrefs(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    var token: String?
        get() = prefs.getString(KEY_TOKEN, null)
        set(value) = prefs.edit().putString(KEY_TOKEN, value).apply()

    var userName: String?
        get() = prefs.getString(KEY_NAME, null)
        set(value) = prefs.edit().putString(KEY_NAME, value).apply()

    var userMobile: String?
        get() = prefs.getString(KEY_MOBILE, null)
        set(value) = prefs.edit().putString(KEY_MOBILE, value).apply()

    /**
     * Falls back to "0.00" when nothing is stored, which matches what saveSession writes for a
     * null balance.
     */
    var balanceText: String?
        get() = prefs.getString(KEY_BALANCE, "0.00")
        set(value) = prefs.edit().putString(KEY_BALANCE, value).apply()

    var rememberMobile: String?
        get() = prefs.getString(KEY_REMEMBER, null)
        set(value) = prefs.edit().putString(KEY_REMEMBER, value).apply()

    var baseUrl: String
        get() = ensureSlash(prefs.getString(KEY_BASE, null).orEmpty().ifBlank { LIVE_API_BASE })
        set(value) = prefs.edit().putString(KEY_BASE, ensureSlash(value.trim())).apply()

    fun ensureLiveBaseUrl() {
        // This is always LIVE_API_BASE with a trailing slash.
        val live = ensureSlash(LIVE_API_BASE)
        val saved = prefs.getString(KEY_BASE, null)?.trim().orEmpty()
        if (saved.isEmpty() || isStaleOrWrongHost(saved) || !saved.startsWith("https://")) {
            prefs.edit().putString(KEY_BASE, live).apply()
        }
    }

    private fun isStaleOrWrongHost(url: String): Boolean {
        // Lowercasing makes the match case-insensitive; URLs containing any listed marker return
        // false, and any other URL starting with http returns true.
        val u = url.lowercase()
        if (u.contains("playhub") || u.contains("192.168.") ||
            u.contains("127.0.0.1") || u.contains("localhost")
        ) return false
        return u.startsWith("http")
    }

    /**
     * True once a non-blank token is stored; clearSession makes it false again.
     */
    val isLoggedIn: Boolean get() = !token.isNullOrBlank()

    /** Biometric app lock toggle. */
    var biometricLockEnabled: Boolean
        get() = prefs.getBoolean(KEY_BIOMETRIC, false)
        set(value) = prefs.edit().putBoolean(KEY_BIOMETRIC, value).apply()

    /** Bet feedback toggle (default on). */
    var betFeedbackEnabled: Boolean
        get() = prefs.getBoolean(KEY_BET_FEEDBACK, true)
        set(value) = prefs.edit().putBoolean(KEY_BET_FEEDBACK, value).apply()

    var appLanguage: String
        get() = prefs.getString(KEY_LANG, "en") ?: "en"
        set(value) = prefs.edit().putString(KEY_LANG, value).apply()

    var languageSelected: Boolean
        get() = prefs.getBoolean(KEY_LANG_PICKED, false)
        set(value) = prefs.edit().putBoolean(KEY_LANG_PICKED, value).apply()

    var notifPermissionAsked: Boolean
        get() = prefs.getBoolean(KEY_NOTIF_ASKED, false)
        set(value) = prefs.edit().putBoolean(KEY_NOTIF_ASKED, value).apply()

    /**
     * All four session values go through one editor and one apply, so they are committed together.
     */
    fun saveSession(token: String, name: String?, mobile: String?, balance: String?) {
        prefs.edit()
            .putString(KEY_TOKEN, token)
            .putString(KEY_NAME, name)
            .putString(KEY_MOBILE, mobile)
            .putString(KEY_BALANCE, balance ?: "0.00")
            .apply()
    }

    /**
     * Leaves the remembered mobile, base URL, language and other settings untouched, but turns the
     * biometric lock off along with the session.
     */
    fun clearSession() {
        prefs.edit()
            .remove(KEY_TOKEN)
            .remove(KEY_NAME)
            .remove(KEY_MOBILE)
            .remove(KEY_BALANCE)
            .putBoolean(KEY_BIOMETRIC, false)
            .apply()
    }

    var lastWinPopupKey: String
        get() = prefs.getString(KEY_WIN_POPUP, "") ?: ""
        set(value) = prefs.edit().putString(KEY_WIN_POPUP, value).apply()

    private fun ensureSlash(url: String): String =
        if (url.endsWith("/")) url else "$url/"

    companion object {
        private const val PREFS = "dallanix_prefs"
        private const val KEY_TOKEN = "token"
        private const val KEY_NAME = "name"
        private const val KEY_MOBILE = "mobile"
        private const val KEY_REMEMBER = "remember_mobile"
        private const val KEY_BASE = "api_base_url"
        private const val KEY_BALANCE = "balance"
        const val LIVE_API_BASE = "https://playhub.example/"
        private const val KEY_BIOMETRIC = "biometric_lock"
        private const val KEY_BET_FEEDBACK = "bet_feedback"
        private const val KEY_LANG = "app_language"
        private const val KEY_LANG_PICKED = "language_selected"
        private const val KEY_NOTIF_ASKED = "notif_permission_asked"
        private const val KEY_WIN_POPUP = "win_popup_shown_key"
    }
}
