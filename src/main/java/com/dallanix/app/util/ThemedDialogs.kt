/*
 * Shows a brand-styled confirmation dialog built from a custom inflated layout instead of the
 * stock AlertDialog buttons. Each public entry point ends in the private show, which fills the
 * layout from a ConfirmOptions, wires both buttons, shows the dialog and then sizes its window.
 * The Activity and Fragment overloads first check whether their host can still show UI and return
 * null if not. The Context overload skips that check and always returns a dialog.
 */
package com.dallanix.app.util

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.dallanix.app.R

/**
 * Brand-styled confirmation dialog usable from Activities and Fragments.
 */
object ThemedDialogs {

    /**
     * Holds every value the dialog needs, including the two click callbacks. With only title and
     * message given, the dialog is cancelable, shows both buttons labelled "Confirm" and "Cancel",
     * and both callbacks do nothing.
     */
    data class ConfirmOptions(
            val title: String,
            val message: String,
            val positiveText: String = "Confirm",
            val negativeText: String = "Cancel",
            val cancelable: Boolean = true,
            val showNegative: Boolean = true,
            @DrawableRes val iconRes: Int = R.drawable.ic_lucide_wallet,
            val onPositive: () -> Unit = {},
            val onNegative: () -> Unit = {}
    )

    fun confirm(
            activity: Activity,
            options: ConfirmOptions
    ): AlertDialog? {
        // A finishing or destroyed activity yields null rather than a dialog, so callers must
        // handle a null result.
        if (activity.isFinishing || activity.isDestroyed) return null
        return show(activity, options)
    }

    fun confirm(
            fragment: Fragment,
            options: ConfirmOptions
    ): AlertDialog? {
        // The fragment needs both a context and an added state; if either is missing, nothing is
        // shown and null comes back.
        val ctx = fragment.context ?: return null
        if (!fragment.isAdded) return null
        return show(ctx, options)
    }

    /** Convenience overload that builds the [ConfirmOptions] from individual arguments. */
    fun confirm(
            context: Context,
            title: String,
            message: String,
            positiveText: String = "Confirm",
            negativeText: String = "Cancel",
            cancelable: Boolean = true,
            showNegative: Boolean = true,
            iconRes: Int = R.drawable.ic_lucide_wallet,
            onPositive: () -> Unit = {},
            onNegative: () -> Unit = {}
    ): AlertDialog {
        val options = ConfirmOptions(
                title = title, message = message,
                positiveText = positiveText, negativeText = negativeText,
                cancelable = cancelable, showNegative = showNegative,
                iconRes = iconRes,
                onPositive = onPositive, onNegative = onNegative
        )
        // No lifecycle check happens on this path, which is why the return type is non-null.
        return show(context, options)
    }

    private fun show(context: Context, options: ConfirmOptions): AlertDialog {
        // The view is inflated with no parent because setView attaches it to the dialog; the
        // layout must contain all five ids looked up below.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_confirm_brand, null, false)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvMsg: TextView = view.findViewById(R.id.tvMessage)
        val btnPos: TextView = view.findViewById(R.id.btnPositive)
        val btnNeg: TextView = view.findViewById(R.id.btnNegative)
        val ivIcon: ImageView = view.findViewById(R.id.ivIcon)

        tvTitle.text = options.title
        tvMsg.text = options.message
        btnPos.text = options.positiveText
        btnNeg.text = options.negativeText
        ivIcon.setImageResource(options.iconRes)

        val dialog = AlertDialog.Builder(context)
                .setView(view)
                .setCancelable(options.cancelable)
                .create()

        // A transparent window background lets the layout's own background define the dialog's
        // visible shape.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        if (!options.showNegative) {
            btnNeg.visibility = View.GONE
            // Positive button should fill the row when there is only one option.
            val lp = btnPos.layoutParams
            // Only margin-aware params carry a start margin; other param types are left as they
            // are. Assigning layoutParams again makes the view apply the change.
            if (lp is ViewGroup.MarginLayoutParams) {
                lp.marginStart = 0
                btnPos.layoutParams = lp
            }
        }

        // Each button runs its callback and then dismisses the dialog. Back-press or outside-tap
        // cancellation calls neither callback, because no cancel listener is set.
        btnNeg.setOnClickListener {
            options.onNegative()
            dialog.dismiss()
        }
        btnPos.setOnClickListener {
            options.onPositive()
            dialog.dismiss()
        }

        dialog.show()
        // The width is set only after show(). For example, a 1080-pixel-wide screen gives (1080 ×
        // 0.88).toInt() = 950 pixels, and the height wraps the content.
        val width = (context.resources.displayMetrics.widthPixels * 0.88f).toInt()
        dialog.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        return dialog
    }
}
