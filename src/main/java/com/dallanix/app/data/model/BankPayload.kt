package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A missing "banks" key leaves the list null, not empty.
 */
data class BankPayload(
    @SerializedName("banks") val banks: List<BankModel>? = null
)
