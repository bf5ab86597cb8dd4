/*
 * Models the dashboard payload that Gson deserialises, mapping each snake_case JSON key through
 * @SerializedName to a camelCase property, with text, lists and wallet values left nullable.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson calls; a key
 * absent from the JSON keeps its default, which is null for most fields and true for both enabled
 * flags.
 */
data class DashboardData(
    @SerializedName("notice")           val notice: String? = null,
    @SerializedName("whatsapp_number")  val whatsappNumber: String? = null,
    @SerializedName("call_number")      val callNumber: String? = null,
    @SerializedName("dpboss_url")       val dpbossUrl: String? = null,
    @SerializedName("banners")          val banners: List<BannerModel>? = null,
    @SerializedName("markets")          val markets: List<MarketModel>? = null,
    @SerializedName("gali_markets")     val galiMarkets: List<GaliMarketModel>? = null,
    @SerializedName("starline_enabled") val starlineEnabled: Boolean = true,
    @SerializedName("gali_enabled")     val galiEnabled: Boolean = true,
    @SerializedName("user_name")        val userName: String? = null,
    // Wallet fields
    @SerializedName("balance")          val balance: Double? = null,
    @SerializedName("formatted_balance") val formattedBalance: String? = null,
    @SerializedName("win_today")        val winToday: WinToday? = null
)
