package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * A chatId of 0 means no chat was opened.
 */
data class SupportStartData(
    @SerializedName("chat_id") val chatId: Int = 0
)
