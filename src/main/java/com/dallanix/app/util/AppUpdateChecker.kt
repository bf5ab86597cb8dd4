/*
 * Asks the server for app config and either sends the user to a maintenance screen or offers an
 * update. check runs the network call on the IO dispatcher, then switches to Main for any UI, and
 * skips the UI if the activity is already finishing. A mandatory update turns the dialog into
 * update-or-exit, and any exception during the check is swallowed.
 */
package com.dallanix.app.util

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import com.dallanix.app.BuildConfig
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.ui.maintenance.MaintenanceActivity
import com.dallanix.app.ui.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppUpdateChecker {

    /**
     * The caller's scope owns the coroutine, so cancelling it, for example when a lifecycle scope
     * ends, drops a pending check.
     */
    fun check(activity: Activity, scope: CoroutineScope) {
        if (activity is MaintenanceActivity) return
        scope.launch {
            try {
                val res = withContext(Dispatchers.IO) {
                    RetrofitClient.api(DallaNixApp.instance.prefs).appConfig()
                }
                val cfg = res.body()?.data
                // A failed response or an empty body gives a null cfg, which skips maintenance and
                // then returns at the update lookup.
                if (cfg?.maintenance == true) {
                    withContext(Dispatchers.Main) {
                        if (activity.isFinishing) return@withContext
                        activity.startActivity(
                            Intent(activity, MaintenanceActivity::class.java)
                                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra(
                                    "message",
                                    "System Maintenance in Progress.\nPlease check back shortly."
                                )
                        )
                        // Other screens are closed after the maintenance screen opens, and
                        // SplashActivity is left to handle itself.
                        if (activity !is SplashActivity) activity.finish()
                    }
                    return@launch
                }
                val u = cfg?.update ?: return@launch

                // Installed build number
                val current = BuildConfig.VERSION_CODE
                val latest = u.latestVersionCode
                // A minimum of zero or below becomes 1, so it never marks an installed build as
                // too old.
                val minBuild = u.minVersionCode.coerceAtLeast(1)

                // Nothing to do if already current (strict: equal build = up to date)
                if (latest <= current && current >= minBuild) return@launch
                // Garbage / incomplete server config
                if (latest <= 0 || latest <= current) return@launch

                // With current 10, latest 12 and min 11, neither early return fires and the update
                // becomes mandatory even without forceUpdate. With latest 10, the second check
                // returns and no dialog appears, even when current is below min.
                val mandatory = u.forceUpdate || current < minBuild
                // The fallback "new" also goes into the default file name below.
                val ver = u.latestVersionName.ifBlank { "new" }
                val body = buildString {
                    append("Installed: v${BuildConfig.VERSION_NAME} (build $current)\n")
                    append("Latest: v$ver (build $latest)\n\n")
                    append(u.message.ifBlank { "A newer version is available. Please update." })
                }
                // If no URL is given, the APK path is built from the base URL without trailing
                // slashes. For example, ver "2.1" and latest 21 give "/DallaNix-v2.1.apk?v=21".
                val apkUrl = u.downloadUrl.ifBlank {
                    DallaNixApp.instance.prefs.baseUrl.trimEnd('/') +
                        "/DallaNix-v$ver.apk?v=$latest"
                }

                withContext(Dispatchers.Main) {
                    if (activity.isFinishing) return@withContext
                    // A mandatory dialog cannot be dismissed, and its "Exit" button finishes every
                    // activity in the task's affinity.
                    ThemedDialogs.confirm(
                        context = activity,
                        title = "Update available — v$ver",
                        message = body,
                        positiveText = "Update now",
                        negativeText = if (mandatory) "Exit" else "Later",
                        cancelable = !mandatory,
                        iconRes = R.drawable.ic_lucide_refresh,
                        onPositive = {
                            if (apkUrl.contains(".apk", true)) {
                                // The ".apk" test ignores case and matches anywhere in the URL,
                                // including the query.
                                ApkInstaller.downloadAndInstall(activity, apkUrl, ver)
                            } else {
                                // ACTION_VIEW hands a non-APK link to another app. If nothing can
                                // open it, startActivity throws, and a toast is shown instead.
                                try {
                                    activity.startActivity(
                                        Intent(Intent.ACTION_VIEW, Uri.parse(apkUrl))
                                    )
                                } catch (_: Exception) {
                                    Toast.makeText(
                                        activity,
                                        "Cannot open download link",
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                        },
                        onNegative = {
                            if (mandatory) activity.finishAffinity()
                        }
                    )
                }
            } catch (_: Exception) {
                // failures of the config check are ignored
            }
        }
    }
}
