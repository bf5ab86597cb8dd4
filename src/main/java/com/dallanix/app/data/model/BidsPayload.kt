/*
 * Holds a bids response decoded by Gson: the bid list with its date, tab and preformatted balance
 * text.
 */
package com.dallanix.app.data.model

import com.google.gson.annotations.SerializedName

data class BidsPayload(
    @SerializedName("bids") val bids: List<BidModel>? = null,
    @SerializedName("date") val date: String? = null,
    @SerializedName("tab") val tab: String? = null,
    @SerializedName("formatted_balance") val formattedBalance: String? = null
)
