/*
 * Describes one rate row with a nullable name, rate text and numeric multiplier, each null when
 * absent.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class RateRow(
    @SerializedName("name") val name: String? = null,
    @SerializedName("rate") val rate: String? = null,
    @SerializedName("multiplier") val multiplier: Double? = null
)
