/*
 * Describes one activity entry: a name, an action, an amount as a number and as formatted text, a
 * time_ago string and a kind; a missing amount stays 0.0.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class SocialProofItem(
    @SerializedName("name") val name: String? = null,
    @SerializedName("action") val action: String? = null,
    @SerializedName("amount") val amount: Double = 0.0,
    @SerializedName("formatted_amount") val formattedAmount: String? = null,
    @SerializedName("time_ago") val timeAgo: String? = null,
    @SerializedName("kind") val kind: String? = null
)
