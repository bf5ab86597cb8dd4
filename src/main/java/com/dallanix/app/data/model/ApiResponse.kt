/*
 * Generic JSON envelope; success defaults to false, while message and data stay null when absent.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class ApiResponse<T>(
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("message") val message: String? = null,
    @SerializedName("data") val data: T? = null
)
