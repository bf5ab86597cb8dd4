/*
 * Shows the installed version and asks the server whether a newer build exists, switching between
 * an up-to-date card and an update card. The check runs once silently on create and again, with
 * toasts, from the check-again button. Each completed check stores the payload in a field that the
 * download button later reads to start the APK download and install. A failed check leaves the
 * cards as they were and reports only when the user started it.
 */
package com.dallanix.app.ui.system

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dallanix.app.BuildConfig
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.model.AppUpdatePayload
import com.dallanix.app.databinding.ActivityAppUpdateBinding
import com.dallanix.app.util.ApkInstaller
import kotlinx.coroutines.launch
import retrofit2.HttpException

class AppUpdateActivity : AppCompatActivity() {
    private lateinit var binding: ActivityAppUpdateBinding
    /**
     * Payload from the last successful check, or null before one completes or when the response
     * carried no data.
     */
    private var latestUpdatePayload: AppUpdatePayload? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }

        val installedVersion = "Installed Version: v${BuildConfig.VERSION_NAME} (Build ${BuildConfig.VERSION_CODE})"
        binding.tvCurrentVersion.text = installedVersion

        binding.btnCheckAgain.setOnClickListener {
            performUpdateCheck(showToast = true)
        }

        binding.btnDownloadUpdateNow.setOnClickListener {
            // Only a non-blank APK URL starts the download; a null payload, a null URL or a blank
            // URL all fall through to the no-link toast.
            latestUpdatePayload?.apkUrl?.takeIf { it.isNotBlank() }?.let { link ->
                val vName = latestUpdatePayload?.latestVersionName ?: "update"
                ApkInstaller.downloadAndInstall(this, link, vName)
            } ?: Toast.makeText(this, "No download link available", Toast.LENGTH_SHORT).show()
        }

        performUpdateCheck(showToast = false)
    }

    private fun performUpdateCheck(showToast: Boolean) {
        if (showToast) {
            Toast.makeText(this, "Checking for updates...", Toast.LENGTH_SHORT).show()
        }
        // Runs in the activity's lifecycle scope, so the request is cancelled if the screen is
        // destroyed and the view updates run on the main thread.
        lifecycleScope.launch {
            try {
                val prefs = DallaNixApp.instance.prefs
                val api = RetrofitClient.api(prefs)
                val resp = api.checkAppUpdate(BuildConfig.VERSION_CODE)
                // A server or auth failure is a failed check, not an up-to-date app.
                if (!resp.isSuccessful) throw HttpException(resp)
                // The payload is stored even when null, so a response without data clears any
                // download link from an earlier check.
                val payload = resp.body()?.data
                latestUpdatePayload = payload

                // A null payload or a false flag both count as up to date.
                if (payload?.updateAvailable == true) {
                    // Backend has new update -> Show Update Alert Card
                    binding.cardUpToDate.visibility = View.GONE
                    binding.cardUpdateAvailable.visibility = View.VISIBLE

                    // Blank server strings are treated like missing ones, e.g. an empty version
                    // name is shown as vLatest.
                    val targetVersionName = payload.latestVersionName?.takeIf { it.isNotBlank() } ?: "Latest"
                    val targetLabel = payload.title?.takeIf { it.isNotBlank() } ?: "🚀 New Version Available! — v$targetVersionName"
                    binding.tvNewVersionTitle.text = targetLabel
                    binding.tvNewVersionTag.text = "Latest: v$targetVersionName (build ${payload.latestVersionCode}) · Installed: v${BuildConfig.VERSION_NAME}"

                    val notesText = payload.notes?.takeIf { it.isNotBlank() }
                        ?: "Arcade Hub v$targetVersionName is ready. Update for the latest features and fixes."
                    binding.tvReleaseNotes.text = notesText

                    if (showToast) {
                        Toast.makeText(this@AppUpdateActivity, "New update available!", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    // App is current or no payload -> Show "Up to Date" Card
                    binding.cardUpToDate.visibility = View.VISIBLE
                    binding.cardUpdateAvailable.visibility = View.GONE

                    if (showToast) {
                        Toast.makeText(this@AppUpdateActivity, "Your app is up to date!", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                if (showToast) {
                    Toast.makeText(this@AppUpdateActivity, "Check failed: ${e.message}", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
