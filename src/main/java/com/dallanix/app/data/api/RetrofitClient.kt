/*
 * Builds one Retrofit ApiService for the base URL stored in AppPrefs and caches it, rebuilding it
 * under a lock when that URL changes or after reset drops it. Each request goes through an
 * interceptor that adds app headers and a bearer token, then through the ApiSigning interceptor. A
 * 401 for a logged-in user, on any call except auth.php login, register, forgot or reset, clears
 * the session and the cached client. It then starts the session-expired screen on the main thread,
 * guarded by an atomic flag.
 */
package com.dallanix.app.data.api

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.dallanix.app.BuildConfig
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.security.ApiSigning
import com.dallanix.app.ui.auth.SessionExpiredActivity
import java.net.URI
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.CertificatePinner
import okhttp3.ConnectionSpec
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /**
     * Cached service and the base URL it was built for; volatile so the lock-free check in api
     * sees writes made inside the lock.
     */
    @Volatile private var api: ApiService? = null
    @Volatile private var boundBase: String? = null
    private val sessionExpiredHandling = AtomicBoolean(false)

    /** Base URL badalne par naya client banta hai, warna cached wala milta hai */
    fun api(prefs: AppPrefs): ApiService {
        val base = prefs.baseUrl
        // Fast path without locking: the cached service is returned only if it was built for the
        // current base URL.
        api?.let { if (boundBase == base) return it }
        synchronized(this) {
            // Checked again inside the lock because another thread may have built the client after
            // the fast-path check.
            if (api == null || boundBase != base) {
                val builder = OkHttpClient.Builder()
                    .connectionSpecs(
                        listOf(
                            ConnectionSpec.MODERN_TLS,
                            ConnectionSpec.COMPATIBLE_TLS,
                            ConnectionSpec.CLEARTEXT
                        )
                    )
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(20, TimeUnit.SECONDS)
                    .addInterceptor(authInterceptor(prefs))
                    .addInterceptor(ApiSigning.hmacInterceptor())
                val logging = HttpLoggingInterceptor()
                // At level NONE this interceptor writes nothing.
                logging.level = HttpLoggingInterceptor.Level.NONE
                builder.addInterceptor(logging)
                applySslPins(builder, base)
                val client = builder.build()
                api = Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService::class.java)
                boundBase = base
            }
            return api!!
        }
    }

    private fun applySslPins(builder: OkHttpClient.Builder, baseUrl: String) {
        // Pins apply only to https base URLs; any other scheme leaves the builder unchanged.
        if (!baseUrl.startsWith("https://")) return
        // Koi pin configured nahi hai, isliye pinning off rehti hai
        val pins = ""
        if (pins.isEmpty()) return
        // A URL that fails to parse or has no host leaves the client without a pinner instead of
        // throwing.
        val host = try {
            URI(baseUrl).host ?: return
        } catch (e: Exception) {
            return
        }
        val pinner = CertificatePinner.Builder()
        // Entries are trimmed, blanks dropped and a missing "sha256/" prefix added, so "abc,
        // sha256/def" gives "sha256/abc" and "sha256/def" for the host.
        pins.split(',')
            .map { it.trim() }
            .filter { it.isNotEmpty() }
            .forEach { pin ->
                pinner.add(host, if (pin.startsWith("sha256/")) pin else "sha256/$pin")
            }
        // Any exception from building or setting the pinner is swallowed, so the client is built
        // without it.
        try {
            builder.certificatePinner(pinner.build())
        } catch (_: Exception) {
        }
    }

    /** Cached client hatao; agla api() call naya banayega */
    fun reset() {
        synchronized(this) {
            api = null
            boundBase = null
        }
        // With the flag back at false, the next qualifying 401 runs session-expired handling
        // again.
        sessionExpiredHandling.set(false)
    }

    private fun authInterceptor(prefs: AppPrefs): Interceptor = Interceptor { chain ->
        val original = chain.request()
        // OkHttp 4: use url.encodedPath, not encodedPath() method
        val path = original.url.encodedPath.lowercase()
        val builder = original.newBuilder()
            .header("Accept", "application/json")
            .header("X-App-Version", BuildConfig.VERSION_NAME)
            .header("X-App-Version-Code", BuildConfig.VERSION_CODE.toString())
            .header("User-Agent", "DallaNix-Android/${BuildConfig.VERSION_NAME}")
        // Authorization is sent only when a non-blank token is stored.
        prefs.token?.takeIf { it.isNotBlank() }?.let { token ->
            builder.header("Authorization", "Bearer $token")
        }
        val response = chain.proceed(builder.build())
        val q = original.url.query ?: ""
        // The query is matched by substring, so "action=login" anywhere in it marks the call as an
        // auth call whose 401 is passed back without clearing the session.
        val isAuthCall = path.contains("auth.php") &&
            (q.contains("action=login") || q.contains("action=register") ||
                q.contains("action=forgot") || q.contains("action=reset"))
        // The 401 response is still returned to the caller after handling.
        if (response.code == 401 && prefs.isLoggedIn && !isAuthCall) {
            handleSessionExpired(prefs)
        }
        response
    }

    private fun handleSessionExpired(prefs: AppPrefs) {
        // Only the thread that flips the flag from false to true continues; others return at once.
        if (!sessionExpiredHandling.compareAndSet(false, true)) return
        prefs.clearSession()
        // Drops the cached client so the next api call builds a new one; reset also sets the flag
        // back to false.
        reset()
        // Posted to the main looper so the activity starts on the UI thread, whatever thread the
        // interceptor ran on.
        Handler(Looper.getMainLooper()).post {
            try {
                val app = DallaNixApp.instance
                app.startActivity(
                    Intent(app, SessionExpiredActivity::class.java).apply {
                        // NEW_TASK is required when starting from the application context;
                        // CLEAR_TASK removes the existing task's activities.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                            Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                )
            } catch (_: Exception) {
                // A failed launch clears the flag so a later 401 can try again.
                sessionExpiredHandling.set(false)
            }
        }
    }
}
