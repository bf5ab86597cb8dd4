// Stand-in for Firebase Auth phone sign-in (firebase-auth is not served): sends no SMS. Each
// verification makes a 6-digit code, logs it as the SMS and accepts only that code.
package com.google.firebase.auth

import android.app.Activity
import android.util.Log
import com.google.firebase.FirebaseException
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object PhoneAuthProvider {

    private class Pending(val phone: String, val code: String)

    private val pending = ConcurrentHashMap<String, Pending>()
    private val random = SecureRandom()

    class ForceResendingToken internal constructor()

    abstract class OnVerificationStateChangedCallbacks {
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
        open fun onCodeSent(verificationId: String, forceResendingToken: ForceResendingToken) {}
    }

    @JvmStatic
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        val phone = options.phoneNumber
        // Without callbacks the call simply returns. onVerificationCompleted is never invoked
        // here, because this stub has no instant verification or SMS auto-retrieval, unlike
        // Firebase, which can complete verification without the code being typed.
        val callbacks = options.callbacks ?: return
        if (phone == null || !phone.matches(Regex("^\\+[1-9]\\d{6,14}$"))) {
            callbacks.onVerificationFailed(FirebaseException("The format of the phone number provided is incorrect."))
            return
        }
        val code = random.nextInt(1_000_000).toString().padStart(6, '0')
        val verificationId = UUID.randomUUID().toString()
        pending[verificationId] = Pending(phone, code)
        val sms = "SMS to $phone: your code is $code"
        Log.i("PhoneAuthStandIn", sms)
        println(sms)
        callbacks.onCodeSent(verificationId, ForceResendingToken())
    }

    @JvmStatic
    fun getCredential(verificationId: String, code: String): PhoneAuthCredential {
        require(verificationId.isNotEmpty() && code.isNotEmpty()) { "Cannot create PhoneAuthCredential without verificationId and code" }
        return PhoneAuthCredential(verificationId, code)
    }

    /** The verified phone number, or null when the code is not the one sent for that verification. */
    internal fun phoneFor(credential: PhoneAuthCredential): String? =
        pending[credential.verificationId]?.takeIf { it.code == credential.smsCode }?.phone
}

class PhoneAuthCredential internal constructor(internal val verificationId: String, val smsCode: String?)

class PhoneAuthOptions private constructor(
    internal val phoneNumber: String?,
    internal val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks?
) {
    class Builder internal constructor() {
        private var phone: String? = null
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null

        fun setPhoneNumber(phoneNumber: String) = apply { phone = phoneNumber }
        @Suppress("UNUSED_PARAMETER")
        fun setTimeout(timeout: Long, unit: TimeUnit) = this
        @Suppress("UNUSED_PARAMETER")
        fun setActivity(activity: Activity) = this
        @Suppress("UNUSED_PARAMETER")
        fun setForceResendingToken(token: PhoneAuthProvider.ForceResendingToken) = this
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) =
            apply { this.callbacks = callbacks }
        fun build() = PhoneAuthOptions(phone, callbacks)
    }

    companion object {
        @Suppress("UNUSED_PARAMETER")
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder()
    }
}
