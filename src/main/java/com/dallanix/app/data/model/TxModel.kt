package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * One wallet transaction; the amount is unsigned, the direction is guessed from type and text.
 */
data class TxModel(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("description") val description: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("created_at") val createdAt: String? = null
)
