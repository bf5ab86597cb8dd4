/*
 * Carries referral data read from JSON: a code, link and share text, counts, and deposit and
 * earnings totals given both as numbers and as formatted strings, plus the how_it_works list.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Absent keys keep the defaults: counts and totals stay zero, the commission is 2.0 percent and
 * enabled is true.
 */
data class ReferPayload(
    @SerializedName("code") val code: String? = null,
    @SerializedName("link") val link: String? = null,
    @SerializedName("share_text") val shareText: String? = null,
    @SerializedName("referral_count") val referralCount: Int = 0,
    @SerializedName("referred") val referred: Int = 0,
    @SerializedName("deposits") val deposits: Double = 0.0,
    @SerializedName("formatted_deposits") val formattedDeposits: String? = null,
    @SerializedName("earnings") val earnings: Double = 0.0,
    @SerializedName("formatted_earnings") val formattedEarnings: String? = null,
    @SerializedName("commission_percent") val commissionPercent: Double = 2.0,
    @SerializedName("enabled") val enabled: Boolean = true,
    @SerializedName("how_it_works") val howItWorks: List<String>? = null
)
