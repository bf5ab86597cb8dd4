/*
 * Runs a support chat screen that talks to the backend through RetrofitClient, with only text
 * sending enabled. While the view is at least STARTED, it opens or resumes a chat with
 * supportStart and then polls for new messages every 2.5 seconds, passing adapter.lastId() with
 * the chat id. Sent messages are appended as soon as the server echoes them back. Contact details
 * load once in the background and feed the WhatsApp and call buttons. A 401 from start, poll or
 * send hands control to MainActivity.forceLogout.
 */
package com.dallanix.app.ui.support

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.databinding.FragmentSupportBinding
import com.dallanix.app.ui.content.ContactActivity
import com.dallanix.app.ui.main.MainActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Support chat screen with text send only; attachment and voice controls are hidden.
 */
class SupportFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window, so async code that may finish late reads _binding instead.
     */
    private var _binding: FragmentSupportBinding? = null
    private val binding get() = _binding!!
    private val prefs: AppPrefs get() = DallaNixApp.instance.prefs

    /**
     * Zero means no chat session yet; poll returns at once and send refuses to post until
     * supportStart yields a positive id.
     */
    private var chatId = 0
    private val adapter = ChatAdapter()
    /**
     * Both numbers stay empty until loadContact succeeds, and stay empty if it fails, so the
     * buttons fall back to ContactActivity.
     */
    private var whatsapp = ""
    private var callNumber = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.btnAttach.isVisible = false
        binding.btnMic.isVisible = false
        binding.layoutImagePreview.isVisible = false
        binding.layoutRecordingBar.isVisible = false

        // stackFromEnd keeps a short conversation pinned to the bottom, next to the input box.
        binding.rvChat.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.rvChat.adapter = adapter
        binding.btnSend.setOnClickListener { send() }
        binding.btnRefreshChat.setOnClickListener { startAndPoll(true) }
        binding.etMessage.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) { send(); true } else false
        }
        binding.btnOpenWhatsApp.setOnClickListener { openWhatsApp() }
        binding.btnCall.setOnClickListener { openCall() }

        // repeatOnLifecycle cancels this block when the view drops below STARTED and reruns it on
        // return, so polling stops in the background and each return reloads the chat from
        // scratch.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                startAndPoll(true)
                while (isActive) {
                    delay(2500)
                    poll()
                }
            }
        }
        loadContact()
    }

    private fun loadContact() {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val res = RetrofitClient.api(prefs).contactInfo()
                val data = res.body()?.data
                whatsapp = data?.whatsapp ?: ""
                // A null or blank call number falls back to the WhatsApp number, e.g. call "" with
                // whatsapp "123" gives callNumber "123".
                callNumber = data?.call?.ifBlank { whatsapp } ?: whatsapp
            } catch (_: Exception) { }
        }
    }

    fun startAndPoll(force: Boolean) {
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val res = RetrofitClient.api(prefs).supportStart()
                if (res.code() == 401) {
                    (activity as? MainActivity)?.forceLogout()
                    return@launch
                }
                val data = res.body()?.data
                // The elvis binds tighter than the comparison, so this is (chatId ?: 0) > 0, and a
                // positive result guarantees data is non-null for the !!.
                if (data?.chatId ?: 0 > 0) chatId = data!!.chatId
                // Clearing first makes the following poll take the setAll branch, using the cursor
                // of an empty adapter.
                if (force) adapter.setAll(emptyList())
                poll()
            } catch (_: Exception) {
                // The view may already be destroyed when the request fails, so the error is shown
                // only if a binding still exists.
                _binding?.tvChatEmpty?.apply {
                    isVisible = true
                    text = getString(R.string.network_error)
                }
            }
        }
    }

    suspend fun poll() {
        if (chatId <= 0) return
        try {
            val res = RetrofitClient.api(prefs).supportPoll(chatId, adapter.lastId())
            if (res.code() == 401) {
                (activity as? MainActivity)?.forceLogout()
                return
            }
            // A body that is missing or has no data ends the poll silently, leaving the list
            // unchanged.
            val data = res.body()?.data ?: return
            val msgs = data.messages ?: emptyList()
            // An empty adapter is filled wholesale; otherwise only the messages returned after
            // lastId are appended.
            if (adapter.itemCount == 0) adapter.setAll(msgs) else adapter.append(msgs)
            val b = _binding ?: return
            b.tvChatEmpty.isVisible = adapter.itemCount == 0
            b.tvAgentStatus.text = if (data.agentTyping) "Support is typing…" else "Online · typically replies instantly"
            // Scrolls only when something arrived, so an idle poll does not yank the user back
            // down while reading older messages.
            if (msgs.isNotEmpty()) b.rvChat.scrollToPosition(adapter.itemCount - 1)
        } catch (_: Exception) { }
    }

    private fun send() {
        val text = binding.etMessage.text?.toString()?.trim().orEmpty()
        if (text.isBlank()) return
        // Without a session it starts one without clearing the list and asks the user to resend,
        // keeping the typed text in the box.
        if (chatId <= 0) {
            startAndPoll(false)
            Toast.makeText(requireContext(), "Connecting… try again", Toast.LENGTH_SHORT).show()
            return
        }
        // The input is cleared before the request; the trimmed text captured above is what gets
        // sent.
        binding.etMessage.setText("")
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val res = RetrofitClient.api(prefs).supportSend(chatId, text)
                val body = res.body()
                val msg = body?.data?.message
                // Only a successful response carrying success == true and a message object counts
                // as sent; anything else is a 401 logout or a toast.
                if (res.isSuccessful && body?.success == true && msg != null) {
                    adapter.append(listOf(msg))
                    binding.rvChat.scrollToPosition(adapter.itemCount - 1)
                    binding.tvChatEmpty.isVisible = false
                } else if (res.code() == 401) {
                    (activity as? MainActivity)?.forceLogout()
                } else {
                    Toast.makeText(requireContext(), body?.message ?: "Send failed", Toast.LENGTH_SHORT).show()
                }
            } catch (_: Exception) {
                Toast.makeText(requireContext(), R.string.network_error, Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun openWhatsApp() {
        // Only digits are kept, so "+1 555-0100" becomes "15550100" for the wa.me link.
        val num = whatsapp.filter { it.isDigit() }
        if (num.isBlank()) {
            startActivity(Intent(requireContext(), ContactActivity::class.java))
            return
        }
        // A failure to launch, such as no app able to open the link, is swallowed without
        // feedback.
        try { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$num"))) } catch (_: Exception) { }
    }

    private fun openCall() {
        val num = callNumber.filter { it.isDigit() }
        if (num.isBlank()) {
            startActivity(Intent(requireContext(), ContactActivity::class.java))
            return
        }
        // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
        // call.
        try { startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$num"))) } catch (_: Exception) { }
    }

    override fun onDestroyView() {
        // Dropping the binding here releases the view hierarchy; coroutines in the view lifecycle
        // scope are cancelled with it.
        _binding = null
        super.onDestroyView()
    }
}
