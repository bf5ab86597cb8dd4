package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A missing flag reads as open and enabled, so only the server can lock a session.
 */
data class SubgameSessionMeta(
    @SerializedName("is_market_open") val isMarketOpen: Boolean = true,
    @SerializedName("open_enabled") val openEnabled: Boolean = true,
    @SerializedName("close_enabled") val closeEnabled: Boolean = true,
    @SerializedName("default_bet_on") val defaultBetOn: String? = null,
    @SerializedName("status_note") val statusNote: String? = null
)
