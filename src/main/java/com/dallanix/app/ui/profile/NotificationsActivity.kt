package com.dallanix.app.ui.profile

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.dallanix.app.DallaNixApp
import com.dallanix.app.R
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.ActivitySimpleFormBinding
import com.dallanix.app.ui.system.PermissionDeniedActivity
import kotlinx.coroutines.launch

/** Push notifications on/off, kept on the server and read back from the profile. */
class NotificationsActivity : AppCompatActivity() {

    private lateinit var binding: ActivitySimpleFormBinding
    private lateinit var swPush: SwitchCompat
    // Set while the switch is moved from code so the change listener ignores it
    private var loading = false

    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        if (!granted) startActivity(
            Intent(this, PermissionDeniedActivity::class.java)
                .putExtra(PermissionDeniedActivity.EXTRA_BODY, getString(R.string.permission_notifications_body))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySimpleFormBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = getString(R.string.notifications)
        binding.btnBack.setOnClickListener { finish() }

        val pad = (16 * resources.displayMetrics.density).toInt()
        swPush = SwitchCompat(this).apply {
            text = getString(R.string.push_notifications)
            textSize = 16f
            setPadding(pad, pad, pad, pad)
            isEnabled = false
        }
        binding.formBody.addView(swPush)
        swPush.setOnCheckedChangeListener { _, on -> if (!loading) save(on) }
        load()
    }

    private fun setSwitch(on: Boolean) {
        loading = true
        swPush.isChecked = on
        loading = false
    }

    private fun load() {
        lifecycleScope.launch {
            try {
                val user = RetrofitClient.api(DallaNixApp.instance.prefs).profileMe().body()?.data?.user
                if (user != null) {
                    setSwitch(user.pushEnabled)
                    swPush.isEnabled = true
                } else Toast.makeText(this@NotificationsActivity, "Could not load settings", Toast.LENGTH_SHORT).show()
            } catch (_: Exception) {
                Toast.makeText(this@NotificationsActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun save(on: Boolean) {
        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (on && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
            ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
        ) permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        swPush.isEnabled = false
        lifecycleScope.launch {
            try {
                val body = RetrofitClient.api(DallaNixApp.instance.prefs).profilePushPrefs(if (on) 1 else 0).body()
                // A refused save puts the switch back where the server still has it.
                if (body?.success != true) setSwitch(!on)
                Toast.makeText(
                    this@NotificationsActivity,
                    body?.message ?: if (body?.success == true) "Saved" else "Failed",
                    Toast.LENGTH_SHORT
                ).show()
            } catch (_: Exception) {
                setSwitch(!on)
                Toast.makeText(this@NotificationsActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
            } finally {
                swPush.isEnabled = true
            }
        }
    }
}
