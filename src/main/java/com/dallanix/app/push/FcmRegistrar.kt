/*
 * Fetches the Firebase Cloud Messaging token, caches it in its own preferences file and posts it
 * to the backend with the platform name "android". initAndRegister and reuploadIfLoggedIn both
 * route tokens into saveAndUpload, which writes the cache before launching the upload on the IO
 * dispatcher. When Firebase cannot return a token for a logged-in user, reuploadIfLoggedIn falls
 * back to that cache. Every failure is only logged and never rethrown.
 */
package com.dallanix.app.push

import android.content.Context
import android.util.Log
import com.google.firebase.messaging.FirebaseMessaging
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Caches the FCM token and uploads it to the backend. */
object FcmRegistrar {
    private const val TAG = "FcmRegistrar"

    fun initAndRegister(context: Context) {
        try {
            FirebaseMessaging.getInstance().isAutoInitEnabled = true
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token ->
                    if (!token.isNullOrBlank()) {
                        Log.i(TAG, "FCM token ready (${token.take(12)}…)")
                        saveAndUpload(context, token)
                    }
                }
                .addOnFailureListener { e -> Log.w(TAG, "FCM token failed: ${e.message}") }
        } catch (e: Exception) {
            Log.w(TAG, "FCM init skipped: ${e.message}")
        }
    }

    fun saveAndUpload(context: Context, token: String) {
        context.applicationContext.getSharedPreferences(
            PREF, Context.MODE_PRIVATE
        ).edit().putString(PREF_TOKEN, token).apply()

        // The coroutine runs on a new scope that is not tied to any caller, so saveAndUpload
        // returns before the upload finishes and nothing here cancels it.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val api = RetrofitClient.api(DallaNixApp.instance.prefs)
                val res = api.registerFcmToken(token, "android")
                // Counts as uploaded only when the HTTP call succeeds and the response body
                // reports success; otherwise the body message, or the HTTP status code, is logged.
                if (res.isSuccessful && res.body()?.success == true) {
                    Log.i(TAG, "FCM token uploaded successfully")
                } else {
                    Log.w(TAG, "FCM upload failed: ${res.body()?.message ?: res.code()}")
                }
            } catch (e: Exception) {
                Log.w(TAG, "Token upload failed: ${e.message}")
            }
        }
    }

    fun reuploadIfLoggedIn(context: Context) {
        // Without a login, this does the same work as initAndRegister, which also turns on
        // auto-init.
        if (!DallaNixApp.instance.prefs.isLoggedIn) {
            initAndRegister(context)
            return
        }
        try {
            FirebaseMessaging.getInstance().token
                .addOnSuccessListener { token ->
                    if (!token.isNullOrBlank()) saveAndUpload(context, token)
                }
                .addOnFailureListener {
                    // Reuses the token last cached by saveAndUpload when a fresh one cannot be
                    // fetched.
                    val cached = context.applicationContext.getSharedPreferences(PREF, Context.MODE_PRIVATE)
                        .getString(PREF_TOKEN, null)
                    if (!cached.isNullOrBlank()) {
                        saveAndUpload(context, cached)
                    }
                }
        } catch (e: Exception) {
            Log.w(TAG, "reupload failed: ${e.message}")
        }
    }

    private const val PREF = "dallanix_fcm"
    private const val PREF_TOKEN = "fcm_token_cached"
}
