/*
 * Pairs a rate name with its rate text; missing keys become empty strings.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class RateItem(
    @SerializedName("name") val name: String = "",
    @SerializedName("rate") val rate: String = ""
)
