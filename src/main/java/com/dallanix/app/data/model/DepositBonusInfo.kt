package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Deposit bonus configuration.
 * slabs: tiered bonus amounts by minimum deposit.
 */
data class DepositBonusInfo(
    @SerializedName("signup_bonus_amount")          val signupBonusAmount: Double = 0.0,
    @SerializedName("first_deposit_bonus_percent")  val firstDepositBonusPercent: Double = 0.0,
    @SerializedName("every_deposit_bonus_percent")  val everyDepositBonusPercent: Double = 0.0,
    @SerializedName("note")     val note: String? = null,
    @SerializedName("enabled")  val enabled: Boolean = false,
    @SerializedName("slabs")    val slabs: List<DepositBonusSlab>? = null
)
