package com.dallanix.app.start

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Runs the app under Robolectric the way a device would: it launches an activity, lets the main
 * looper and the network run, starts every activity the app asks for (its own; others are only
 * reported), and taps, types and goes back on the screen on top. Used by the start and the tests.
 */
class AppDriver(private val out: (String) -> Unit = {}) {

    private val stack = ArrayList<ActivityController<out Activity>>()
    private var lastToast: CharSequence? = null
    private var lastDialog: Dialog? = null

    /** Intents for other apps (WhatsApp, dialer, share sheet, installer), in order. */
    val external = ArrayList<Intent>()

    val top: Activity get() = stack.last().get()

    fun launch(cls: Class<out Activity>): AppDriver {
        start(Intent(RuntimeEnvironment.getApplication(), cls))
        return settle()
    }

    /** Lets the app run: main looper, delayed posts and background calls, then follows intents. */
    fun settle(rounds: Int = 30): AppDriver {
        repeat(rounds) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            stack.lastOrNull()?.get()?.window?.decorView?.let(::computeScrolls)
            Thread.sleep(15)
            follow()
            report()
        }
        return this
    }

    /** Robolectric never draws, so slides driven from draw (the drawer's) are moved on here. */
    private fun computeScrolls(v: View) {
        v.computeScroll()
        if (v is ViewGroup) for (i in 0 until v.childCount) computeScrolls(v.getChildAt(i))
    }

    private fun follow() {
        while (true) {
            val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break
            val cls = intent.component?.className
                ?.takeIf { it.startsWith(RuntimeEnvironment.getApplication().packageName) }
            if (cls == null) {
                external += intent
                out("-> external: ${intent.action} ${intent.dataString ?: ""} ${intent.extras?.keySet()?.toList() ?: ""}")
                continue
            }
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                stack.toList().forEach { it.pause().stop().destroy() }
                stack.clear()
            }
            start(intent)
        }
        dropFinished()
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        stack.lastOrNull()?.takeIf { !it.get().isFinishing }?.pause()?.stop()
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        stack += Robolectric.buildActivity(cls, intent).setup()
    }

    private fun dropFinished() {
        var changed = false
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            stack.removeAt(stack.size - 1).pause().stop().destroy()
            changed = true
        }
        stack.removeAll { c -> c.get().isFinishing.also { if (it) c.destroy() } }
        if (changed) stack.lastOrNull()?.restart()?.resume()
    }

    private var lastScreen = ""

    private fun report() {
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast != null && toast != lastToast) {
            lastToast = toast
            out("-> toast: $toast")
        }
        val screen = describe()
        if (screen != lastScreen) {
            lastScreen = screen
            out(screen)
        }
    }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

    fun describe(): String {
        if (stack.isEmpty()) return "== (no screen) =="
        val sb = StringBuilder("== ${top.javaClass.simpleName} ==\n")
        texts(top.window.decorView).forEach { sb.append("  ").append(it).append('\n') }
        dialog()?.let { d ->
            sb.append("  [dialog]\n")
            texts(d.window!!.decorView).forEach { sb.append("    ").append(it).append('\n') }
        }
        return sb.toString().trimEnd()
    }

    /** The visible texts of a view tree, in order; fields show their hint when empty. */
    fun texts(root: View): List<String> {
        val list = ArrayList<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is EditText) {
                list += "[${v.text.ifEmpty { v.hint ?: "" }}]"
            } else if (v is TextView && !v.text.isNullOrBlank()) {
                list += if (v.isClickable) "<${v.text}>" else v.text.toString()
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return list
    }

    private fun roots(): List<View> = listOfNotNull(dialog()?.window?.decorView, top.window.decorView)

    /** Like [find], scrolling lists (RecyclerView) through their rows when TEXT is not on screen. */
    private fun findScrolling(text: String): View? = find(text) ?: roots().flatMap { lists(it) }.firstNotNullOfOrNull { rv ->
        (0 until (rv.adapter?.itemCount ?: 0)).firstNotNullOfOrNull {
            rv.scrollToPosition(it)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            find(text)
        }
    }

    private fun lists(v: View): List<RecyclerView> = if (!v.isShown) emptyList() else
        (if (v is RecyclerView) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { lists(v.getChildAt(it)) } else emptyList())

    fun find(text: String): View? {
        for (root in roots()) {
            val hit = findIn(root) { v -> v is TextView && (v.text.toString().trim().equals(text, true)) }
                ?: findIn(root) { v -> v is TextView && v.text.toString().contains(text, true) }
                ?: findIn(root) { v -> v.contentDescription?.toString().equals(text, true) }
                ?: findIn(root) { v -> v.id != View.NO_ID && idName(v) == text }
            if (hit != null) return hit
        }
        return null
    }

    private fun idName(v: View): String? =
        try { v.resources.getResourceEntryName(v.id) } catch (e: Exception) { null }

    private fun findIn(v: View, test: (View) -> Boolean): View? {
        if (!v.isShown) return null
        if (test(v)) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) findIn(v.getChildAt(i), test)?.let { return it }
        return null
    }

    /** Clicks the view with this text (or id name), or the nearest clickable view holding it. */
    fun tap(text: String): AppDriver {
        var v: View? = waitFor { findScrolling(text) } ?: error("no view '$text' on ${describe()}")
        while (v != null && !v.isClickable) v = v.parent as? View
        (v ?: error("'$text' is not clickable")).performClick()
        return settle()
    }

    /** Types into the field with this id name or hint. */
    fun type(field: String, value: String): AppDriver {
        val v = waitFor { roots().firstNotNullOfOrNull { r ->
            findIn(r) { it is EditText && (idName(it) == field || it.hint?.toString().equals(field, true)) }
        } } as? EditText ?: error("no field '$field' on ${describe()}")
        v.setText(value)
        return settle(2)
    }

    /** What [get] finds, letting the app run a little longer (a slow network) while it finds nothing. */
    private fun <T> waitFor(get: () -> T?): T? {
        repeat(20) { get()?.let { return it }; settle(10) }
        return get()
    }

    fun back(): AppDriver {
        val d = dialog()
        if (d != null) d.dismiss() else (top as ComponentActivity).onBackPressedDispatcher.onBackPressed()
        return settle()
    }

    /** Closes every screen, so nothing they started runs on after a test. */
    fun close() {
        stack.asReversed().forEach { it.pause().stop().destroy() }
        stack.clear()
    }

    fun shows(text: String): Boolean = find(text) != null
}
