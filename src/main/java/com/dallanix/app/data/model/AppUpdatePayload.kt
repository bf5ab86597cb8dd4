package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A missing key reads as no update available and not forced.
 */
data class AppUpdatePayload(
    @SerializedName("update_available") val updateAvailable: Boolean = false,
    @SerializedName("latest_version_code") val latestVersionCode: Int = 0,
    @SerializedName("latest_version_name") val latestVersionName: String? = null,
    @SerializedName("force_update") val forceUpdate: Boolean = false,
    @SerializedName("title") val title: String? = null,
    @SerializedName("notes") val notes: String? = null,
    @SerializedName("apk_url") val apkUrl: String? = null
)
