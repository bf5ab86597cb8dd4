/*
 * Carries one game's chart table decoded by Gson: column headings, rows and a count.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so JSON keys that are absent leave null or 0.
 */
data class ChartDetailPayload(
    @SerializedName("type") val type: String? = null,
    @SerializedName("game_id") val gameId: Int = 0,
    @SerializedName("game_name") val gameName: String? = null,
    @SerializedName("columns") val columns: List<String>? = null,
    @SerializedName("rows") val rows: List<ChartRow>? = null,
    @SerializedName("count") val count: Int = 0
)
