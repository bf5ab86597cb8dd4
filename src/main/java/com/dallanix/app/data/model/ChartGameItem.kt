/*
 * Describes one game entry in a charts list, decoded by Gson.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Absent keys leave id 0, an empty name and type main.
 */
data class ChartGameItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("type") val type: String = "main",
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("initial") val initial: String? = null
)
