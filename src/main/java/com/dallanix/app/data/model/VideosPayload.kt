/*
 * Wraps the videos list, which stays null when the key is absent.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class VideosPayload(
    @SerializedName("videos") val videos: List<VideoItem>? = null
)
