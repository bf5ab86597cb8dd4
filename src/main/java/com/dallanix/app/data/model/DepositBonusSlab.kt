/*
 * Holds one bonus tier read by Gson, pairing a minimum deposit amount with a bonus amount and
 * optional label.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class DepositBonusSlab(
    @SerializedName("id")           val id: Int = 0,
    @SerializedName("min_amount")   val minAmount: Double = 0.0,
    @SerializedName("bonus_amount") val bonusAmount: Double = 0.0,
    @SerializedName("label")        val label: String? = null
)
