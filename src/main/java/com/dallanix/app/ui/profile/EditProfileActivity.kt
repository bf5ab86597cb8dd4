/*
 * Shows the signed-in user's profile, first filling the name, mobile and avatar letter from stored
 * preferences, then replacing them with data fetched from the server on the lifecycle scope. A
 * successful fetch writes the name and mobile back to preferences and rewires the email field and
 * the contact button so the user can enter an email. Email edits go through a dialog and are sent
 * to the server, and the shown email changes only when the response reports success.
 */
package com.dallanix.app.ui.profile

import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.ActivityEditProfileBinding
import com.dallanix.app.ui.content.ContactActivity
import kotlinx.coroutines.launch

class EditProfileActivity : AppCompatActivity() {
    private lateinit var binding: ActivityEditProfileBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEditProfileBinding.inflate(layoutInflater); setContentView(binding.root)
        binding.btnBack.setOnClickListener { finish() }
        binding.btnDone.setOnClickListener { finish() }
        binding.btnContact.setOnClickListener { startActivity(Intent(this, ContactActivity::class.java)) }
        // bindLocal runs first so the screen is filled at once; load then overwrites it, and if
        // the request fails or has no user, the stored values stay.
        bindLocal(); load()
    }
    // Seed UI from stored login data before the profile is loaded from the server.
    private fun bindLocal() {
        val p = DallaNixApp.instance.prefs
        // A blank or missing stored name falls back to "User", so the avatar letter is never
        // empty.
        val name = p.userName?.ifBlank { null } ?: "User"
        applyName(name)
        binding.tvMobile.text = (p.userMobile ?: "").ifBlank { "—" }
    }
    private fun applyName(name: String) {
        binding.tvName.text = name
        binding.tvNameHeader.text = name
        // Only the first character is used, e.g. "user" shows "U".
        binding.tvAvatar.text = name.firstOrNull()?.uppercaseChar()?.toString() ?: "U"
    }
    private fun load() {
        lifecycleScope.launch { try {
            // A missing body, data or user ends the coroutine quietly, leaving the local values
            // and the contact button's original behaviour in place.
            val r = RetrofitClient.api(DallaNixApp.instance.prefs).profileMe().body()?.data ?: return@launch
            val u = r.user ?: return@launch
            val name = u.name?.ifBlank { null } ?: "User"
            applyName(name)
            binding.tvMobile.text = (u.mobile ?: "").ifBlank { "—" }
            val email = u.email?.ifBlank { null }
            binding.tvEmail.text = email ?: "Not provided"
            binding.tvMemberSince.text = "Member since ${u.memberSince ?: "—"}"
            // Persist latest profile.
            DallaNixApp.instance.prefs.userName = name
            DallaNixApp.instance.prefs.userMobile = u.mobile
            // Tapping the email or the contact button lets the user add or update it.
            binding.tvEmail.setOnClickListener { promptEmail(binding.tvEmail.text.toString()) }
            // Replaces the listener set in onCreate, so the contact button opens the email flow
            // only after a successful fetch.
            binding.btnContact.text = "Save Email / Support"
            binding.btnContact.setOnClickListener {
                val e = binding.tvEmail.text?.toString()?.trim().orEmpty()
                // The placeholder text counts as no email, so the dialog opens empty instead of
                // saving "Not provided".
                if (e.equals("Not provided", true) || e.isEmpty()) promptEmail("") else saveEmail(e)
            }
        } catch (_: Exception) {} }
    }

    private fun promptEmail(initial: String) {
        val input = EditText(this).apply {
            // The placeholder is treated as empty, matching the check in the contact button
            // listener.
            setText(if (initial.equals("Not provided", true)) "" else initial)
            hint = "email@example.com"
            inputType = android.text.InputType.TYPE_CLASS_TEXT or android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            setPadding(48, 32, 48, 32)
        }
        val dialog = MaterialAlertDialogBuilder(this, com.dallanix.app.R.style.ThemeOverlay_DallaNix_MaterialAlertDialog)
            .setTitle("Update email")
            .setView(input)
            .setPositiveButton("Save") { _, _ -> saveEmail(input.text?.toString()?.trim().orEmpty()) }
            .setNeutralButton("Contact Support") { _, _ -> startActivity(Intent(this, ContactActivity::class.java)) }
            .setNegativeButton("Cancel", null)
            .create()
        // AlertDialog buttons exist only once the dialog is shown, so recoloring has to come after
        // show().
        dialog.show()
        val gold = 0xFFC27580.toInt(); val muted = 0xFF6B7280.toInt()
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(gold)
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(muted)
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL)?.setTextColor(gold)
    }

    private fun saveEmail(email: String) {
        lifecycleScope.launch { try {
            val r = RetrofitClient.api(DallaNixApp.instance.prefs).profileUpdate(email).body()
            Toast.makeText(this@EditProfileActivity, r?.message ?: if (r?.success == true) "Done" else "Could not save email", Toast.LENGTH_SHORT).show()
            // An empty email that the server accepts is shown as the placeholder again; on failure
            // the shown email is left as it was, and the toast shows the server's message, or
            // "Done" only for a success without one.
            if (r?.success == true) binding.tvEmail.text = if (email.isBlank()) "Not provided" else email
        } catch (e: Exception) { Toast.makeText(this@EditProfileActivity, e.localizedMessage ?: "Error", Toast.LENGTH_SHORT).show() } }
    }
}
