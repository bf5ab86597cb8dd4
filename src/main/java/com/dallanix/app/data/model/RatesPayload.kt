/*
 * Wraps the list of RateItem entries under the rates key, null when absent.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class RatesPayload(
    @SerializedName("rates") val rates: List<RateItem>? = null
)
