package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The support block of app_config; whatsapp stays null when not configured.
 */
data class AppSupportInfo(
    @SerializedName("whatsapp") val whatsapp: String? = null
)
