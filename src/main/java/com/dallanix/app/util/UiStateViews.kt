/*
 * Inflates and fills shared empty, error and skeleton state layouts, and switches visibility among
 * them and the screen's content. A caller inflates a state view, binds text and an action to it,
 * and then calls showOnly to pick which view is visible. errorCopy turns a Retrofit response or a
 * throwable into a title and body pair, and bindHttpError feeds that pair into bindError. Every
 * view lookup is null-safe, so a layout without one of the ids silently skips that field.
 */
package com.dallanix.app.util

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.dallanix.app.R
import com.dallanix.app.DallaNixApp

import retrofit2.Response

/**
 * Helpers that render & wire inflated state layouts.
 *
 *   val root = UiStateViews.inflateEmpty(container)
 *   UiStateViews.bindEmpty(root, title, body, "Refresh") { vm.reload() }
 */
object UiStateViews {

    /**
     * Inflating with attachToRoot false uses the parent only for context and layout params; the
     * caller still has to add the returned view.
     */
    fun inflateEmpty(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.view_state_empty, parent, false)

    fun inflateError(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.view_state_error, parent, false)

    fun inflateSkeleton(parent: ViewGroup): View =
        LayoutInflater.from(parent.context).inflate(R.layout.view_state_skeleton, parent, false)

    fun bindEmpty(
        root: View,
        title: CharSequence,
        body: CharSequence,
        actionLabel: CharSequence? = null,
        onAction: (() -> Unit)? = null,
        icon: String = "📭"
    ) {
        root.findViewById<TextView?>(R.id.tvStateIcon)?.text = icon
        root.findViewById<TextView?>(R.id.tvStateTitle)?.text = title
        root.findViewById<TextView?>(R.id.tvStateBody)?.text = body
        val btn = root.findViewById<TextView?>(R.id.btnStateAction)
        // The button shows only when both a label and a callback are supplied. A label without a
        // callback still hides it.
        if (actionLabel != null && onAction != null) {
            btn?.visibility = View.VISIBLE
            btn?.text = actionLabel
            btn?.setOnClickListener { onAction() }
        } else {
            btn?.visibility = View.GONE
        }
    }

    fun bindError(
        root: View,
        title: CharSequence? = null,
        body: CharSequence? = null,
        onRetry: (() -> Unit)? = null
    ) {
        // A null title or body falls back to the default error string resources.
        root.findViewById<TextView?>(R.id.tvStateTitle)?.text =
            title ?: root.context.getString(R.string.error_default_title)
        root.findViewById<TextView?>(R.id.tvStateBody)?.text =
            body ?: root.context.getString(R.string.error_default_body)
        // A listener is set even when onRetry is null, so a tap then does nothing; the button's
        // visibility is not changed here.
        root.findViewById<TextView?>(R.id.btnStateAction)?.setOnClickListener { onRetry?.invoke() }
    }

    /**
     * Inspect a Retrofit response / throwable and return a humanised
     * (title, body) pair.
     */
    fun errorCopy(
        context: Context,
        res: Response<*>? = null,
        throwable: Throwable? = null
    ): Pair<String, String> {
        // A throwable takes priority over any response. Any throwable is reported as a network
        // error, whatever res holds.
        if (throwable != null) {
            // Any exception while reading the stored base URL becomes an empty string, which
            // selects the message that names no server.
            val baseUrl = try {
                DallaNixApp.instance.prefs.baseUrl
            } catch (_: Exception) { "" }
            val body = if (!baseUrl.isNullOrBlank())
                context.getString(R.string.network_error_with_server, baseUrl)
            else
                context.getString(R.string.network_error)
            return context.getString(R.string.error_network_title) to body
        }
        // A null response counts as code 0 and reaches the same network-error copy as the
        // throwable branch.
        val code = res?.code() ?: 0
        // The checks run in order: 401, then 500–599, then 404, then 0. For example, 503 gives the
        // server copy, and 403 falls through to the default copy.
        return when {
            code == 401 -> context.getString(R.string.session_expired_title) to
                           context.getString(R.string.session_expired_body)
            code in 500..599 -> context.getString(R.string.error_server_title) to
                                context.getString(R.string.error_server_body)
            code == 404 -> context.getString(R.string.error_default_title) to
                           "This content is not available."
            code == 0 -> {
                val baseUrl = try {
                    DallaNixApp.instance.prefs.baseUrl
                } catch (_: Exception) { "" }
                val body = if (!baseUrl.isNullOrBlank())
                    context.getString(R.string.network_error_with_server, baseUrl)
                else
                    context.getString(R.string.network_error)
                context.getString(R.string.error_network_title) to body
            }
            else -> context.getString(R.string.error_default_title) to
                    context.getString(R.string.error_default_body)
        }
    }

    /**
     * Binds the error state for a failed request. The body copy is
     * overridden with an explicit `apiMessage` only when it is non-blank;
     * otherwise it falls back to the `errorCopy()` output.
     */
    fun bindHttpError(
        root: View,
        res: Response<*>? = null,
        throwable: Throwable? = null,
        apiMessage: String? = null,
        onRetry: (() -> Unit)? = null
    ) {
        val (title, body) = errorCopy(root.context, res, throwable)
        // A blank apiMessage such as "  " becomes null through ifBlank, so the errorCopy body is
        // used. A non-blank apiMessage replaces only the body, and the computed title stays.
        bindError(root, title, apiMessage?.ifBlank { null } ?: body, onRetry)
    }

    /**
     * Toggle between the content / empty / error / skeleton wrappers so only
     * one is ever visible. Use this in observer callbacks to keep handlers
     * tight:
     *
     *   when {
     *     isLoading -> UiStateViews.showOnly(content, empty, error, skeleton, Which.SKELETON)
     *     items.isEmpty() -> UiStateViews.showOnly(content, empty, error, skeleton, Which.EMPTY)
     *     else -> UiStateViews.showOnly(content, empty, error, skeleton, Which.CONTENT)
     *   }
     */
    enum class Which { CONTENT, EMPTY, ERROR, SKELETON }

    /**
     * Null views are skipped. For example, ERROR makes the error view VISIBLE and sets the others
     * to GONE, so hidden views take no layout space.
     */
    fun showOnly(
        content: View?,
        empty: View?,
        error: View?,
        skeleton: View?,
        which: Which
    ) {
        content?.visibility = if (which == Which.CONTENT) View.VISIBLE else View.GONE
        empty?.visibility = if (which == Which.EMPTY) View.VISIBLE else View.GONE
        error?.visibility = if (which == Which.ERROR) View.VISIBLE else View.GONE
        skeleton?.visibility = if (which == Which.SKELETON) View.VISIBLE else View.GONE
    }
}
