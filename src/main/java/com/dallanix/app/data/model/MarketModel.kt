/*
 * Holds one market as Gson decodes it from JSON, with each property bound to the snake_case key
 * named in its annotation.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor and keys missing from
 * the JSON keep these defaults, for example status CLOSED and not playable.
 */
data class MarketModel(
    @SerializedName("id")
    val id: Int = 0,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("initials")
    val initials: String = "MK",

    @SerializedName("open_time")
    val openTime: String = "",

    @SerializedName("close_time")
    val closeTime: String = "",

    @SerializedName("status_text")
    val statusText: String = "",

    @SerializedName("status_code")
    val statusCode: String = "CLOSED",

    @SerializedName("result_display")
    val resultDisplay: String = "",

    @SerializedName("is_playable")
    val isPlayable: Boolean = false,

    @SerializedName("default_bet_on")
    val defaultBetOn: String? = "open",

    @SerializedName("session")
    val session: String? = null
)
