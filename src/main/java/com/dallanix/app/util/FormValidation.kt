/*
 * Validates EditText contents and shows or hides an inline error for each field. Each validator
 * reads the trimmed text and returns true or false. On failure it calls showError with a string
 * resource; on success it calls clear. The error TextView is optional: when it is null, only the
 * field background changes.
 */
package com.dallanix.app.util

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dallanix.app.R

object FormValidation {

    /**
     * Returns the field to its normal look: the bg_input background with no tint, and a hidden,
     * empty error view.
     */
    fun clear(field: EditText, errorView: TextView?) {
        errorView?.visibility = View.GONE
        errorView?.text = ""
        field.setBackgroundResource(R.drawable.bg_input)
        field.backgroundTintList = null
    }

    /**
     * The field background switches to the error drawable even when errorView is null, so the
     * field is still marked.
     */
    fun showError(field: EditText, errorView: TextView?, message: String) {
        errorView?.text = message
        errorView?.visibility = View.VISIBLE
        errorView?.setTextColor(
            ContextCompat.getColor(field.context, android.R.color.holo_red_dark)
        )
        field.setBackgroundResource(R.drawable.bg_field_error)
    }

    fun mobile(field: EditText, errorView: TextView?): Boolean {
        val value = field.text?.toString()?.trim().orEmpty()
        val ctx = field.context
        return when {
            value.isEmpty() -> {
                showError(field, errorView, ctx.getString(R.string.err_mobile_required))
                false
            }
            // Requires exactly ten digits after trimming. "9876543210" passes, while "98765 43210"
            // (inner space) and "+919876543210" (13 characters) fail.
            value.length != 10 || !value.all { it.isDigit() } -> {
                showError(field, errorView, ctx.getString(R.string.err_mobile_invalid))
                false
            }
            else -> {
                clear(field, errorView)
                true
            }
        }
    }

    fun mpin(field: EditText, errorView: TextView?): Boolean {
        // Non-digits are removed before any check, so "12-34" becomes "1234" and passes, while
        // "abcd" becomes empty and gets the required error, not the invalid one.
        val value = field.text?.toString()?.trim().orEmpty().filter { it.isDigit() }
        val ctx = field.context
        return when {
            value.isEmpty() -> {
                showError(field, errorView, ctx.getString(R.string.err_mpin_required))
                false
            }
            // Because the value is already all digits, only its length can fail here: it must be 4
            // to 8 digits, so "123" and "123456789" are rejected.
            !value.matches(Regex("^\\d{4,8}$")) -> {
                showError(field, errorView, ctx.getString(R.string.err_mpin_invalid))
                false
            }
            else -> {
                clear(field, errorView)
                true
            }
        }
    }

    fun name(field: EditText, errorView: TextView?): Boolean {
        val value = field.text?.toString()?.trim().orEmpty()
        // A name made only of spaces trims to empty and counts as missing.
        return if (value.isEmpty()) {
            showError(field, errorView, field.context.getString(R.string.err_name_required))
            false
        } else {
            clear(field, errorView)
            true
        }
    }

    fun emailOptional(field: EditText, errorView: TextView?): Boolean {
        val value = field.text?.toString()?.trim().orEmpty()
        // An empty email is valid and also clears any earlier error.
        if (value.isEmpty()) {
            clear(field, errorView)
            return true
        }
        return if (android.util.Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            clear(field, errorView)
            true
        } else {
            showError(field, errorView, field.context.getString(R.string.err_email_invalid))
            false
        }
    }

    fun amount(field: EditText, errorView: TextView?, min: Double = 1.0): Boolean {
        val raw = field.text?.toString()?.trim().orEmpty()
        val value = raw.toDoubleOrNull()
        val ctx = field.context
        return when {
            raw.isEmpty() -> {
                showError(field, errorView, ctx.getString(R.string.err_amount_required))
                false
            }
            value == null || value < min -> {
                showError(field, errorView, ctx.getString(R.string.err_amount_invalid))
                false
            }
            else -> {
                clear(field, errorView)
                true
            }
        }
    }
}
