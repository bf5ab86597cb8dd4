/*
 * Fills a deposit or withdraw activity panel from a payload. It hides the panel when the payload
 * is missing, disabled or has no items. Otherwise it sets the active-count line and the feed title
 * and attaches a fresh list adapter. Each row shows name, action, amount and time text, with the
 * amount coloured red or green.
 */
package com.dallanix.app.ui.wallet

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.data.model.SocialProofItem
import com.dallanix.app.data.model.SocialProofPayload
import com.dallanix.app.databinding.LayoutSocialProofBinding

/** Binds the social-proof strip (deposit/withdraw). */
object SocialProofBinder {

    fun bind(panel: LayoutSocialProofBinding, payload: SocialProofPayload?, withdraw: Boolean) {
        // Any of these three cases hides the whole panel, so callers can pass a null payload
        // directly.
        if (payload == null || !payload.enabled || payload.items.isNullOrEmpty()) {
            panel.root.visibility = View.GONE
            return
        }
        panel.root.visibility = View.VISIBLE
        panel.tvPeopleActive.text =
            "●  People Active Now  ${payload.peopleActiveLabel ?: payload.peopleActive.toString()}"
        panel.tvFeedTitle.text = if (withdraw) "Withdraw History" else "Deposit History"
        panel.rvSocialProof.layoutManager = LinearLayoutManager(panel.root.context)
        // A new adapter is built on every call, replacing any earlier one.
        panel.rvSocialProof.adapter = FeedAdapter(payload.items)
        // With nested scrolling off, the list scrolls along with its parent layout instead of on
        // its own.
        panel.rvSocialProof.isNestedScrollingEnabled = false
    }

    private class FeedAdapter(private val items: List<SocialProofItem>) :
        RecyclerView.Adapter<FeedAdapter.VH>() {

        class VH(v: View) : RecyclerView.ViewHolder(v) {
            val name: TextView = v.findViewById(R.id.tvName)
            val action: TextView = v.findViewById(R.id.tvAction)
            val amount: TextView = v.findViewById(R.id.tvAmount)
            val ago: TextView = v.findViewById(R.id.tvAgo)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
            VH(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_social_proof, parent, false),
            )

        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = items[position]
            // Null fields become empty text, so a recycled row never keeps the previous row's
            // values.
            holder.name.text = item.name ?: ""
            holder.action.text = item.action ?: ""
            holder.amount.text = item.formattedAmount ?: ""
            holder.ago.text = item.timeAgo ?: ""
            // Red when kind is withdraw or the shown amount begins with an ASCII hyphen, such as
            // "-500"; green otherwise.
            holder.amount.setTextColor(
                Color.parseColor(
                    if (item.kind == "withdraw" || holder.amount.text.startsWith("-")) "#DC2626" else "#16A34A",
                ),
            )
        }

        override fun getItemCount(): Int = items.size
    }
}
