/*
 * Runs the login screen: it checks a mobile number and a numeric MPIN, sends them through the
 * Retrofit API, and on success stores the session, publishes the balance, re-registers push, marks
 * the app unlocked and opens the main screen. onCreate wires the listeners and pre-fills a
 * remembered mobile. onResume re-checks the saved base URL and resets the API client. doLogin runs
 * the request in lifecycleScope and always restores the button in finally. Validation, server and
 * network errors all appear in the one tvError view.
 */
package com.dallanix.app.ui.auth

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dallanix.app.DallaNixApp
import com.dallanix.app.R
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.databinding.ActivityLoginBinding
import com.dallanix.app.push.FcmRegistrar
import com.dallanix.app.ui.account.ForgotPasswordActivity
import com.dallanix.app.ui.account.RegisterActivity
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.ui.server.ServerConfigActivity
import com.dallanix.app.util.AppLockGate
import com.dallanix.app.util.FormValidation
import com.dallanix.app.util.SlowNetworkHint
import com.dallanix.app.util.WalletBalance
import kotlinx.coroutines.launch

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    /**
     * Read from the application instance on every access rather than cached in the activity.
     */
    private val prefs: AppPrefs get() = DallaNixApp.instance.prefs
    private var slowHint: SlowNetworkHint? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Started just before each login request and stopped in its finally block.
        slowHint = SlowNetworkHint(this, lifecycleScope)

        // Make sure the saved base URL points at a live server.
        prefs.ensureLiveBaseUrl()

        // Server config controls are hidden from the login screen.
        binding.tvServerHint.visibility = View.GONE
        binding.btnServerConfig.visibility = View.GONE

        // If bounced here because session expired, explain.
        if (intent.getBooleanExtra("SESSION_EXPIRED", false)) {
            // doLogin hides tvError first thing, so this message stays until the first login tap.
            showError(getString(R.string.session_expired_body))
        }

        // Pre-fill
        prefs.rememberMobile?.let {
            // Runs only when a remembered mobile exists. Ticking the box means the next successful
            // login keeps remembering it unless the user unticks it.
            binding.etMobile.setText(it)
            binding.cbRemember.isChecked = true
        }

        // MPIN show/hide toggle
        binding.btnTogglePassword.setOnClickListener {
            val et = binding.etPassword
            // Hidden is detected by exact equality with NUMBER plus NUMBER_VARIATION_PASSWORD. Any
            // other inputType counts as shown and is switched to hidden.
            if (et.inputType == (InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_VARIATION_PASSWORD)
            ) {
                // currently hidden -> show
                et.inputType = InputType.TYPE_CLASS_NUMBER
                binding.btnTogglePassword.setImageResource(R.drawable.ic_lucide_eye_off)
            } else {
                // currently shown -> hide
                et.inputType = InputType.TYPE_CLASS_NUMBER or
                        InputType.TYPE_NUMBER_VARIATION_PASSWORD
                binding.btnTogglePassword.setImageResource(R.drawable.ic_lucide_eye)
            }
            binding.btnTogglePassword.setColorFilter(Color.parseColor("#64748B"))
            // Changing inputType can move the cursor, so this puts the caret at the end, or at 0
            // when the field is empty.
            et.setSelection(et.text?.length ?: 0)
        }

        binding.tvForgot.setOnClickListener {
            startActivity(Intent(this, ForgotPasswordActivity::class.java))
        }
        binding.tvForgot.isClickable = true
        binding.tvForgot.isFocusable = true

        binding.tvRegister.setOnClickListener {
            try {
                startActivity(Intent(this, RegisterActivity::class.java))
            } catch (e: Exception) {
                showError(e.localizedMessage ?: "Cannot open Create Account")
            }
        }
        binding.tvRegister.isClickable = true
        binding.tvRegister.isFocusable = true

        binding.btnLogin.setOnClickListener { doLogin() }
    }

    // Opens the server configuration screen; not attached to any view.
    @Suppress("UNUSED_PARAMETER")
    private fun openServerConfig(view: View) {
        startActivity(Intent(this, ServerConfigActivity::class.java))
    }
    @Suppress("UNUSED_PARAMETER")
    private fun openServerConfigOnLongClick(view: View): Boolean {
        startActivity(Intent(this, ServerConfigActivity::class.java))
        return true
    }

    override fun onResume() {
        super.onResume()
        // Repeated on every resume, ahead of the client reset below, so the rebuilt client uses
        // the checked URL.
        prefs.ensureLiveBaseUrl()
        // Keep server controls hidden on the login screen.
        binding.tvServerHint.visibility = View.GONE
        binding.btnServerConfig.visibility = View.GONE
        // Force the API client to rebuild so a changed base URL is used
        // for the next login attempt.
        RetrofitClient.reset()
    }

    private fun doLogin() {
        binding.tvError.visibility = View.GONE
        FormValidation.clear(binding.etMobile, binding.tvMobileError)
        FormValidation.clear(binding.etPassword, binding.tvMpinError)

        // Both validators run before the check, so both error labels can show at once. A
        // short-circuit && would skip the MPIN check.
        val mOk = FormValidation.mobile(binding.etMobile, binding.tvMobileError)
        val pOk = FormValidation.mpin(binding.etPassword, binding.tvMpinError)
        if (!mOk || !pOk) return

        val mobile = binding.etMobile.text?.toString()?.trim() ?: ""
        // The MPIN is trimmed and then reduced to digits, so " 12a34 " becomes "1234".
        val pass = (binding.etPassword.text?.toString()?.trim() ?: "").filter { it.isDigit() }

        // Disabled while the request runs to block repeat taps. The finally block re-enables it.
        binding.btnLogin.isEnabled = false
        binding.btnLogin.text = getString(R.string.loading)
        slowHint?.start()

        lifecycleScope.launch {
            try {
                val api = RetrofitClient.api(prefs)
                val resp = api.login(mobile, pass)
                val body = resp.body()
                val token = body?.data?.token
                // Success needs a 2xx status, success == true and a non-blank token. A 200 with
                // success false goes to the else branch.
                if (resp.isSuccessful && body?.success == true && !token.isNullOrBlank()) {
                    // data and token are non-null here because the condition read the token
                    // through body.data and required it to be non-blank.
                    val d = body.data!!
                    // Uses the server-formatted balance if present. Otherwise 12.5 gives "12.50"
                    // and a missing balance gives "0.00", formatted in the default locale.
                    val balance = d.user?.formattedBalance ?: "%.2f".format(d.user?.balance ?: 0.0)
                    prefs.saveSession(
                        token = d.token!!,
                        name = d.user?.name,
                        mobile = d.user?.mobile ?: mobile,
                        balance = balance,
                    )
                    WalletBalance.publish(balance, prefs)
                    // Store or clear the remembered mobile based on the
                    // current state of the "Remember me" checkbox.
                    prefs.rememberMobile = if (binding.cbRemember.isChecked) mobile else null
                    // Re-register this device's push token for the newly
                    // logged-in account.
                    FcmRegistrar.reuploadIfLoggedIn(this@LoginActivity)
                    // Already authenticated, so treat the app as unlocked.
                    AppLockGate.markUnlocked()
                    // finish() removes login from the back stack, so Back from the main screen
                    // does not return here.
                    startActivity(Intent(this@LoginActivity, MainActivity::class.java))
                    finish()
                } else {
                    // Retrofit gives a null body for non-2xx responses, so a 401 shows "Login
                    // failed (401)". The server message is used only for 2xx replies.
                    val msg = body?.message ?: "Login failed (${resp.code()})"
                    showError(msg)
                }
            } catch (e: Exception) {
                // Any exception, including a parse failure, shows the same generic network
                // message.
                showError(getString(R.string.network_error))
            } finally {
                slowHint?.stop()
                binding.btnLogin.isEnabled = true
                binding.btnLogin.text = getString(R.string.login)
            }
        }
    }

    private fun showError(msg: String) {
        // All errors share this one view, so each new message replaces the previous one.
        binding.tvError.text = msg
        binding.tvError.visibility = View.VISIBLE
    }
}
