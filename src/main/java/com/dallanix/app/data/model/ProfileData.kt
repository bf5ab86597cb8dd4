/*
 * Holds a profile summary from JSON: the user, the balance, winnings and spend, each with an
 * optional preformatted string, plus loyalty progress.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Numeric keys missing from the JSON fall back to 0.0, and the nested objects stay null.
 */
data class ProfileData(
    @SerializedName("user") val user: ProfileUser? = null,
    @SerializedName("balance") val balance: Double = 0.0,
    @SerializedName("formatted_balance") val formattedBalance: String? = null,
    @SerializedName("total_won") val totalWon: Double = 0.0,
    @SerializedName("formatted_total_won") val formattedTotalWon: String? = null,
    @SerializedName("total_spend") val totalSpend: Double = 0.0,
    @SerializedName("formatted_total_spend") val formattedTotalSpend: String? = null,
    @SerializedName("loyalty") val loyalty: ProfileLoyalty? = null,
)
