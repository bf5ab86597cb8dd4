/*
 * Lets the user change their MPIN by entering the current, new and confirmation values. The values
 * are trimmed and checked locally for length and match. Only then is the update button disabled
 * and the three values sent to the server from a coroutine tied to the activity's lifecycle. A
 * successful response closes the screen with a toast. Any other response or a thrown exception
 * shows an inline message, and the button is enabled again in every case.
 */
package com.dallanix.app.ui.profile

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.ActivityChangeMpinBinding
import kotlinx.coroutines.launch
import android.widget.Toast

class ChangeMpinActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityChangeMpinBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnBack.setOnClickListener { finish() }
        binding.btnCancel.setOnClickListener { finish() }

        binding.btnUpdate.setOnClickListener {
            // Null text becomes an empty string, which has length 0 and so fails the 4..8 check
            // below.
            val cur  = binding.etCurrent.text?.toString()?.trim().orEmpty()
            val neu  = binding.etNew.text?.toString()?.trim().orEmpty()
            val conf = binding.etConfirm.text?.toString()?.trim().orEmpty()

            // Hides the message from an earlier attempt, so only the current result is shown.
            binding.tvMsg.visibility = View.GONE

            // Both bounds count: 4 and 8 characters pass, 3 or 9 fail. Confirm is not
            // length-checked itself, but it must equal the new value.
            if (cur.length !in 4..8 || neu.length !in 4..8) {
                binding.tvMsg.text = "MPIN must be 4 to 8 digits"
                binding.tvMsg.visibility = View.VISIBLE
                return@setOnClickListener
            }
            if (neu != conf) {
                binding.tvMsg.text = "New MPIN and confirm do not match"
                binding.tvMsg.visibility = View.VISIBLE
                return@setOnClickListener
            }

            // Disabled while the request runs so repeated taps cannot send it twice. The finally
            // block enables it again.
            binding.btnUpdate.isEnabled = false
            lifecycleScope.launch {
                try {
                    val res = RetrofitClient.api(DallaNixApp.instance.prefs).changeMpin(
                        cur,
                        neu,
                        conf
                    )
                    val body = res.body()
                    // Both an HTTP success and success == true in the body are needed. A 200
                    // response with success false goes to the else branch and shows the server's
                    // message.
                    if (res.isSuccessful && body?.success == true) {
                        Toast.makeText(
                            this@ChangeMpinActivity,
                            body.message ?: "MPIN updated",
                            Toast.LENGTH_LONG
                        ).show()
                        finish()
                    } else {
                        binding.tvMsg.text = body?.message ?: "Failed to update MPIN"
                        binding.tvMsg.visibility = View.VISIBLE
                    }
                } catch (e: Exception) {
                    // Network or parsing failures show their message inline and fall back to a
                    // generic text.
                    binding.tvMsg.text = e.localizedMessage ?: "Network error"
                    binding.tvMsg.visibility = View.VISIBLE
                } finally {
                    binding.btnUpdate.isEnabled = true
                }
            }
        }
    }
}
