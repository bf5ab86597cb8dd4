/*
 * Shows a session-expired screen whose only exits lead to login: both the button and the back key
 * call goLogin, which opens LoginActivity flagged SESSION_EXPIRED and finishes this screen.
 */
package com.dallanix.app.ui.auth

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dallanix.app.databinding.ActivitySessionExpiredBinding

class SessionExpiredActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val b = ActivitySessionExpiredBinding.inflate(layoutInflater)
        setContentView(b.root)

        b.btnLoginAgain.setOnClickListener { goLogin() }
    }

    // User page se navigate nahi kar sakta — back bhi login pe le jaye
    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        goLogin()
    }

    private fun goLogin() {
        val intent = Intent(this, LoginActivity::class.java).apply {
            // Combining these flags clears every existing activity in the task, so back from login
            // cannot return to pages opened before expiry.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            putExtra("SESSION_EXPIRED", true)
        }
        startActivity(intent)
        finish()
    }
}
