/*
 * Collects a star rating and written feedback, then opens them in WhatsApp as a prefilled message.
 * onCreate wires the five star views and buttons, then starts an asynchronous fetch of the contact
 * number into whatsapp. submit reads that field later, so its result depends on whether the fetch
 * has finished and succeeded.
 */
package com.dallanix.app.ui.content

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.databinding.ActivityFeedbackBinding
import kotlinx.coroutines.launch

class FeedbackActivity : AppCompatActivity() {

    private lateinit var b: ActivityFeedbackBinding
    private lateinit var stars: List<TextView>
    /**
     * Zero means no star has been tapped; setRating only stores values 1 to 5.
     */
    private var rating = 0
    private var whatsapp: String = ""
    private val prefs: AppPrefs get() = DallaNixApp.instance.prefs

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        b = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(b.root)

        stars = listOf(b.star1, b.star2, b.star3, b.star4, b.star5)
        stars.forEachIndexed { index, tv ->
            tv.setOnClickListener { setRating(index + 1) }
        }
        b.btnBack.setOnClickListener { finish() }
        b.btnSubmit.setOnClickListener { submit() }
        loadContact()
    }

    private fun loadContact() {
        lifecycleScope.launch {
            try {
                val res = RetrofitClient.api(prefs).contactInfo()
                // A failed call, missing body or null field leaves whatsapp empty, and submit then
                // takes the toast-only path.
                whatsapp = res.body()?.data?.whatsapp.orEmpty()
            } catch (_: Exception) {}
        }
    }

    private fun setRating(n: Int) {
        rating = n
        stars.forEachIndexed { i, tv ->
            val on = i < n
            tv.text = if (on) "★" else "☆"
            tv.setTextColor(Color.parseColor(if (on) "#C27580" else "#4A3728"))
        }
    }

    private fun submit() {
        val text = b.etFeedback.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) {
            Toast.makeText(this, "Please write your feedback", Toast.LENGTH_SHORT).show()
            return
        }
        val mobile = prefs.userMobile.orEmpty()
        // Example: mobile 98, rating 0 and text Hi give "Feedback from 98", then "Rating: -/5", a
        // blank line, then Hi.
        val msg = "Feedback from $mobile\nRating: ${if (rating > 0) rating else "-"}/5\n\n$text"
        if (whatsapp.isBlank()) {
            Toast.makeText(this, "Support contact unavailable, feedback not sent. Please try again later.", Toast.LENGTH_LONG).show()
            return
        }
        try {
            // Uri.encode escapes the newlines and spaces in msg so it survives as a query value;
            // the number is inserted as stored.
            val url = "https://wa.me/$whatsapp?text=${Uri.encode(msg)}"
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (_: Exception) {
            Toast.makeText(this, "WhatsApp not available", Toast.LENGTH_SHORT).show()
        }
    }
}
