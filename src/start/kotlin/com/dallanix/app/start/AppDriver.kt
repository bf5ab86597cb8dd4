package com.dallanix.app.start

import android.app.Activity
import android.app.Dialog
import android.app.LocaleManager
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.biometrics.BiometricPrompt
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.push.DallaNixFirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowBiometricPrompt
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Runs the app under Robolectric the way a device would: it launches an activity, lets the main
 * looper and the network run, starts every activity the app asks for (its own; others are only
 * reported), answers its permission requests as they stand (Allow when granted, else Deny),
 * applies the language it picks for itself, and taps, types and goes back on the screen on top.
 * Used by the start and the tests.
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
            followLocales()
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
            if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) { answer(intent); continue }
            if (cls == null) {
                external += intent
                out("-> external: ${intent.action} ${intent.dataString ?: ""} ${intent.extras?.keySet()?.toList() ?: ""}")
                continue
            }
            if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
                stack.toList().forEach { it.down(destroy = true) }
                stack.clear()
            }
            start(intent)
        }
        dropFinished()
    }

    @Suppress("UNCHECKED_CAST")
    private fun start(intent: Intent) {
        stack.lastOrNull()?.takeIf { !it.get().isFinishing }?.down()
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        stack += Robolectric.buildActivity(cls, intent).setup()
    }

    /** Pauses, stops and (when asked) destroys a screen, skipping the steps it has already taken. */
    private fun ActivityController<out Activity>.down(destroy: Boolean = false) {
        val state = (get() as LifecycleOwner).lifecycle.currentState
        if (state.isAtLeast(Lifecycle.State.RESUMED)) pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) stop()
        if (destroy && state != Lifecycle.State.DESTROYED) destroy()
    }

    private fun dropFinished() {
        relaunched.entries.removeAll { (old, now) -> old.isFinishing.also { if (it) now.finish() } }
        var changed = false
        while (stack.isNotEmpty() && stack.last().get().isFinishing) {
            stack.removeAt(stack.size - 1).down(destroy = true)
            changed = true
        }
        stack.removeAll { c -> c.get().isFinishing.also { if (it) c.down(destroy = true) } }
        if (changed) stack.lastOrNull()?.restart()?.resume()
    }

    /** Denials so far of each permission, as the system counts them. */
    private val denials = HashMap<String, Int>()

    /**
     * The system's permission dialog: answers as each permission stands, Allow when granted, else Deny.
     * After one denial the system offers a rationale; after two it no longer asks.
     */
    private fun answer(ask: Intent) {
        val names = ask.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)!!
        val results = names.map { top.checkSelfPermission(it) }.toIntArray()
        names.forEachIndexed { i, n ->
            if (results[i] == PackageManager.PERMISSION_DENIED) shadowOf(top.packageManager)
                .setShouldShowRequestPermissionRationale(n, denials.merge(n, 1, Int::plus) == 1)
        }
        out("-> permission ${names.joinToString()}: " + if (PackageManager.PERMISSION_DENIED in results) "Deny" else "Allow")
        shadowOf(top).receiveResult(ask, Activity.RESULT_OK, Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results))
    }

    private val systemLocale = RuntimeEnvironment.getApplication().resources.configuration.locales[0]
    private var appLocales = LocaleList.getEmptyLocaleList()

    /** Screens recreated for a new language, by their old instance: finishing that finishes them, as on a device. */
    private val relaunched = HashMap<Activity, Activity>()

    /** The system's part of a per-app language: applies the app's locales and recreates its screens. */
    private fun followLocales() {
        val wanted = RuntimeEnvironment.getApplication().getSystemService(LocaleManager::class.java).applicationLocales
        if (wanted == appLocales) return
        appLocales = wanted
        val l = if (wanted.isEmpty) systemLocale else wanted[0]
        RuntimeEnvironment.setQualifiers("+" + l.language + if (l.country.isEmpty()) "" else "-r" + l.country)
        for (c in stack) {
            val old = c.get()
            c.configurationChange(RuntimeEnvironment.getApplication().resources.configuration)
            if (c.get() !== old) relaunched[old] = c.visible().get()
        }
    }

    /** The notifications the app has posted, in order. */
    val notifications = LinkedHashSet<Notification>()

    private var lastScreen = ""

    private fun report() {
        val toast = ShadowToast.getTextOfLatestToast()
        if (toast != null && toast != lastToast) {
            lastToast = toast
            out("-> toast: $toast")
        }
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager::class.java)).allNotifications
            .filter { notifications.add(it) }.forEach {
            out("-> notification: ${it.extras.getCharSequence(Notification.EXTRA_TITLE)} / ${it.extras.getCharSequence(Notification.EXTRA_TEXT)}")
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
        ShadowBiometricPrompt.getCurrentPrompt()?.let { sb.append("  [fingerprint prompt] ${it.title}\n") }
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
        // The back key reaches onBackPressed, which an activity may override, then the dispatcher.
        @Suppress("DEPRECATION")
        if (d != null) d.dismiss() else top.onBackPressed()
        return settle()
    }

    /** Home, then the app's icon: the screen on top stops and comes back, and the process with it. */
    fun home(): AppDriver {
        stack.last().down()
        settle()
        stack.last().restart().resume()
        return settle()
    }

    /** The fingerprint sensor (Robolectric's biometric support) answers the open prompt: a match, or cancelled. */
    fun finger(ok: Boolean = true): AppDriver {
        if (ok) ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully()
        else ShadowBiometricPrompt.authenticateCurrentSessionWithError(BiometricPrompt.BIOMETRIC_ERROR_USER_CANCELED, "Cancelled")
        return settle()
    }

    /** FCM: hands the app's messaging service a message with this data, as FCM delivers it. */
    fun push(vararg data: Pair<String, String>): AppDriver {
        Robolectric.buildService(DallaNixFirebaseMessagingService::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("dallanix@fcm.googleapis.com").setData(mapOf(*data)).build())
        return settle()
    }

    /** Closes every screen, so nothing they started runs on after a test. */
    fun close() {
        stack.asReversed().forEach { it.down(destroy = true) }
        stack.clear()
    }

    fun shows(text: String): Boolean = find(text) != null
}
