/*
 * Holds notice content from JSON, either as lines or as text.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class NoticePayload(
    @SerializedName("lines") val lines: List<String>? = null,
    @SerializedName("text") val text: String? = null,
)
