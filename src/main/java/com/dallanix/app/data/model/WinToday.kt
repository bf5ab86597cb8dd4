/*
 * Gson model summarising wins; absent keys leave has_wins false, count 0 and amount 0.0.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class WinToday(
    @SerializedName("has_wins") val hasWins: Boolean = false,
    @SerializedName("count") val count: Int = 0,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("formatted_amount") val formattedAmount: String? = null
)
