package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A missing "transactions" key leaves the list null, not empty.
 */
data class TxPayload(
    @SerializedName("transactions") val transactions: List<TxModel>? = null
)
