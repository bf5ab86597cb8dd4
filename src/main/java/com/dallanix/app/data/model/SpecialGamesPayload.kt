/*
 * Wraps a list of special games with a rates map keyed by string; either may be null.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class SpecialGamesPayload(
    @SerializedName("games") val games: List<SpecialGame>? = null,
    @SerializedName("rates") val rates: Map<String, Double>? = null
)
