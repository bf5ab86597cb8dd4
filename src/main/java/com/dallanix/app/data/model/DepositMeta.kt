/*
 * Holds the deposit settings that Gson reads from a JSON object, with each field bound to the
 * snake_case key in its SerializedName annotation. It carries the minimum deposit, the UPI, QR and
 * bank details with an enable flag for each, contact fields, quick amounts and the bonus settings,
 * including nested bonus info and a list of bonus slabs.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Since every parameter has a default, Kotlin also emits a no-argument constructor that Gson can
 * use, so a key missing from the JSON keeps its default here, such as 100.0 for minDeposit or
 * false for each flag.
 */
data class DepositMeta(
    @SerializedName("min_deposit")            val minDeposit: Double = 100.0,
    @SerializedName("upi")                    val upi: String? = null,
    @SerializedName("upi_name")               val upiName: String? = null,
    @SerializedName("qr")                     val qr: String? = null,
    @SerializedName("qr_enabled")             val qrEnabled: Boolean = false,
    @SerializedName("upi_enabled")            val upiEnabled: Boolean = false,
    @SerializedName("bank_enabled")           val bankEnabled: Boolean = false,
    @SerializedName("bank_name")              val bankName: String? = null,
    @SerializedName("account_no")             val accountNo: String? = null,
    @SerializedName("ifsc")                   val ifsc: String? = null,
    @SerializedName("payment_modes")          val paymentModes: List<String>? = null,
    @SerializedName("whatsapp")               val whatsapp: String? = null,
    @SerializedName("quick_amounts")          val quickAmounts: List<Int>? = null,
    @SerializedName("formatted_balance")      val formattedBalance: String? = null,
    @SerializedName("mobile")                 val mobile: String? = null,
    @SerializedName("upi_intent_enabled")     val upiIntentEnabled: Boolean = false,
    @SerializedName("note")                   val note: String? = null,
    @SerializedName("signup_bonus_amount")    val signupBonusAmount: Double = 0.0,
    @SerializedName("first_deposit_bonus_percent") val firstDepositBonusPercent: Double = 0.0,
    @SerializedName("every_deposit_bonus_percent") val everyDepositBonusPercent: Double = 0.0,
    @SerializedName("bonus")                  val bonus: DepositBonusInfo? = null,
    @SerializedName("bonus_slabs")            val bonusSlabs: List<DepositBonusSlab>? = null,
    @SerializedName("bonus_enabled")          val bonusEnabled: Boolean = false,
)
