/*
 * Pairs a tab key with the game entries Gson decodes for it.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class ChartsListPayload(
    @SerializedName("tab") val tab: String? = null,
    @SerializedName("games") val games: List<ChartGameItem>? = null
)
