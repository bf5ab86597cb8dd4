/*
 * Holds contact details decoded by Gson; each one stays null when its key is absent.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class ContactPayload(
    @SerializedName("whatsapp") val whatsapp: String? = null,
    @SerializedName("call") val call: String? = null,
    @SerializedName("email") val email: String? = null
)
