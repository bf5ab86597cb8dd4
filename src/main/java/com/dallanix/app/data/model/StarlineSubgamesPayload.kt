/*
 * Pairs one StarlineGameInfo with its subgames list; both stay null when their keys are absent.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class StarlineSubgamesPayload(
    @SerializedName("game") val game: StarlineGameInfo? = null,
    @SerializedName("subgames") val subgames: List<StarlineType>? = null
)
