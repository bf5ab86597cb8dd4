package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The update block of app_config; version codes of 0 and blank texts mean the key was absent.
 */
data class AppUpdateInfo(
    @SerializedName("latest_version_code") val latestVersionCode: Int = 0,
    @SerializedName("min_version_code") val minVersionCode: Int = 0,
    @SerializedName("latest_version_name") val latestVersionName: String = "",
    @SerializedName("force_update") val forceUpdate: Boolean = false,
    @SerializedName("message") val message: String = "",
    @SerializedName("download_url") val downloadUrl: String = ""
)
