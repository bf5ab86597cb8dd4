/*
 * Holds loyalty progress from JSON: the next level, the target, the percentage done and the amount
 * still to go.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The target defaults to 10000.0 when the key is absent.
 */
data class ProfileLoyalty(
    @SerializedName("next_level") val nextLevel: String? = null,
    @SerializedName("target") val target: Double = 10000.0,
    @SerializedName("progress_pct") val progressPct: Double = 0.0,
    @SerializedName("to_go") val toGo: Double = 0.0,
    @SerializedName("formatted_to_go") val formattedToGo: String? = null,
)
