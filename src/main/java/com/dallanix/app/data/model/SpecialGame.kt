/*
 * Describes one special game as Gson reads it from JSON, pairing open and result flags with
 * several preformatted time and result strings.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

/**
 * Because every parameter has a default, Kotlin emits a no-argument constructor that Gson uses, so
 * a key missing from the JSON leaves id 0, name empty, both flags false and each text field null.
 */
data class SpecialGame(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("status") val status: String? = null,
    @SerializedName("display_time") val displayTime: String? = null,
    @SerializedName("time") val time: String? = null,
    @SerializedName("time_label") val timeLabel: String? = null,
    @SerializedName("result_time") val resultTime: String? = null,
    @SerializedName("is_open") val isOpen: Boolean = false,
    @SerializedName("has_result") val hasResult: Boolean = false,
    @SerializedName("status_label") val statusLabel: String? = null,
    @SerializedName("result_display") val resultDisplay: String? = null,
    @SerializedName("open_time") val openTime: String? = null,
    @SerializedName("close_time") val closeTime: String? = null,
    @SerializedName("today_result") val todayResult: String? = null,
    @SerializedName("yesterday_result") val yesterdayResult: String? = null,
    @SerializedName("result_time_display") val resultTimeDisplay: String? = null
)
