/*
 * Gson maps the enabled, people_active, people_active_label and items keys here; absent keys keep
 * the defaults, so disabled with zero people.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class SocialProofPayload(
    @SerializedName("enabled") val enabled: Boolean = false,
    @SerializedName("people_active") val peopleActive: Int = 0,
    @SerializedName("people_active_label") val peopleActiveLabel: String? = null,
    @SerializedName("items") val items: List<SocialProofItem>? = null
)
