// Stand-in for Firebase Auth phone sign-in (firebase-auth is not served): only what the app
// calls. A verified phone signs in, and its ID token is "phone:" + the E.164 number.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException

class FirebaseAuth private constructor() {

    var currentUser: FirebaseUser? = null
        private set

    /** The stand-in's SMS text is fixed, so the language is not used. */
    @Suppress("UNUSED_PARAMETER")
    fun setLanguageCode(code: String) = Unit

    fun signInWithCredential(credential: PhoneAuthCredential): Task<FirebaseUser> {
        val phone = PhoneAuthProvider.phoneFor(credential)
            ?: return Tasks.forException(
                FirebaseException("The SMS verification code used to create the phone auth credential is invalid.")
            )
        return Tasks.forResult(FirebaseUser(phone).also { currentUser = it })
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser internal constructor(val phoneNumber: String) {
    @Suppress("UNUSED_PARAMETER")
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        Tasks.forResult(GetTokenResult("phone:$phoneNumber"))
}

class GetTokenResult internal constructor(val token: String?)
