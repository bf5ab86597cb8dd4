/*
 * A settings screen that switches a biometric app lock on and off and keeps the choice in the
 * app-wide preferences. The switch starts from the stored flag. Turning it on first checks that
 * the device can authenticate, then saves only after the user passes a biometric prompt. Turning
 * it off saves at once. Both saving paths call AppLockGate.markUnlocked and refresh the subtitle.
 * The loading flag lets code move the switch back without the change listener reacting.
 */
package com.dallanix.app.ui.profile

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.databinding.ActivityAppLockBinding
import com.dallanix.app.ui.system.PermissionDeniedActivity
import com.dallanix.app.util.AppLockGate
import com.dallanix.app.util.BiometricHelper

class AppLockActivity : AppCompatActivity() {

    private lateinit var binding: ActivityAppLockBinding
    /**
     * Fetched from the application instance on every access instead of being held in a field.
     */
    private val prefs: AppPrefs get() = DallaNixApp.instance.prefs

    // Set while the switch is reset from code so the change listener ignores it
    private var loading = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppLockBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }

        // Set before the listener is attached, so showing the stored value does not run the enable
        // or disable branch.
        binding.swBio.isChecked = prefs.biometricLockEnabled
        refreshBioSub()

        binding.swBio.setOnCheckedChangeListener { _, on ->
            if (loading) return@setOnCheckedChangeListener
            if (on) enableBio() else {
                prefs.biometricLockEnabled = false
                // Called on both the enable and disable paths, right after the flag is saved.
                AppLockGate.markUnlocked()
                refreshBioSub()
                Toast.makeText(this, "Biometric app lock OFF", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun refreshBioSub() {
        binding.tvBioSub.text = if (prefs.biometricLockEnabled)
            "ON — unlock with fingerprint / face"
        else
            getString(R.string.unlock_biometric)
    }

    private fun enableBio() {
        // If the device cannot authenticate, the switch is turned back off with loading set, so
        // the listener does not handle it as a disable. A screen with the biometric permission
        // text then opens.
        if (!BiometricHelper.canAuthenticate(this)) {
            loading = true
            binding.swBio.isChecked = false
            loading = false
            startActivity(
                Intent(this, PermissionDeniedActivity::class.java)
                    .putExtra(PermissionDeniedActivity.EXTRA_BODY, getString(R.string.permission_biometric_body))
            )
            return
        }
        BiometricHelper.show(
            this,
            getString(R.string.app_lock),
            "Confirm fingerprint / face to enable",
            {
                // The flag is saved only in the success callback, so a failed or dismissed prompt
                // never turns the lock on.
                prefs.biometricLockEnabled = true
                AppLockGate.markUnlocked()
                refreshBioSub()
                Toast.makeText(this, "App Lock ON", Toast.LENGTH_SHORT).show()
            },
            { msg: String ->
                loading = true
                // The failure callback turns the switch back off with the same loading guard and
                // shows the message it received.
                binding.swBio.isChecked = false
                loading = false
                Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
            },
            { loading = true; binding.swBio.isChecked = false; loading = false }
        )
    }
}
