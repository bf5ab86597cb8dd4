/*
 * App settings read from JSON: name, maintenance flag, server time, nested update, payment and
 * support blocks, and named feature switches. Absent fields stay null or false.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class AppConfigPayload(
    @SerializedName("app_name") val appName: String? = null,
    @SerializedName("maintenance") val maintenance: Boolean = false,
    @SerializedName("server_time") val serverTime: String? = null,
    @SerializedName("update") val update: AppUpdateInfo? = null,
    @SerializedName("payment") val payment: AppPaymentInfo? = null,
    @SerializedName("support") val support: AppSupportInfo? = null,
    @SerializedName("features") val features: Map<String, Boolean>? = null
)
