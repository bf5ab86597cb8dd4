package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A missing "items" key leaves the list null, not empty.
 */
data class HistoryPayload(
    @SerializedName("items") val items: List<HistoryItem>? = null
)
