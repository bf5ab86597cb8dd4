package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * One starline bet type; routing reads key, then mode, then the name.
 */
data class StarlineType(
    @SerializedName("name") val name: String = "",
    @SerializedName("key") val key: String? = null,
    @SerializedName("mode") val mode: String? = null,
    @SerializedName("bet_type") val betType: String? = null
)
