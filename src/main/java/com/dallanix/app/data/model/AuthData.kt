package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A login or register result; a session needs a non-blank token, and user may be absent.
 */
data class AuthData(
    @SerializedName("token") val token: String? = null,
    @SerializedName("user") val user: WalletData? = null
)
