/*
 * Shows a screen saying a permission was denied, with a button that opens this app's page in
 * system settings and a button that just closes the screen.
 */
package com.dallanix.app.ui.system

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AppCompatActivity
import com.dallanix.app.R
import com.dallanix.app.databinding.ActivityPermissionDeniedBinding

/**
 * Explains that a required permission was denied and offers to open the app's system settings.
 * Title and body can be overridden via [EXTRA_TITLE] / [EXTRA_BODY].
 */
class PermissionDeniedActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_TITLE = "title"
        const val EXTRA_BODY = "body"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = ActivityPermissionDeniedBinding.inflate(layoutInflater)
        setContentView(b.root)
        // A missing extra falls back to the string resource, but an empty-string extra is kept and
        // shows as blank text.
        val body = intent.getStringExtra(EXTRA_BODY) ?: getString(R.string.permission_denied_body)
        val title = intent.getStringExtra(EXTRA_TITLE) ?: getString(R.string.permission_denied_title)
        b.tvTitle.text = title
        b.tvBody.text = body
        b.btnOpenSettings.setOnClickListener {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The package URI makes the settings screen open on this app's details rather than
                // a general list.
                data = Uri.fromParts("package", packageName, null)
            })
            // Finishing here means that leaving settings returns to whatever screen was below this
            // one.
            finish()
        }
        b.btnNotNow.setOnClickListener { finish() }
    }
}
