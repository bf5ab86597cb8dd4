/*
 * Maps a user profile from JSON through Gson names; since every parameter has a default, absent
 * keys keep it, leaving push notifications on.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class ProfileUser(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String? = null,
    @SerializedName("mobile") val mobile: String? = null,
    @SerializedName("email") val email: String? = null,
    @SerializedName("member_since") val memberSince: String? = null,
    @SerializedName("push_notifications_enabled") val pushEnabled: Boolean = true
)
