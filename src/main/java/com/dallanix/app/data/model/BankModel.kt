package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * One saved bank; keys match the fields bankSave posts. An id of 0 means the key was absent.
 */
data class BankModel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("account_holder_name") val holder: String? = null,
    @SerializedName("account_number") val account: String? = null,
    @SerializedName("bank_name") val bankName: String? = null,
    @SerializedName("ifsc_code") val ifsc: String? = null,
    @SerializedName("upi_id") val upi: String? = null,
    @SerializedName("branch_name") val branch: String? = null
)
