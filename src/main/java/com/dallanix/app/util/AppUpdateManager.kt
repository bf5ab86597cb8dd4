/*
 * Asks the server whether a build newer than the installed one exists and, if so, shows a dialog
 * that can hand the download to ApkInstaller. checkAppUpdate runs the request on the IO
 * dispatcher, then switches to the main thread to clear the in-progress flag, open
 * showUpdateDialog and report through onComplete whether a dialog was shown. The isCheckInProgress
 * flag is shared across calls, so an overlapping request is dropped rather than queued. A forced
 * update makes the dialog non-cancellable and hides its later button.
 */
package com.dallanix.app.util

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.button.MaterialButton
import com.dallanix.app.BuildConfig
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.AppUpdatePayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object AppUpdateManager {
    /**
     * Set before the coroutine starts and cleared on the main thread on both the success and the
     * failure path, so a new check can begin only after the previous one ends.
     */
    private var isCheckInProgress = false

    fun checkAppUpdate(activity: Activity, onComplete: ((Boolean) -> Unit)? = null) {
        // A duplicate call or a finishing activity returns without calling onComplete, so the
        // callback does not fire for every call.
        if (isCheckInProgress || activity.isFinishing || activity.isDestroyed) {
            return
        }
        isCheckInProgress = true

        val prefs = DallaNixApp.instance.prefs
        val currentVersionCode = BuildConfig.VERSION_CODE

        CoroutineScope(Dispatchers.IO).launch {
            try {
                val api = RetrofitClient.api(prefs)
                val response = api.checkAppUpdate(currentVersionCode)
                // A missing body or data field gives null, which is treated the same as no update
                // being available.
                val update = response.body()?.data

                withContext(Dispatchers.Main) {
                    isCheckInProgress = false
                    if (update != null && update.updateAvailable) {
                        showUpdateDialog(activity, update)
                        onComplete?.invoke(true)
                    } else {
                        onComplete?.invoke(false)
                    }
                }
            } catch (_: Exception) {
                // Any exception, network or parsing, reports false, just like the no-update case.
                withContext(Dispatchers.Main) {
                    isCheckInProgress = false
                    onComplete?.invoke(false)
                }
            }
        }
    }

    private fun showUpdateDialog(activity: Activity, update: AppUpdatePayload) {
        // The activity may have finished while the request was running, so it is checked again
        // before a dialog is built on it.
        if (activity.isFinishing || activity.isDestroyed) return

        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_app_update, null, false)

        val titleTv = dialogView.findViewById<TextView>(R.id.tvUpdateTitle)
        val versionTv = dialogView.findViewById<TextView>(R.id.tvUpdateVersion)
        val notesTv = dialogView.findViewById<TextView>(R.id.tvUpdateNotes)
        val updateNowBtn = dialogView.findViewById<MaterialButton>(R.id.btnUpdateNow)
        val laterBtn = dialogView.findViewById<MaterialButton>(R.id.btnUpdateLater)

        // Blank names fall back to a fixed label, and a build code of zero or below is left out,
        // so code 0 prints only the version part, not the build.
        val version = update.latestVersionName?.takeIf { it.isNotBlank() } ?: "Latest"
        val code = update.latestVersionCode.takeIf { it > 0 }

        titleTv.text = update.title?.takeIf { it.isNotBlank() } ?: "🚀 New Update Available! — v$version"
        versionTv.text = buildString {
            append("Latest: v$version")
            if (code != null) append(" (build $code)")
            append("\nInstalled: v${BuildConfig.VERSION_NAME} (build ${BuildConfig.VERSION_CODE})")
        }
        notesTv.text = update.notes?.takeIf { it.isNotBlank() } ?: "Rudra Games v$version is ready. Please update for the latest features and fixes."

        val dialog = AlertDialog.Builder(activity)
            .setView(dialogView)
            .setCancelable(!update.forceUpdate)
            .create()

        // Clears the default window background so only the inflated layout's own background shows.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        if (update.forceUpdate) {
            laterBtn.visibility = View.GONE
        }

        laterBtn.setOnClickListener { dialog.dismiss() }

        updateNowBtn.setOnClickListener {
            val apkUrl = update.apkUrl
            if (!apkUrl.isNullOrBlank()) {
                // A forced update keeps the dialog open during the download, since it has no later
                // button and cannot be cancelled.
                if (!update.forceUpdate) {
                    dialog.dismiss()
                }
                ApkInstaller.downloadAndInstall(activity, apkUrl, update.latestVersionName ?: "update")
            } else {
                Toast.makeText(activity, "Invalid update URL", Toast.LENGTH_SHORT).show()
            }
        }

        dialog.show()
    }
}
