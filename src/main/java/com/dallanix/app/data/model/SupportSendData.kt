package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * The stored message echoed back; null means the send is not confirmed.
 */
data class SupportSendData(
    @SerializedName("message") val message: SupportMsg? = null
)
