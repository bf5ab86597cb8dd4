package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * One deposit or withdrawal request; every text may be null, a missing amount reads as 0.0.
 */
data class HistoryItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("description") val description: String? = null,
    @SerializedName("request_no") val requestNo: String? = null,
    @SerializedName("txn") val txn: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("date_label") val dateLabel: String? = null
)
