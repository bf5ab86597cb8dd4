package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * One chat message; ids grow, and fromUser false means the agent wrote it.
 */
data class SupportMsg(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("from_user") val fromUser: Boolean = false,
    @SerializedName("text") val text: String? = null,
    @SerializedName("attachment_url") val attachmentUrl: String? = null
)
