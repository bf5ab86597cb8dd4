/*
 * Lets the user edit the stored server base URL. The field starts with the saved value, and a
 * button fills in the build default. Saving checks the scheme, adds a trailing slash, writes the
 * preference, resets the shared Retrofit client and closes the screen.
 */
package com.dallanix.app.ui.server

import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.ActivityServerConfigBinding

/**
 * Server base URL set karne ki screen.
 * Use case: Phone aur Mac same Wi-Fi par hain — Mac ka IP type karo (e.g., http://192.168.1.4:8092/)
 */
class ServerConfigActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityServerConfigBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val prefs = DallaNixApp.instance.prefs

        binding.etBaseUrl.setText(prefs.baseUrl)
        binding.tvHint.text =
            "Phone and Mac must be on the same Wi\u2011Fi.\n" +
                "Build default: https://arcadehub.example/\n" +
                "If Mac IP changes (router reboot), update it here.\n" +
                "Example: http://192.168.1.4:8092/ or http://127.0.0.1:8092/"

        binding.btnUseBuildDefault.setOnClickListener {
            binding.etBaseUrl.setText("https://arcadehub.example/")
        }

        binding.btnSave.setOnClickListener {
            // A null or whitespace-only field becomes an empty string, which fails the scheme
            // check below and only shows the error toast.
            val raw = binding.etBaseUrl.text?.toString()?.trim().orEmpty()
            if (!raw.startsWith("http://") && !raw.startsWith("https://")) {
                Toast.makeText(this, "URL must start with http:// or https://", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }
            val finalUrl = if (raw.endsWith("/")) raw else "$raw/"
            prefs.baseUrl = finalUrl
            RetrofitClient.reset()
            Toast.makeText(this, "Saved: ${prefs.baseUrl}", Toast.LENGTH_SHORT).show()
            finish()
        }
    }
}
