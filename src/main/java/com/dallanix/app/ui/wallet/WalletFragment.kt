/*
 * Shows the wallet screen: five tappable tiles that open the deposit, withdraw and history
 * screens, a refresh button, and a balance label. The label is set only by the shared
 * WalletBalance observer, and reload fetches the balance from the server and publishes it there,
 * so the fragment never writes the label itself. Reload runs when the view is created, on every
 * resume and on each refresh tap, in a coroutine tied to the view lifecycle. The nullable binding
 * lives from onCreateView to onDestroyView, and async code rechecks it before using a result.
 */
package com.dallanix.app.ui.wallet

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.databinding.FragmentWalletBinding
import com.dallanix.app.databinding.ItemWalletTileBinding
import com.dallanix.app.ui.main.MainActivity
import com.dallanix.app.util.WalletBalance
import kotlinx.coroutines.launch

class WalletFragment : Fragment() {

    private var _binding: FragmentWalletBinding? = null
    /**
     * Throws if read outside the onCreateView to onDestroyView window, which is why the async
     * paths read _binding instead.
     */
    private val binding get() = _binding!!
    private val prefs get() = DallaNixApp.instance.prefs

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWalletBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupTile(binding.tileDeposit, R.drawable.ic_lucide_plus, "Deposit",
            "Add money to wallet", "#DCFCE7", "#16A34A") {
            startActivity(Intent(requireContext(), DepositActivity::class.java))
        }
        setupTile(binding.tileWithdraw, R.drawable.ic_lucide_arrow_up, "Withdraw",
            "Withdraw your winnings", "#FEE2E2", "#EF4444") {
            startActivity(Intent(requireContext(), WithdrawActivity::class.java))
        }
        // HistoryActivity picks its list from EXTRA_TYPE, which these three tiles set to "tx",
        // "deposit" or "withdraw".
        setupTile(binding.tileTx, R.drawable.ic_lucide_history, "Transaction History",
            "All credits & debits", "#FCE8EC", "#C27580") {
            startActivity(Intent(requireContext(), HistoryActivity::class.java)
                .putExtra(HistoryActivity.EXTRA_TYPE, "tx"))
        }
        setupTile(binding.tileDepHist, R.drawable.ic_lucide_credit_card, "Deposit History",
            "Track your deposits", "#FCE8EC", "#C27580") {
            startActivity(Intent(requireContext(), HistoryActivity::class.java)
                .putExtra(HistoryActivity.EXTRA_TYPE, "deposit"))
        }
        setupTile(binding.tileWdHist, R.drawable.ic_lucide_wallet_cards, "Withdrawal History",
            "Track your withdrawals", "#FCE8EC", "#C27580") {
            startActivity(Intent(requireContext(), HistoryActivity::class.java)
                .putExtra(HistoryActivity.EXTRA_TYPE, "withdraw"))
        }

        binding.btnWalletRefresh.isClickable = true
        binding.btnWalletRefresh.isFocusable = true
        binding.btnWalletRefresh.setOnClickListener {
            // Cancelling the running animation and resetting rotation to 0 makes rapid taps
            // restart one clean full turn instead of stacking rotations.
            it.animate().cancel()
            it.rotation = 0f
            it.animate().rotationBy(360f).setDuration(550).start()
            reload(showFeedback = true)
        }
        // Always show the latest shared wallet balance
        WalletBalance.observe(viewLifecycleOwner) { clean ->
            _binding?.tvWalletBalance?.text = WalletBalance.formatRupee(clean)
        }

        // Fetches without a toast; onResume also calls reload, so a fresh screen can send two
        // requests.
        reload(showFeedback = false)
    }

    private fun setupTile(
        tile: ItemWalletTileBinding,
        iconRes: Int,
        title: String,
        sub: String,
        iconBgHex: String,
        iconFgHex: String,
        click: () -> Unit
    ) {
        // Color.parseColor throws IllegalArgumentException on a malformed hex string, so every
        // tile color passed in must be a valid "#RRGGBB" value.
        val bg = Color.parseColor(iconBgHex)
        val fg = Color.parseColor(iconFgHex)

        tile.ivTileIcon.setImageResource(iconRes)
        tile.ivTileIcon.setColorFilter(fg)
        tile.flTileIcon.background = GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            // Converts 12dp to pixels, so at density 3.0 the corner radius is 36px.
            cornerRadius = 12 * resources.displayMetrics.density
            setColor(bg)
        }
        tile.tvTileTitle.text = title
        tile.tvTileSub.text = sub

        tile.root.setOnClickListener { click() }
    }

    /**
     * Pull the latest balance from the server and publish it.
     * @param showFeedback when true, shows a toast.
     */
    fun reload(showFeedback: Boolean = false) {
        // Returns before reading viewLifecycleOwner, which throws when the fragment has no view.
        if (_binding == null || !isAdded) return
        viewLifecycleOwner.lifecycleScope.launch {
            // Rechecked because the fragment state may change between launch and the coroutine's
            // start.
            if (_binding == null || !isAdded) return@launch
            try {
                val api = RetrofitClient.api(prefs)
                val res = api.walletBalance()
                // The view may be gone by the time the request returns; returning skips publishing
                // and any toast.
                if (_binding == null) return@launch
                // Publishes only when the HTTP call succeeds and the body's success flag is true;
                // a null formattedBalance is passed to publish as is.
                if (res.isSuccessful && res.body()?.success == true) {
                    WalletBalance.publish(res.body()?.data?.formattedBalance)
                    if (showFeedback && isAdded) {
                        Toast.makeText(requireContext(), "Balance updated", Toast.LENGTH_SHORT).show()
                    }
                } else if (res.code() == 401) {
                    (activity as? MainActivity)?.forceLogout()
                } else if (showFeedback && isAdded) {
                    // The server's message is shown if present, otherwise a generic "Refresh
                    // failed".
                    Toast.makeText(
                        requireContext(),
                        res.body()?.message ?: "Refresh failed",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (_: Exception) {
                // Exceptions are swallowed, and the user sees a toast only for a manual refresh.
                if (showFeedback && isAdded) {
                    Toast.makeText(requireContext(), R.string.network_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        reload(showFeedback = false)
    }

    /**
     * Dropping the binding releases view references; the observer and reload check _binding for
     * null after this.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }
}
