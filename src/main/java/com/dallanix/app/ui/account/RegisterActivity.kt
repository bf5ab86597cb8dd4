/*
 * Creates an account from a name, mobile number, numeric MPIN and optional referral code, then
 * sends the user to the main screen. onCreate fills the referral field and wires the buttons.
 * doRegister validates the form and calls the register endpoint inside lifecycleScope. When the
 * call succeeds with a non-blank token, it saves the session, publishes the wallet balance and
 * re-uploads the push token before handing off to offerBiometricThenHome. Each callback shown in
 * that method ends in goHome, which replaces the task stack. err reports failures both inline and
 * as a toast.
 */
package com.dallanix.app.ui.account

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.databinding.ActivityRegisterBinding
import com.dallanix.app.push.FcmRegistrar
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.util.AppLockGate
import com.dallanix.app.util.BiometricHelper
import com.dallanix.app.util.FormValidation
import com.dallanix.app.util.ThemedDialogs
import com.dallanix.app.util.WalletBalance
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.launch

class RegisterActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRegisterBinding
    private val prefs: AppPrefs get() = DallaNixApp.instance.prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This is called again inside doRegister's coroutine, just before the API client is built.
        prefs.ensureLiveBaseUrl()

        // The intent extra takes precedence over a deep link's "ref" query parameter. If neither
        // is present, ref is empty and the field keeps its layout value.
        val ref = intent.getStringExtra("ref") ?: intent.data?.getQueryParameter("ref") ?: ""
        if (ref.isNotBlank()) binding.etRef.setText(ref)

        // back to login
        binding.tvBackLogin.isClickable = true
        binding.tvBackLogin.isFocusable = true
        binding.tvBackLogin.setOnClickListener { finish() }

        // toggle password visibility
        binding.btnTogglePassword.setOnClickListener {
            val inputType = binding.etPassword.inputType
            // The toggle checks for the exact masked numeric type. Any other type, including plain
            // TYPE_CLASS_NUMBER, switches back to masked, so the eye-off icon shows while digits
            // are visible.
            if (inputType == (InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD)) {
                binding.etPassword.inputType = InputType.TYPE_CLASS_NUMBER
                binding.btnTogglePassword.setImageResource(R.drawable.ic_lucide_eye_off)
            } else {
                binding.etPassword.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
                binding.btnTogglePassword.setImageResource(R.drawable.ic_lucide_eye)
            }
            binding.btnTogglePassword.setColorFilter(Color.parseColor("#64748B"))
            // This puts the cursor at the end of the text after the input type changes. When the
            // text is null, the position is 0.
            binding.etPassword.setSelection(binding.etPassword.text?.length ?: 0)
        }

        binding.btnRegister.setOnClickListener { doRegister() }
    }

    private fun doRegister() {
        binding.tvError.visibility = View.GONE
        // All three validators run before the combined check. The message shown names only the
        // first failing field, checked in the order name, mobile, MPIN.
        val vName = FormValidation.name(binding.etName, null)
        val vMob = FormValidation.mobile(binding.etMobile, null)
        val vMpin = FormValidation.mpin(binding.etPassword, null)
        if (!vName || !vMob || !vMpin) {
            if (!vName) err(getString(R.string.err_name_required))
            else if (!vMob) err(getString(R.string.err_mobile_invalid))
            else err(getString(R.string.err_mpin_invalid))
            return
        }
        val name = binding.etName.text?.toString()?.trim() ?: ""
        val mob = binding.etMobile.text?.toString()?.trim() ?: ""
        // Non-digit characters are dropped after trimming, so "12 34" is sent as "1234".
        val pwd = (binding.etPassword.text?.toString()?.trim() ?: "").filter { it.isDigit() }
        val refCode = binding.etRef.text?.toString()?.trim() ?: ""

        // Disabling the button blocks repeat taps while the request runs. The finally block
        // re-enables it and restores the label on success, failure and exception alike.
        binding.btnRegister.isEnabled = false
        binding.btnRegister.text = "Processing..."
        lifecycleScope.launch {
            try {
                prefs.ensureLiveBaseUrl()
                val api = RetrofitClient.api(prefs)
                // The fourth argument is always sent as an empty string.
                val resp = api.register(name, mob, pwd, "", refCode)
                val body = resp.body()
                // The call counts as a success only if all four hold: an HTTP success, a non-null
                // body, the success flag, and a non-blank token. Anything else goes to the error
                // branch.
                if (resp.isSuccessful && body != null && body.success && body.data?.token?.isNotBlank() == true) {
                    // The balance defaults to "0.00" when the response has no user or no formatted
                    // balance. The server's name and mobile replace the typed values whenever they
                    // are present.
                    val wal = body.data!!.user?.formattedBalance ?: "0.00"
                    prefs.saveSession(
                        body.data.token!!,
                        body.data.user?.name ?: name,
                        body.data.user?.mobile ?: mob,
                        wal
                    )
                    WalletBalance.publish(wal, prefs)
                    FcmRegistrar.reuploadIfLoggedIn(this@RegisterActivity)
                    // New sessions start unlocked.
                    AppLockGate.markUnlocked()
                    Toast.makeText(
                        this@RegisterActivity,
                        body.message ?: "Account created",
                        Toast.LENGTH_SHORT
                    ).show()
                    // Navigation happens only from this success branch. On failure, the user stays
                    // on the form with the error shown.
                    offerBiometricThenHome()
                } else {
                    // The server's message is preferred. Without one, the HTTP status is shown,
                    // for example "Registration failed (500)".
                    val msg = body?.message ?: "Registration failed (${resp.code()})"
                    err(msg)
                }
            } catch (e: Exception) {
                // Translate raw DNS / connect / timeout errors into the generic
                // network error message.
                val cause = e.cause
                // This checks the exception and its direct cause for the three network exception
                // types. It then falls back to case-insensitive message matches, so an exception
                // whose message merely contains "timeout" also maps to network_error.
                val isNetErr = e is UnknownHostException ||
                    cause is UnknownHostException ||
                    e is SocketTimeoutException ||
                    cause is SocketTimeoutException ||
                    e is ConnectException ||
                    cause is ConnectException ||
                    (e.message?.contains("Unable to resolve host", true) == true) ||
                    (e.message?.contains("Failed to connect", true) == true) ||
                    (e.message?.contains("timeout", true) == true)
                val niceMsg = if (isNetErr)
                    getString(R.string.network_error)
                else
                    e.localizedMessage ?: getString(R.string.network_error)
                err(niceMsg)
            } finally {
                binding.btnRegister.isEnabled = true
                binding.btnRegister.text = "Create Account"
            }
        }
    }

    /**
     * After a successful signup, asks the user whether to enable biometric unlock
     * (fingerprint / face unlock). On confirm, prompts for authentication and
     * enables the lock on success; either way it then goes home.
     */
    private fun offerBiometricThenHome() {
        // The offer is skipped when the device cannot authenticate or when biometric lock is
        // already enabled. In both cases the user goes straight home.
        if (!BiometricHelper.canAuthenticate(this)) { goHome(); return }
        if (prefs.biometricLockEnabled) { goHome(); return }
        ThemedDialogs.confirm(
            this,
            title = "Enable biometric login?",
            message = "Use fingerprint or face unlock for faster & safer login next time you open the app.\n\nYou can change this later in Profile → App Lock.",
            positiveText = "Enable",
            negativeText = "Not now",
            false,
            iconRes = R.drawable.ic_lucide_fingerprint,
            onPositive = {
                BiometricHelper.show(
                    activity = this,
                    title = getString(R.string.app_lock),
                    subtitle = "Confirm fingerprint / face to enable",
                    onSuccess = {
                        prefs.biometricLockEnabled = true
                        AppLockGate.markUnlocked()
                        Toast.makeText(this, "Biometric login ON", Toast.LENGTH_SHORT).show()
                        goHome()
                    },
                    onError = { msg ->
                        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
                        goHome()
                    },
                    onCancel = { goHome() }
                )
            },
            onNegative = { goHome() }
        )
    }

    /**
     * CLEAR_TASK combined with NEW_TASK makes MainActivity the only activity in a new task, so
     * Back cannot return to registration or login.
     */
    private fun goHome() {
        startActivity(
            Intent(
                this@RegisterActivity,
                MainActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
        )
        finish()
    }

    /**
     * doRegister hides tvError at the start of each attempt, so the text set here only shows the
     * latest failure.
     */
    private fun err(msg: String) {
        binding.tvError.text = msg
        binding.tvError.visibility = View.VISIBLE
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }
}
