package com.dallanix.app.ui.play

import android.widget.Toast
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.PannaData
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.util.AppEvents
import com.dallanix.app.util.BetFeedback
import com.dallanix.app.util.WalletBalance
import org.json.JSONArray
import org.json.JSONObject

/**
 * Family Panel: one bid per panna in the family (SP/DP/TP),
 * grouped by the sub-game of each panna's type.
 */
internal suspend fun PlaceBetActivity.placeFamilyBets(members: List<String>, pts: Double, seed: String, total: Double) {
    try {
        val api = RetrofitClient.api(DallaNixApp.instance.prefs)
        // Group panas by sub-game for a single bulk call each.
        val grouped = LinkedHashMap<Int, JSONArray>()
        for (pana in members) {
            // Each panna's SP/DP/TP class picks the sub-game its bid goes to.
            val subGameId = PannaData.familySubGameId(PannaData.classifyPanna(pana))
            val arr = grouped.getOrPut(subGameId) { JSONArray() }
            val entry = JSONObject()
                .put("value", pana)
                .put("number", pana)
                .put("amount", pts)
                .put("bet_on", betOn)
                .put("seed", seed)
                .put("digit2", seed)
            arr.put(entry)
        }
        var placed = 0
        var lastBalanceData: Map<String, Any?>? = null
        for ((subGameId, bets) in grouped) {
            val res = api.placeBetsMultiple(
                gameId = gameId,
                subGameId = subGameId,
                selectionsJson = bets.toString()
            )
            val body = res.body()
            // The loop stops at the first failed group. Groups already sent before it are not
            // undone: their balance and bet events still go out, and the toast counts them.
            if (body == null || !body.success) {
                if (placed > 0) {
                    WalletBalance.publishFromMap(lastBalanceData)
                    AppEvents.afterBetPlaced()
                }
                val msg = body?.message ?: "Failed placing family bets"
                Toast.makeText(this, if (placed > 0) "$placed family bids placed · $msg" else msg, Toast.LENGTH_LONG).show()
                return
            }
            placed += bets.length()
            // Only the last successful response's data is kept, because it holds the balance after
            // every group has been charged.
            lastBalanceData = body.data
        }
        BetFeedback.playSuccess(this)
        WalletBalance.publishFromMap(lastBalanceData)
        AppEvents.afterBetPlaced()
        // placed counts the bids actually sent, which equals members.size when every group
        // succeeds.
        Toast.makeText(this, "$placed family bids placed · ₹${total.toInt()}", Toast.LENGTH_LONG).show()
        finish()
    } catch (e: Exception) {
        Toast.makeText(this, e.localizedMessage ?: "Network error", Toast.LENGTH_LONG).show()
    } finally {
        binding.btnPlace.isEnabled = true
    }
}
