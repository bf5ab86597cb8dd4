/*
 * Backs a support chat list with an in-memory list of messages. setAll replaces everything and
 * redraws the list. append adds only messages whose ids are not already held and notifies just the
 * inserted range. lastId gives the highest id held, and each bubble is aligned, coloured and
 * filled from the message's sender flag.
 */
package com.dallanix.app.ui.support

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.data.model.SupportMsg
import com.dallanix.app.databinding.ItemChatBubbleBinding

/** Simple chat bubbles — user right, agent left. */
class ChatAdapter : RecyclerView.Adapter<ChatAdapter.VH>() {

    private val items = mutableListOf<SupportMsg>()

    fun setAll(list: List<SupportMsg>) {
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    fun append(list: List<SupportMsg>) {
        if (list.isEmpty()) return
        // Ids already shown are collected into a set so overlapping fetches don't add repeats,
        // e.g. held ids 1, 2, 3 plus incoming 3, 4 append only 4, at position 3.
        val existsIds = items.mapTo(HashSet()) { it.id }
        val fresh = list.filter { it.id !in existsIds }
        if (fresh.isEmpty()) return
        val start = items.size
        items.addAll(fresh)
        notifyItemRangeInserted(start, fresh.size)
    }

    /**
     * This is the highest id rather than the last row's id, and 0 when nothing is held.
     */
    fun lastId(): Int = items.maxOfOrNull { it.id } ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val b = ItemChatBubbleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VH(b)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    class VH(private val bubbleBinding: ItemChatBubbleBinding) :
        RecyclerView.ViewHolder(bubbleBinding.root) {

        fun bind(msg: SupportMsg) {
            val user = msg.fromUser
            val lp = bubbleBinding.tvBubble.layoutParams as FrameLayout.LayoutParams
            lp.gravity = if (user) Gravity.END else Gravity.START
            bubbleBinding.tvBubble.layoutParams = lp
            bubbleBinding.tvBubble.setBackgroundResource(
                if (user) R.drawable.bg_chat_user else R.drawable.bg_chat_agent
            )
            bubbleBinding.tvBubble.setTextColor(if (user) 0xFFFFFFFF.toInt() else 0xFF1F2937.toInt())
            // Null or blank text falls back to a photo label when an attachment URL is present,
            // otherwise the bubble is left empty.
            val body = (msg.text ?: "").ifBlank {
                if (!msg.attachmentUrl.isNullOrBlank()) "📷 Photo" else ""
            }
            bubbleBinding.tvBubble.text = body
        }
    }
}
