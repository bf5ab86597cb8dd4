/*
 * Wraps the AndroidX biometric APIs: two capability checks ask BiometricManager whether
 * authentication can run, and show builds and launches a BiometricPrompt. Prompt callbacks run on
 * the activity's main executor. On success, AppLockGate.markUnlocked is called before the caller's
 * onSuccess, so the unlock state is already set when caller code runs. Cancel-type errors go to
 * onCancel; every other error goes to onError with the system message.
 */
package com.dallanix.app.util

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

object BiometricHelper {

    /**
     * Checks the same authenticator set that show allows, so this can return true when only a PIN,
     * pattern or password is set up and no biometric is enrolled.
     */
    fun canAuthenticate(context: Context): Boolean {
        val result = BiometricManager.from(context)
            .canAuthenticate(
                BiometricManager.Authenticators.BIOMETRIC_WEAK or
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )
        return result == BiometricManager.BIOMETRIC_SUCCESS
    }

    /**
     * Checks biometrics alone, so this returns false on a device that has only a screen lock.
     */
    fun canUseBiometric(context: Context): Boolean {
        val result = BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        return result == BiometricManager.BIOMETRIC_SUCCESS
    }

    fun show(
        activity: FragmentActivity,
        title: String = "Unlock Northwind Play",
        subtitle: String = "Use fingerprint or face unlock",
        onSuccess: () -> Unit,
        onError: (String) -> Unit = {},
        onCancel: () -> Unit = {}
    ) {
        // The main executor lets the callbacks below touch views directly.
        val executor = ContextCompat.getMainExecutor(activity)
        val prompt = BiometricPrompt(
            activity,
            executor,
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
                    AppLockGate.markUnlocked()
                    onSuccess()
                }

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
                    // Dismissal by the user, the negative button or the system is treated as a
                    // cancel; any other code, such as a lockout, is reported through onError.
                    if (errorCode == BiometricPrompt.ERROR_USER_CANCELED ||
                        errorCode == BiometricPrompt.ERROR_NEGATIVE_BUTTON ||
                        errorCode == BiometricPrompt.ERROR_CANCELED
                    ) {
                        onCancel()
                    } else {
                        onError(errString.toString())
                    }
                }

                // A single non-matching attempt keeps the prompt open and triggers no caller
                // callback.
                override fun onAuthenticationFailed() {
                    // User can retry
                }
            }
        )
        // No negative button text is set because DEVICE_CREDENTIAL is allowed; in that case the
        // system provides the credential fallback and the builder rejects a negative button.
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setAllowedAuthenticators(
                BiometricManager.Authenticators.BIOMETRIC_WEAK or
                    BiometricManager.Authenticators.DEVICE_CREDENTIAL
            )
            .build()
        prompt.authenticate(info)
    }
}
