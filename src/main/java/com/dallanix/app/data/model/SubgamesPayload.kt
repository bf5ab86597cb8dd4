package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field stays null when its key is absent; game is the market the sub-games belong to.
 */
data class SubgamesPayload(
    @SerializedName("game") val game: MarketModel? = null,
    @SerializedName("subgames") val subgames: List<SubgameModel>? = null,
    @SerializedName("session") val session: SubgameSessionMeta? = null,
    @SerializedName("formatted_balance") val formattedBalance: String? = null
)
