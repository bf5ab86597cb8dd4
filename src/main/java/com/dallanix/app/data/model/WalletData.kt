/*
 * Gson model of a user's wallet, carrying the numeric balance next to a separately supplied
 * formatted_balance string.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class WalletData(
    @SerializedName("user_id") val userId: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("balance") val balance: Double = 0.0,
    @SerializedName("formatted_balance") val formattedBalance: String? = null
)
