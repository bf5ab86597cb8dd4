/*
 * Shows a screen of support contact channels fetched from the server, where tapping a row hands
 * off to another app. onCreate sets up the shared list layout and calls load, which
 * pull-to-refresh also reruns. load fetches the contact info on the lifecycle scope, builds a Row
 * for each non-blank channel and installs a new ContactAdapter. Each Row carries its display text
 * plus a click closure that the adapter's view holder invokes.
 */
package com.dallanix.app.ui.content

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.databinding.ActivityListBinding

import kotlinx.coroutines.launch

class ContactActivity : AppCompatActivity() {
    private lateinit var binding: ActivityListBinding
    /**
     * Read through the app instance on every access rather than stored.
     */
    private val prefs: AppPrefs get() = DallaNixApp.instance.prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = "Contact Us"
        binding.tvSubtitle.text = "We are here to help"
        binding.tvSubtitle.visibility = View.VISIBLE
        binding.btnBack.setOnClickListener { finish() }
        binding.rvList.layoutManager = LinearLayoutManager(this)
        binding.swipeRefresh.setOnRefreshListener { load() }
        load()
    }

    private fun load() {
        lifecycleScope.launch {
            // Covers both the first load and manual refreshes; the finally block clears the
            // spinner even when the call throws.
            binding.swipeRefresh.isRefreshing = true
            try {
                val res = RetrofitClient.api(prefs).contactInfo()
                // A missing body or data gives null, and the ?: "" fallbacks below turn that into
                // blanks, so that channel is skipped.
                val data = res.body()?.data
                val list = mutableListOf<Row>()
                val wa = data?.whatsapp ?: ""
                val call = data?.call ?: ""
                val email = data?.email ?: ""
                if (wa.isNotBlank()) list.add(Row("💬", "WhatsApp", "+$wa") { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$wa"))) })
                if (call.isNotBlank()) list.add(Row("☎", "Call Support", call) { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$call"))) })
                if (email.isNotBlank()) list.add(Row("✉", "Email", email) { startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email"))) })
                // A fresh adapter replaces the old one each time, so refreshing never duplicates
                // rows.
                binding.rvList.adapter = ContactAdapter(list)
                // The empty label also appears when the body or data was null.
                binding.tvEmpty.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            } catch (e: Exception) {
                // On failure the previous adapter and empty state are left as they were.
                Toast.makeText(this@ContactActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
            } finally {
                binding.swipeRefresh.isRefreshing = false
            }
        }
    }

    data class Row(val icon: String, val title: String, val sub: String, val action: () -> Unit)

    private class ContactAdapter(private val items: List<Row>) : RecyclerView.Adapter<ContactAdapter.VH>() {
        class VH(v: View) : RecyclerView.ViewHolder(v) {
            private val tvLabel: TextView = v.findViewById(R.id.tvLabel)
            private val tvText: TextView = v.findViewById(R.id.tvText)
            fun bind(row: Row) {
                tvLabel.text = "${row.icon}  ${row.title}"
                tvText.text = row.sub
                // The listener is reset on every bind so a recycled view runs its current row's
                // action.
                itemView.setOnClickListener { row.action.invoke() }
            }
        }
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.item_notice_card, parent, false))
        override fun onBindViewHolder(holder: VH, position: Int) = holder.bind(items[position])
        override fun getItemCount() = items.size
    }
}
