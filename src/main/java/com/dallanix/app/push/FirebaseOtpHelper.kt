/*
 * Wraps Firebase Phone Auth to send an SMS code and to turn a typed code into a credential.
 * sendOtp normalises the number, builds PhoneAuthOptions with a 60-second timeout and forwards
 * Firebase's three verification events to an OtpCallback. The verificationId delivered through
 * onCodeSent is what verifyCode later needs. Exceptions thrown while starting are caught and
 * reported through the same callback as Firebase errors.
 */
package com.dallanix.app.push

import android.app.Activity
import android.util.Log
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import java.util.concurrent.TimeUnit

/**
 * Sends and verifies SMS OTP codes through Firebase Phone Auth.
 */
object FirebaseOtpHelper {

    private const val TAG = "FirebaseOtpHelper"

    /**
     * Callers receive one of three outcomes: a sent code with the resend token that sendOtp
     * accepts later, an automatic verification, or an error message.
     */
    interface OtpCallback {
        fun onCodeSent(verificationId: String, token: PhoneAuthProvider.ForceResendingToken)
        fun onVerificationCompleted(credential: PhoneAuthCredential, smsCode: String?)
        fun onError(errorMsg: String)
    }

    fun sendOtp(
        activity: Activity,
        mobileNumber: String,
        resendToken: PhoneAuthProvider.ForceResendingToken? = null,
        callback: OtpCallback
    ) {
        try {
            val auth = FirebaseAuth.getInstance()
            auth.setLanguageCode("en")

            // Convert to +91XXXXXXXXXX format if user typed 10 digits
            val fullPhone = if (mobileNumber.startsWith("+")) mobileNumber else {
                // A 10-digit entry gets "+91" in front, while any other length without a leading
                // plus only gets "+", so "91" followed by ten digits also ends up as +91 and those
                // ten digits.
                if (mobileNumber.length == 10) "+91$mobileNumber" else "+$mobileNumber"
            }

            Log.i(TAG, "Sending Firebase SMS OTP to $fullPhone")

            val optionsCallbacks = object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                    // Instant verification or automatic SMS retrieval
                    Log.i(TAG, "Instant verification or SMS auto-retrieved!")
                    // smsCode can be null here, as when Firebase verifies the number instantly
                    // without reading an SMS.
                    callback.onVerificationCompleted(credential, credential.smsCode)
                }

                override fun onVerificationFailed(e: FirebaseException) {
                    Log.w(TAG, "Verification failed: ${e.message}")
                    callback.onError(e.localizedMessage ?: "OTP verification failed")
                }

                override fun onCodeSent(
                    verificationId: String,
                    forceResendingToken: PhoneAuthProvider.ForceResendingToken
                ) {
                    Log.i(TAG, "SMS OTP code sent to device")
                    callback.onCodeSent(verificationId, forceResendingToken)
                }
            }

            val optionsBuilder = PhoneAuthOptions.newBuilder(auth)
                .setPhoneNumber(fullPhone)
                .setTimeout(60L, TimeUnit.SECONDS)
                .setActivity(activity)
                .setCallbacks(optionsCallbacks)

            // Passing the token from an earlier onCodeSent asks Firebase to send a new SMS for the
            // same number.
            if (resendToken != null) {
                optionsBuilder.setForceResendingToken(resendToken)
            }

            PhoneAuthProvider.verifyPhoneNumber(optionsBuilder.build())
        } catch (e: Exception) {
            Log.e(TAG, "Failed to start phone auth: ${e.message}")
            callback.onError(e.localizedMessage ?: "Failed to send SMS OTP")
        }
    }

    /**
     * Only builds the credential from the verificationId and code, without signing in, so the
     * caller decides what to do with the credential passed to onSuccess. Any exception thrown by
     * getCredential is reported to onError instead.
     */
    fun verifyCode(
        verificationId: String,
        code: String,
        onSuccess: (PhoneAuthCredential) -> Unit,
        onError: (String) -> Unit
    ) {
        try {
            val credential = PhoneAuthProvider.getCredential(verificationId, code)
            onSuccess(credential)
        } catch (e: Exception) {
            onError(e.localizedMessage ?: "Invalid OTP code")
        }
    }
}
