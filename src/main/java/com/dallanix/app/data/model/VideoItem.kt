/*
 * Gson-mapped model of one video entry, binding snake_case JSON keys such as video_url to
 * camelCase properties.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so absent keys keep id 0 and an empty title.
 */
data class VideoItem(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("category") val category: String? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("video_url") val videoUrl: String? = null,
    @SerializedName("thumbnail_url") val thumbnailUrl: String? = null
)
