/*
 * Shows the signed-in user's profile screen. Name, mobile and wallet balance first come from
 * prefs, then a profileMe request refreshes them and fills the totals and loyalty progress.
 * onViewCreated sets up the menu tiles, subscribes tvBal to WalletBalance updates and starts the
 * fetch, and onResume repeats the local bind and fetch, so the first showing fetches twice. Every
 * method shares the nullable _binding, which is cleared in onDestroyView. A 401 reply hands
 * control to MainActivity.forceLogout.
 */
package com.dallanix.app.ui.profile

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.FragmentProfileBinding
import com.dallanix.app.databinding.ItemWalletTileBinding
import com.dallanix.app.ui.account.BankDetailsActivity
import com.dallanix.app.ui.content.ReferralActivity
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.ui.system.AppUpdateActivity
import com.dallanix.app.util.WalletBalance
import kotlinx.coroutines.launch

class ProfileFragment : Fragment() {
    private var _binding: FragmentProfileBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!
    private val prefs get() = DallaNixApp.instance.prefs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        bindLocal()
        setupTiles()
        // Tied to viewLifecycleOwner, and goes through _binding so an update that arrives after
        // the view is gone does nothing.
        WalletBalance.observe(viewLifecycleOwner) { _binding?.tvBal?.text = WalletBalance.formatRupee(it) }
        loadProfile()
    }

    private fun setupTiles() {
        // Each tile takes a light background hex and a darker tint hex; Refer & Earn and Logout
        // are the only tiles with their own pair.
        setupTile(binding.tileEdit, R.drawable.ic_lucide_pen, getString(R.string.edit_profile), getString(R.string.account_details), "#FCE8EC", "#C27580") {
            startActivity(Intent(requireContext(), EditProfileActivity::class.java))
        }
        setupTile(binding.tileBank, R.drawable.ic_lucide_credit_card, getString(R.string.bank_details), "Account, UPI", "#FCE8EC", "#C27580") {
            startActivity(Intent(requireContext(), BankDetailsActivity::class.java))
        }
        setupTile(binding.tileMpin, R.drawable.ic_lucide_lock, getString(R.string.change_mpin), getString(R.string.hint_mpin), "#FCE8EC", "#C27580") {
            startActivity(Intent(requireContext(), ChangeMpinActivity::class.java))
        }
        setupTile(binding.tileAppLock, R.drawable.ic_lucide_fingerprint, getString(R.string.app_lock), getString(R.string.unlock_biometric), "#FCE8EC", "#C27580") {
            startActivity(Intent(requireContext(), AppLockActivity::class.java))
        }
        setupTile(binding.tileNotif, R.drawable.ic_lucide_bell, getString(R.string.notifications), getString(R.string.push_notifications), "#FCE8EC", "#C27580") {
            startActivity(Intent(requireContext(), NotificationsActivity::class.java))
        }
        setupTile(binding.tileRefer, R.drawable.ic_lucide_share, "Refer & Earn", "Lifetime 2% commission", "#DCFCE7", "#16A34A") {
            startActivity(Intent(requireContext(), ReferralActivity::class.java))
        }

        setupTile(binding.tileAppUpdate, R.drawable.ic_lucide_refresh, "Check Updates", "Version & APK releases", "#FCE8EC", "#C27580") {
            startActivity(Intent(requireContext(), AppUpdateActivity::class.java))
        }

        // LOGOUT
        setupTile(binding.tileLogout, R.drawable.ic_lucide_logout, getString(R.string.logout), getString(R.string.logout), "#FEE2E2", "#EF4444") {
            (activity as? MainActivity)?.forceLogout()
        }
        // Set after setupTile because setupTile changes only the text, not its colour.
        binding.tileLogout.tvTileTitle.setTextColor(Color.parseColor("#DC2626"))
    }

    private fun setupTile(tile: ItemWalletTileBinding, icon: Int, title: String, sub: String, bgColor: String, iconColor: String, onClick: () -> Unit) {
        tile.ivTileIcon.setImageResource(icon)
        // Color.parseColor throws IllegalArgumentException on a malformed string, so callers must
        // pass a valid hex like "#RRGGBB".
        tile.ivTileIcon.setColorFilter(Color.parseColor(iconColor))
        tile.flTileIcon.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Converts 12dp to pixels; at density 3.0 the radius is 36px.
            cornerRadius = 12f * resources.displayMetrics.density
            setColor(Color.parseColor(bgColor))
        }
        tile.tvTileTitle.text = title
        tile.tvTileSub.text = sub
        tile.root.setOnClickListener { onClick() }
    }

    private fun bindLocal() {
        // Null and blank names both become "User", the same fallback loadProfile uses.
        val name = (prefs.userName ?: "User").ifBlank { "User" }
        val mobile = prefs.userMobile ?: ""
        binding.tvName.text = name
        binding.tvMobile.text = mobile
        binding.tvBal.text = WalletBalance.formatRupee(WalletBalance.current(prefs))
    }

    private fun loadProfile() {
        // The fragment's lifecycleScope can outlive the view, and the empty catch swallows any
        // exception from the network or view access, leaving the cached values on screen.
        lifecycleScope.launch {
            try {
                val response = RetrofitClient.api(prefs).profileMe()
                // Checked before reading the body, so a 401 logs out without touching the views.
                if (response.code() == 401) {
                    (activity as? MainActivity)?.forceLogout()
                    return@launch
                }
                response.body()?.data?.let { d ->
                    d.user?.let { u ->
                        val name = if (!u.name.isNullOrBlank()) u.name else "User"
                        binding.tvName.text = name
                        binding.tvMobile.text = u.mobile ?: ""
                        binding.tvUserId.text = "#${u.id}"
                        prefs.userName = name
                        prefs.userMobile = u.mobile
                    }
                    // Publishing reaches tvBal through the observer registered in onViewCreated,
                    // not directly.
                    d.formattedBalance?.let { WalletBalance.publish(it) }
                    // Prefers the server's formatted string, otherwise truncates the raw total,
                    // e.g. 1234.9 shows as ₹1234.
                    binding.tvWon.text = "₹${d.formattedTotalWon ?: d.totalWon.toInt()}"
                    binding.tvSpend.text = "₹${d.formattedTotalSpend ?: d.totalSpend.toInt()}"
                    d.loyalty?.let { l ->
                        binding.tvLevel.text = "Next level: ${l.nextLevel ?: "Silver"}"
                        binding.tvToGo.text = "To go: ₹${l.formattedToGo ?: l.toGo.toInt()}"
                        // Scales the percentage to 0–1000 for finer steps: 45.67 gives 456, and
                        // anything above 100 is clamped to 1000.
                        binding.progressLevel.progress = ((l.progressPct * 10).toInt()).coerceIn(0, 1000)
                    }
                }
            } catch (_: Exception) {}
        }
    }

    /**
     * Public and checks _binding first, so calling it while no view exists is a no-op.
     */
    fun reload() { if (_binding == null) return; bindLocal(); loadProfile() }
    override fun onResume() { super.onResume(); reload() }
    /**
     * Drops the binding so the view tree can be collected; binding throws after this.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
