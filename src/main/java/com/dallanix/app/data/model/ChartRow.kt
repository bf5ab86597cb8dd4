/*
 * One dated chart row with three cell values, c1 to c3, all nullable strings.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class ChartRow(
    @SerializedName("date") val date: String? = null,
    @SerializedName("c1") val c1: String? = null,
    @SerializedName("c2") val c2: String? = null,
    @SerializedName("c3") val c3: String? = null
)
