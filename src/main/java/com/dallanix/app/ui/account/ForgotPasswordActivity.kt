/*
 * Runs a password/MPIN reset for a mobile number in two paths: a server check followed by Firebase
 * SMS verification, or a prefilled WhatsApp chat with a support number taken from the app config.
 * The send step first asks the backend whether the account exists, and only then asks
 * FirebaseOtpHelper for an SMS. The verificationId and resendToken from that send are kept as
 * fields. The reset step turns the typed code into a Firebase sign-in, fetches a fresh ID token,
 * and sends it to the backend with the new MPIN. The admin number fetched at startup is cached in
 * a field that the contact button reads.
 */
package com.dallanix.app.ui.account

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.ActivityForgotBinding
import com.dallanix.app.push.FirebaseOtpHelper
import com.dallanix.app.ui.auth.LoginActivity
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

/**
 * The button handlers share state through the fields below, so the reset is refused until the OTP
 * send callback has stored a verificationId.
 */
class ForgotPasswordActivity : AppCompatActivity() {
    private lateinit var binding: ActivityForgotBinding
    private val auth: FirebaseAuth by lazy { FirebaseAuth.getInstance() }
    /**
     * Set only in onCodeSent; resetWithFirebase stops with "Send OTP first" while it is null or
     * blank.
     */
    private var verificationId: String? = null
    /**
     * Null on the first send; after that, each send passes the last token so the helper can ask
     * Firebase for a resend.
     */
    private var resendToken: PhoneAuthProvider.ForceResendingToken? = null
    /**
     * Digits-only support number; the preload or a successful live fetch in contactAdminForReset
     * fills it, and nothing clears it.
     */
    private var adminWhatsApp: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityForgotBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back goes to Login.
        binding.tvBackLogin.setOnClickListener {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        binding.btnSendOtp.setOnClickListener { sendFirebaseOtp() }
        binding.btnReset.setOnClickListener { resetWithFirebase() }
        // Opens a WhatsApp chat with the admin
        binding.btnContactAdmin.setOnClickListener { contactAdminForReset() }
        // Fetched early so the contact button usually has a number without waiting on the network.
        preloadAdminWhatsApp()
    }

    private fun preloadAdminWhatsApp() {
        lifecycleScope.launch {
            try {
                val res = RetrofitClient.api(DallaNixApp.instance.prefs).appConfig().body()
                // Keeps digits only, so a configured "+91 98765-43210" becomes "919876543210", the
                // form wa.me expects; a null anywhere in the chain yields an empty string.
                val number = res?.data?.support?.whatsapp?.filter { it.isDigit() }.orEmpty()
                if (number.isNotBlank()) adminWhatsApp = number
            } catch (_: Exception) {
                // Silent — button still works, will fetch live on click
            }
        }
    }

    private fun contactAdminForReset() {
        val mobile = binding.etMobile.text?.toString()?.trim().orEmpty()
        val digits = mobile.filter { it.isDigit() }
        lifecycleScope.launch {
            // Filtered again so a cached value is always digits-only before it goes into the URL.
            var number = (adminWhatsApp ?: "").filter { it.isDigit() }
            // Last-resort live fetch in case preload failed
            if (number.isBlank()) {
                try {
                    val res = RetrofitClient.api(DallaNixApp.instance.prefs).appConfig().body()
                    number = res?.data?.support?.whatsapp?.filter { it.isDigit() }.orEmpty()
                    if (number.isNotBlank()) adminWhatsApp = number
                } catch (_: Exception) { /* ignore */ }
            }
            // Reached when both the cache and the live fetch gave nothing, including when the
            // fetch threw.
            if (number.isBlank()) {
                Toast.makeText(
                    this@ForgotPasswordActivity,
                    "Admin WhatsApp not configured. Contact support from Settings.",
                    Toast.LENGTH_LONG
                ).show()
                return@launch
            }
            // A typed "98765 43210" trims and filters to 10 digits, so the message names the
            // number; any other length uses the generic text asking the user to fill it in.
            val userMessage = if (digits.length == 10)
                "Heyy, I am user with mobile $digits.\nI want to reset my password / MPIN on Rudra Games.\nPlease reset my MPIN."
            else
                "Heyy, I want to reset my password / MPIN on Rudra Games.\nMy registered mobile number is: (please fill).\nPlease reset my MPIN."
            // Encoding keeps the newlines and spaces in the message intact inside the text query
            // parameter.
            val encoded = Uri.encode(userMessage)
            val url = "https://wa.me/$number?text=$encoded"
            // startActivity throws when no app can handle the link, so the failure becomes a toast
            // rather than a crash.
            try {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } catch (_: Exception) {
                Toast.makeText(this@ForgotPasswordActivity, "Could not open WhatsApp", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun sendFirebaseOtp() {
        val mobile = binding.etMobile.text?.toString()?.trim().orEmpty()
        // Only the trimmed length is checked here, which keeps the SMS path to exactly ten
        // characters.
        if (mobile.length != 10) {
            Toast.makeText(this, "Enter valid 10-digit mobile number", Toast.LENGTH_SHORT).show()
            return
        }
        // The button stays disabled while the request runs; the failure, onCodeSent,
        // onVerificationCompleted, onError and exception paths all enable it again.
        binding.btnSendOtp.isEnabled = false
        binding.btnSendOtp.text = "Sending SMS..."
        binding.tvMsg.visibility = View.VISIBLE
        binding.tvMsg.text = "Checking account..."
        lifecycleScope.launch {
            try {
                // The backend check runs before any SMS, so no code is sent for a number the
                // server rejects.
                val res = RetrofitClient.api(DallaNixApp.instance.prefs).forgot(mobile)
                val body = res.body()
                if (!res.isSuccessful || body == null || !body.success) {
                    binding.btnSendOtp.isEnabled = true
                    binding.btnSendOtp.text = "Send OTP"
                    binding.tvMsg.text = body?.message ?: "User not found"
                    Toast.makeText(this@ForgotPasswordActivity, body?.message ?: "User not found", Toast.LENGTH_LONG).show()
                    return@launch
                }
                // The helper reports back through callbacks after this coroutine has moved on, so
                // the UI changes below happen later on those calls.
                FirebaseOtpHelper.sendOtp(this@ForgotPasswordActivity, mobile, resendToken, object : FirebaseOtpHelper.OtpCallback {
                    override fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken) {
                        this@ForgotPasswordActivity.verificationId = verificationId
                        resendToken = token
                        binding.btnSendOtp.isEnabled = true
                        binding.btnSendOtp.text = "Resend OTP"
                        binding.tvMsg.text = "SMS OTP sent to +91$mobile via Google Firebase. Enter the 6-digit code."
                        binding.tvMsg.visibility = View.VISIBLE
                        Toast.makeText(this@ForgotPasswordActivity, "SMS OTP sent", Toast.LENGTH_SHORT).show()
                    }
                    // Called when verification finishes without typing; the received code is
                    // filled into the OTP box, and the user still presses Reset, which needs the
                    // stored verificationId.
                    override fun onVerificationCompleted(credential: PhoneAuthCredential, smsCode: String?) {
                        binding.btnSendOtp.isEnabled = true
                        binding.btnSendOtp.text = "Resend OTP"
                        if (!smsCode.isNullOrBlank()) {
                            binding.etOtp.setText(smsCode)
                            Toast.makeText(this@ForgotPasswordActivity, "OTP auto-filled", Toast.LENGTH_SHORT).show()
                        }
                    }
                    override fun onError(errorMsg: String) {
                        binding.btnSendOtp.isEnabled = true
                        binding.btnSendOtp.text = "Send OTP"
                        binding.tvMsg.text = errorMsg
                        Toast.makeText(this@ForgotPasswordActivity, errorMsg, Toast.LENGTH_LONG).show()
                    }
                })
            } catch (e: Exception) {
                binding.btnSendOtp.isEnabled = true
                binding.btnSendOtp.text = "Send OTP"
                binding.tvMsg.text = e.localizedMessage ?: "Failed"
                Toast.makeText(this@ForgotPasswordActivity, e.localizedMessage ?: "Failed to send OTP", Toast.LENGTH_LONG).show()
            }
        }
    }

    private fun resetWithFirebase() {
        val mobile = binding.etMobile.text?.toString()?.trim().orEmpty()
        val otp = binding.etOtp.text?.toString()?.trim().orEmpty()
        // Non-digits are dropped before validation, so "12a34" becomes "1234" and passes.
        val mpin = binding.etPassword.text?.toString()?.trim().orEmpty().filter { it.isDigit() }
        val vid = verificationId
        if (mobile.length != 10) {
            Toast.makeText(this, "Enter valid 10-digit mobile number", Toast.LENGTH_SHORT).show()
            return
        }
        if (vid.isNullOrBlank()) {
            Toast.makeText(this, "Send OTP first", Toast.LENGTH_SHORT).show()
            return
        }
        // Shorter input is stopped locally rather than reaching Firebase.
        if (otp.length < 6) {
            Toast.makeText(this, "Enter the 6-digit SMS OTP", Toast.LENGTH_SHORT).show()
            return
        }
        // Allows 4 to 8 digits: "1234" passes, while "123" and "123456789" fail.
        if (!mpin.matches(Regex("^\\d{4,8}$"))) {
            Toast.makeText(this, "MPIN must be 4 to 8 digits", Toast.LENGTH_SHORT).show()
            return
        }
        binding.btnReset.isEnabled = false
        binding.btnReset.text = "Verifying..."
        lifecycleScope.launch {
            try {
                // The steps must run in this order: the code and verificationId make a credential,
                // sign-in validates it, and only a signed-in user can produce the ID token the
                // backend receives.
                val credential = PhoneAuthProvider.getCredential(vid, otp)
                auth.signInWithCredential(credential).await()
                val firebaseUser = auth.currentUser ?: throw IllegalStateException("Firebase sign-in failed")
                // Passing true forces a fresh token instead of a cached one; a null token becomes
                // an exception that is shown to the user.
                val firebaseToken = firebaseUser.getIdToken(true).await().token
                    ?: throw IllegalStateException("Could not get Firebase token")
                binding.btnReset.text = "Updating MPIN..."
                // Mobile, OTP, new MPIN and Firebase token all go to the backend; a null body
                // shows "Done" and keeps the user on this screen.
                val res = RetrofitClient.api(DallaNixApp.instance.prefs).resetPassword(mobile, otp, mpin, firebaseToken).body()
                binding.btnReset.isEnabled = true
                binding.btnReset.text = "Reset MPIN"
                Toast.makeText(this@ForgotPasswordActivity, res?.message ?: "Done", Toast.LENGTH_LONG).show()
                if (res?.success == true) {
                    // The Firebase session exists only to prove the code, so it is dropped before
                    // returning to Login; a failure here is ignored so navigation still happens.
                    try { auth.signOut() } catch (_: Exception) { /* ignore */ }
                    startActivity(Intent(this@ForgotPasswordActivity, LoginActivity::class.java))
                    finish()
                }
            } catch (e: Exception) {
                binding.btnReset.isEnabled = true
                binding.btnReset.text = "Reset MPIN"
                val msg = e.localizedMessage ?: "Reset failed"
                binding.tvMsg.visibility = View.VISIBLE
                binding.tvMsg.text = msg
                Toast.makeText(this@ForgotPasswordActivity, msg, Toast.LENGTH_LONG).show()
            }
        }
    }
}
