package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Messages newer than the polled id; a missing list stays null.
 */
data class SupportPollData(
    @SerializedName("messages") val messages: List<SupportMsg>? = null,
    @SerializedName("agent_typing") val agentTyping: Boolean = false
)
