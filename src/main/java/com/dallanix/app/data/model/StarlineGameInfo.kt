/*
 * Carries the id, name, display time and open and result flags of a Starline game decoded by Gson.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class StarlineGameInfo(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("display_time") val displayTime: String? = null,
    @SerializedName("is_open") val isOpen: Boolean = false,
    @SerializedName("has_result") val hasResult: Boolean = false
)
