package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A created deposit order; upiIntent and qr are only sent for those methods.
 */
data class DepositCreatePayload(
    @SerializedName("order_id") val orderId: String? = null,
    @SerializedName("formatted_amount") val formattedAmount: String? = null,
    @SerializedName("upi_intent") val upiIntent: String? = null,
    @SerializedName("qr") val qr: String? = null
)
