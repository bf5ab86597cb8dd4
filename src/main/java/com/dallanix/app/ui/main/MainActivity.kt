/*
 * Hosts the logged-in shell: it sends users without a session to login, then shows one fragment at
 * a time in fragmentContainer and keeps the header, drawer rows and bottom tabs showing the same
 * selection. selectTab and openProfile are the only paths that change activeTab and
 * activeDrawerKey; each repaints the tabs, rebinds the drawer list and then swaps the fragment
 * synchronously. The wallet balance goes from the network call through WalletBalance.publish to an
 * observer that writes the header and drawer text. Refreshes come from resume, the refresh button,
 * wallet-change events and a poller. Back presses close the drawer first, then return to Home,
 * then ask to exit.
 */
package com.dallanix.app.ui.main

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.DrawableRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dallanix.app.R
import com.dallanix.app.DallaNixApp
import com.dallanix.app.data.api.RetrofitClient
import com.dallanix.app.data.prefs.AppPrefs
import com.dallanix.app.databinding.ActivityMainBinding
import com.dallanix.app.databinding.ItemBottomTabBinding
import com.dallanix.app.databinding.LayoutBottomNavBinding
import com.dallanix.app.databinding.LayoutDrawerBinding
import com.dallanix.app.push.FcmRegistrar
import com.dallanix.app.ui.auth.LoginActivity
import com.dallanix.app.ui.bids.BidsFragment
import com.dallanix.app.ui.content.ChartsActivity
import com.dallanix.app.ui.content.ContactActivity
import com.dallanix.app.ui.content.FeedbackActivity
import com.dallanix.app.ui.content.LanguageActivity
import com.dallanix.app.ui.content.NoticeActivity
import com.dallanix.app.ui.content.ReferralActivity
import com.dallanix.app.ui.content.VideosActivity
import com.dallanix.app.ui.home.HomeFragment
import com.dallanix.app.ui.profile.NotificationsActivity
import com.dallanix.app.ui.profile.ProfileFragment
import com.dallanix.app.ui.special.SpecialListActivity
import com.dallanix.app.ui.support.SupportFragment
import com.dallanix.app.ui.system.AppUpdateActivity
import com.dallanix.app.ui.system.PermissionDeniedActivity
import com.dallanix.app.ui.wallet.HistoryActivity
import com.dallanix.app.ui.wallet.PassbookFragment
import com.dallanix.app.ui.wallet.WalletFragment
import com.dallanix.app.util.AppEvents
import com.dallanix.app.util.AppUpdateChecker
import com.dallanix.app.util.AppUpdateManager
import com.dallanix.app.util.RealtimeResultsWatcher
import com.dallanix.app.util.WalletBalance
import com.dallanix.app.util.WalletBalancePoller
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch

/**
 * Main screen.
 *
 * Navigation
 * ──────────
 * Header · brand · refresh · wallet chip · notice bell
 * Drawer · key-label rows
 * Bottom · Bids | Passbook | [Home FAB] | Funds | Support
 * Notifications · bell → NoticeActivity
 */
class MainActivity : AppCompatActivity() {

    /**
     * Tab indexes 0..4 match the bottom-bar slots left to right, and the TAB_BIDS..TAB_SUPPORT
     * range is used to check intent extras; TAB_PROFILE is -1, outside that range, so an extra
     * cannot open the profile.
     */
    companion object {
        /**
         * Intent extra key read in both onCreate and onNewIntent to pick the starting tab.
         */
        const val EXTRA_OPEN_TAB = "open_tab"

        const val TAB_BIDS = 0
        const val TAB_PASSBOOK = 1
        const val TAB_HOME = 2
        const val TAB_FUNDS = 3
        const val TAB_SUPPORT = 4
        const val TAB_PROFILE = -1
    }

    /**
     * Read through the application instance on every access instead of being stored in a field.
     */
    private val prefs: AppPrefs get() = DallaNixApp.instance.prefs
    /**
     * Assigned only after the login check in onCreate, so methods that can run without it check
     * isInitialized first.
     */
    private lateinit var binding: ActivityMainBinding
    private lateinit var drawer: LayoutDrawerBinding
    private lateinit var bottom: LayoutBottomNavBinding
    /**
     * Drives paintTabs highlighting and the back-press order; a non-Home value makes back return
     * to Home.
     */
    private var activeTab = TAB_HOME
    /**
     * Last fragment passed to loadFragment; refreshAll uses it when the container lookup finds
     * nothing.
     */
    private var currentFragment: Fragment? = null

    /** Drawer row key that maps to each tab — keeps highlight in sync with selected page. */
    var activeDrawerKey: String = "home"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before any inflation, so on this path binding, drawer and bottom stay uninitialised
        // while onDestroy still runs.
        if (!prefs.isLoggedIn) {
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
            return
        }

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // After recreation the restored fragment is the tab that was shown, so the highlights and
        // the back order follow it.
        savedInstanceState?.let {
            activeTab = it.getInt("activeTab", TAB_HOME)
            activeDrawerKey = it.getString("activeDrawerKey", "home")
        }

        // The drawer panel and bottom bar are included layouts, bound separately from the root
        // binding.
        drawer = LayoutDrawerBinding.bind(binding.drawerPanel.root)
        bottom = LayoutBottomNavBinding.bind(binding.bottomNavInclude.root)

        // Status bar in brand colour with light icons
        window.statusBarColor = ContextCompat.getColor(this, R.color.brand)
        // false asks for light status-bar icons against the brand-coloured bar.
        WindowInsetsControllerCompat(window, window.decorView).isAppearanceLightStatusBars = false

        // Drawer and bottom bar must be set up before selectTab below, because selectTab touches
        // the drawer adapter and the bottom tab views.
        setupHeader()
        setupDrawer()
        setupBottomNav()
        AppUpdateManager.checkAppUpdate(this)
        // Every later WalletBalance.publish reaches the header and drawer through this observer.
        WalletBalance.observe(this) { applyHeaderBalanceUi(it) }

        // After recreation the fragment manager restores the previous fragment, so a new one is
        // loaded only on a fresh start.
        if (savedInstanceState == null) {
            // Out-of-range extras are clamped, not ignored: 7 opens Support (4), and -1
            // (TAB_PROFILE) opens Bids (0).
            selectTab(
                intent.getIntExtra(EXTRA_OPEN_TAB, TAB_HOME)
                    .coerceIn(TAB_BIDS, TAB_SUPPORT)
            )
        }
        refreshBalance()

        AppUpdateChecker.check(this, lifecycleScope)
        FcmRegistrar.reuploadIfLoggedIn(this)
        requestNotificationPermissionIfNeeded()

        // Start live results watching and wallet polling
        RealtimeResultsWatcher.start(lifecycleScope, prefs)
        WalletBalancePoller.start(lifecycleScope, prefs)

        // The collector is cancelled with lifecycleScope, so wallet-change events refresh the
        // balance only while this activity exists.
        lifecycleScope.launch { AppEvents.walletChanged.collect { refreshBalance() } }

        // Back: close drawer → Home tab → confirm exit on Home
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            // Handles back in three layers: an open drawer closes, any other tab goes to Home, and
            // Home shows the exit dialog.
            override fun handleOnBackPressed() {
                if (this@MainActivity::binding.isInitialized &&
                    binding.drawerLayout.isDrawerOpen(GravityCompat.START)
                ) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                } else if (activeTab != TAB_HOME) {
                    selectTab(TAB_HOME)
                } else {
                    showExitConfirmDialog()
                }
            }
        })
    }

    /**
     * The dialog uses a custom layout whose two text buttons either dismiss it or end the app.
     */
    private fun showExitConfirmDialog() {
        val dialogView = layoutInflater.inflate(R.layout.dialog_exit_app, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .setCancelable(true)
            .create()
        // A transparent window background lets the dialog layout draw its own shape without the
        // default frame.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
        dialogView.findViewById<TextView>(R.id.btnExitStay).setOnClickListener { dialog.dismiss() }
        dialogView.findViewById<TextView>(R.id.btnExitConfirm).setOnClickListener {
            dialog.dismiss()
            // finishAffinity closes this activity and the ones beneath it in the task, not just
            // this screen.
            finishAffinity()
        }
        dialog.show()
        // The size is set after show so the window exists to take it; on a 1080 px wide screen the
        // dialog is 950 px wide (1080 × 0.88 = 950.4, truncated).
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.88f).toInt(),
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("activeTab", activeTab)
        outState.putString("activeDrawerKey", activeDrawerKey)
    }

    /**
     * Stops the watcher and poller started in onCreate and onResume before the scope they run in
     * is torn down.
     */
    override fun onDestroy() {
        RealtimeResultsWatcher.stop()
        WalletBalancePoller.stop()
        super.onDestroy()
    }

    /**
     * Shows the stored balance at once, then asks the server, so the header is not blank while the
     * request runs.
     */
    override fun onResume() {
        super.onResume()
        applyHeaderBalanceUi(WalletBalance.current(prefs))
        refreshBalance()
        requestNotificationPermissionIfNeeded()
        // Skips restarting background work when the activity is already closing, for example right
        // after the logout redirect.
        if (!isFinishing) {
            RealtimeResultsWatcher.start(lifecycleScope, prefs)
            WalletBalancePoller.start(lifecycleScope, prefs)
        }
    }

    // ── Notification permission ──────────────────────────────────────────────

    private val notifPermissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return@registerForActivityResult
        // A grant only records that the prompt has been seen.
        if (granted) {
            prefs.notifPermissionAsked = true
        } else {
            // Read before overwriting, so the first denial is told apart from later ones.
            val alreadyAsked = prefs.notifPermissionAsked
            prefs.notifPermissionAsked = true
            // When the system will no longer show a rationale after a denial, it will also no
            // longer show the prompt.
            val neverAgain = !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
            // First denial: alreadyAsked is false, so nothing happens. A later denial with no
            // rationale allowed opens PermissionDeniedActivity with the explanation text.
            if (alreadyAsked && neverAgain) {
                startActivity(
                    Intent(this, PermissionDeniedActivity::class.java)
                        .putExtra(PermissionDeniedActivity.EXTRA_BODY, getString(R.string.permission_notifications_body))
                )
            }
        }
    }

    /**
     * POST_NOTIFICATIONS is a runtime permission only from API 33, so older devices skip the
     * request.
     */
    private fun requestNotificationPermissionIfNeeded() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) return
        val granted = ContextCompat.checkSelfPermission(
            this, Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED
        // Called from both onCreate and onResume, so the prompt is requested again on every resume
        // while the permission is missing, until the system will no longer show it (asked before
        // and no rationale): then the denial has already been explained once.
        val neverAgain = prefs.notifPermissionAsked &&
            !shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        if (!granted && !neverAgain) notifPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
    }

    /**
     * setIntent makes later getIntent calls return this newest intent.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        val tab = intent.getIntExtra(EXTRA_OPEN_TAB, -1)
        // Unlike onCreate, a missing (-1) or out-of-range extra is ignored here and the current
        // tab stays.
        if (tab in TAB_BIDS..TAB_SUPPORT) selectTab(tab)
    }

    // ── Header ────────────────────────────────────────────────────────────────

    private fun setupHeader() {
        // The drawer header is refilled each time the menu opens, so the name and balance match
        // prefs.
        binding.btnMenu.setOnClickListener {
            binding.drawerLayout.openDrawer(GravityCompat.START)
            refreshDrawerUser()
        }
        binding.btnRefresh.setOnClickListener { refreshAll() }
        // The wallet chip goes to the Funds tab, which maps to the "wallet" drawer row.
        binding.chipWallet.setOnClickListener { selectTab(TAB_FUNDS) }
        binding.btnBell.setOnClickListener {
            startActivity(Intent(this, NoticeActivity::class.java))
        }
        binding.imgLogo.setOnClickListener { selectTab(TAB_HOME) }
    }

    // ── Drawer ────────────────────────────────────────────────────────────────

    private fun setupDrawer() {
        refreshDrawerUser()
        drawer.btnDrawerClose.setOnClickListener { binding.drawerLayout.closeDrawer(GravityCompat.START) }
        drawer.btnDrawerLogout.setOnClickListener { forceLogout() }
        // The logout icon tint is fixed and does not follow the active-row colours.
        drawer.ivDrawerLogout.setColorFilter(Color.parseColor("#EF4444"))

        // Every row has a key, used for highlight and navigation.
        val items: List<DrawerItem> = listOf(
            DrawerItem("home", getString(R.string.menu_home), R.drawable.ic_lucide_home) {
                selectTab(TAB_HOME)
            },
            DrawerItem("gali", getString(R.string.gali_desawar), R.drawable.ic_lucide_trophy) {
                openSpecial("gali")
            },
            DrawerItem("starline", "Starline", R.drawable.ic_lucide_trophy) { openSpecial("starline") },
            DrawerItem("chart", getString(R.string.menu_chart), R.drawable.ic_lucide_chart) {
                startActivity(Intent(this, ChartsActivity::class.java))
            },
            DrawerItem("rates", getString(R.string.menu_rates), R.drawable.ic_lucide_rates) {
                openSpecial("rates")
            },

            // ── Wallet / payments ───────────────────────────────────────────
            DrawerItem("wallet", getString(R.string.menu_wallet), R.drawable.ic_lucide_wallet) {
                selectTab(TAB_FUNDS)
            },
            DrawerItem("dep_hist", getString(R.string.menu_deposit_history), R.drawable.ic_lucide_credit_card) {
                openHistory("deposit")
            },
            DrawerItem("wd_hist", getString(R.string.menu_withdraw_history), R.drawable.ic_lucide_arrow_up) {
                openHistory("withdraw")
            },
            DrawerItem("tx_hist", getString(R.string.menu_tx_history), R.drawable.ic_lucide_file_text) {
                // Opens the Passbook tab, and selectTab maps TAB_PASSBOOK back to "tx_hist", so
                // this row stays highlighted.
                selectTab(TAB_PASSBOOK)
            },
            DrawerItem("bids", getString(R.string.menu_bid_history), R.drawable.ic_lucide_history) {
                selectTab(TAB_BIDS)
            },

            // ── Content & support ───────────────────────────────────────────
            DrawerItem("videos", getString(R.string.menu_videos), R.drawable.ic_lucide_video) {
                startActivity(Intent(this, VideosActivity::class.java))
            },
            DrawerItem("notif", getString(R.string.menu_notifications), R.drawable.ic_lucide_bell) {
                startActivity(Intent(this, NotificationsActivity::class.java))
            },
            DrawerItem("notice", getString(R.string.menu_notice), R.drawable.ic_lucide_notice) {
                startActivity(Intent(this, NoticeActivity::class.java))
            },
            DrawerItem("contact", getString(R.string.menu_contact), R.drawable.ic_lucide_phone) {
                startActivity(Intent(this, ContactActivity::class.java))
            },
            DrawerItem("feedback", getString(R.string.menu_feedback), R.drawable.ic_lucide_message) {
                startActivity(Intent(this, FeedbackActivity::class.java))
            },

            // ── App ─────────────────────────────────────────────────────────
            DrawerItem("lang", getString(R.string.menu_language), R.drawable.ic_lucide_globe) {
                startActivity(Intent(this, LanguageActivity::class.java))
            },
            DrawerItem("app_update", "Check Updates", R.drawable.ic_lucide_refresh) {
                startActivity(Intent(this, AppUpdateActivity::class.java))
            },
            DrawerItem("refer", "Refer & Earn", R.drawable.ic_lucide_share) {
                startActivity(Intent(this, ReferralActivity::class.java))
            },
            DrawerItem("settings", getString(R.string.menu_settings), R.drawable.ic_lucide_settings) {
                // Settings goes through openProfile, which sets TAB_PROFILE; none of the four
                // painted bottom tabs then matches, and the Home FAB shows its inactive size.
                openProfile()
            },
            DrawerItem("share", getString(R.string.menu_share), R.drawable.ic_lucide_share) {
                shareApp()
            }
        )

        drawer.rvDrawer.layoutManager = LinearLayoutManager(this)
        // The item list never changes; rebinding only moves the highlight to the row whose key
        // equals activeDrawerKey.
        drawer.rvDrawer.adapter = object : RecyclerView.Adapter<DrawerVH>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DrawerVH {
                val v = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_drawer_row, parent, false)
                return DrawerVH(v)
            }

            override fun onBindViewHolder(holder: DrawerVH, position: Int) {
                val item = items[position]
                // Only one row can match, because activeDrawerKey holds a single key.
                val active = item.key == activeDrawerKey

                holder.icon.setImageResource(item.iconRes)
                holder.label.text = item.label

                // Highlight background only on the active row
                holder.itemView.setBackgroundResource(
                    if (active) R.drawable.bg_drawer_item_active else 0
                )

                // Active rows use one text and icon colour and inactive rows another, plus bold
                // type; the chevron colour is the same in both states.
                val textColor = if (active) "#C27580" else "#374151"
                val iconColor = if (active) "#C27580" else "#4B5563"
                val chevronColor = "#D1D5DB"

                holder.label.setTextColor(Color.parseColor(textColor))
                holder.icon.setColorFilter(Color.parseColor(iconColor))
                holder.chevron.setColorFilter(Color.parseColor(chevronColor))
                holder.label.setTypeface(null, if (active) Typeface.BOLD else Typeface.NORMAL)

                // Order: record the key, rebind every row, close the drawer, then run the action.
                // Tab actions set the same key again through selectTab, while actions that start
                // an activity leave the tapped row highlighted after the user returns.
                holder.itemView.setOnClickListener {
                    activeDrawerKey = item.key
                    notifyDataSetChanged()
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    item.action()
                }
            }

            override fun getItemCount() = items.size
        }
    }

    /**
     * The "kind" extra tells SpecialListActivity which list to show; the drawer passes "gali",
     * "starline" and "rates".
     */
    private fun openSpecial(kind: String) {
        startActivity(Intent(this, SpecialListActivity::class.java).putExtra(SpecialListActivity.EXTRA_KIND, kind))
    }

    /**
     * The "type" extra is "deposit" or "withdraw" from the drawer rows.
     */
    private fun openHistory(type: String) {
        startActivity(Intent(this, HistoryActivity::class.java).putExtra(HistoryActivity.EXTRA_TYPE, type))
    }

    private fun shareApp() {
        // trimEnd means a base URL with or without a trailing slash gives exactly one slash before
        // download-app.php.
        val url = prefs.baseUrl.trimEnd('/') + "/download-app.php"
        val i = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, "Lotus Play")
            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_app_text) + "\n" + url)
        }
        // The chooser lets the user pick the sharing app for the plain-text message.
        startActivity(Intent.createChooser(i, getString(R.string.menu_share)))
    }

    /**
     * A null or blank name shows "User"; the avatar is the name's first character in upper case,
     * so "abc" shows "A". A stored balance of "250.00" shows as "₹250.00", and one already
     * starting with ₹ is left as is.
     */
    private fun refreshDrawerUser() {
        val name = prefs.userName?.takeIf { it.isNotBlank() } ?: "User"
        drawer.tvDrawerName.text = name
        drawer.tvDrawerMobile.text = prefs.userMobile ?: ""
        val bal = prefs.balanceText ?: "0.00"
        drawer.tvDrawerBal.text = if (bal.startsWith("₹")) bal else "₹$bal"
        drawer.tvDrawerAvatar.text = name.firstOrNull()?.uppercaseChar()?.toString() ?: "U"
    }

    // ── Bottom nav ────────────────────────────────────────────────────────────

    private fun setupBottomNav() {
        // Binds a tab slot's views, sets its icon and label, and sends taps to selectTab with that
        // slot's index.
        fun bind(v: View, @DrawableRes icon: Int, label: String, tab: Int) {
            val t = ItemBottomTabBinding.bind(v)
            t.ivTabIcon.setImageResource(icon)
            t.tvTabLabel.text = label
            v.setOnClickListener { selectTab(tab) }
        }
        bind(bottom.tabBids.root, R.drawable.ic_nav_bids, getString(R.string.nav_bids), TAB_BIDS)
        bind(bottom.tabPassbook.root, R.drawable.ic_lucide_wallet_cards, getString(R.string.nav_passbook), TAB_PASSBOOK)
        // Both the FAB and the Home slot go to Home; the Home slot gets no icon or label here.
        bottom.fabHome.setOnClickListener { selectTab(TAB_HOME) }
        bottom.tabHome.setOnClickListener { selectTab(TAB_HOME) }
        bind(bottom.tabWallet.root, R.drawable.ic_nav_wallet, getString(R.string.nav_funds), TAB_FUNDS)
        bind(bottom.tabSupport.root, R.drawable.ic_nav_support, getString(R.string.nav_support), TAB_SUPPORT)
        // Paints the starting highlight: Home on a fresh start, the restored tab after recreation.
        paintTabs()
    }

    /**
     * Binding the tab views again on each call only looks them up, so repainting holds no extra
     * state.
     */
    private fun paintTabs() {
        fun paint(v: View, tab: Int) {
            val t = ItemBottomTabBinding.bind(v)
            val on = tab == activeTab
            val c = if (on) Color.parseColor("#7A0C1F") else Color.parseColor("#9CA3AF")
            t.ivTabIcon.setColorFilter(c)
            t.tvTabLabel.setTextColor(c)
            t.tvTabLabel.setTypeface(null, if (on) Typeface.BOLD else Typeface.NORMAL)
            t.vTabDot.visibility = if (on) View.VISIBLE else View.GONE
        }
        paint(bottom.tabBids.root, TAB_BIDS)
        paint(bottom.tabPassbook.root, TAB_PASSBOOK)
        paint(bottom.tabWallet.root, TAB_FUNDS)
        paint(bottom.tabSupport.root, TAB_SUPPORT)
        // Home is shown by the FAB's scale and alpha instead of tab colours; on any other tab,
        // including TAB_PROFILE, the FAB drops to 0.95 scale and 0.88 alpha.
        val homeActive = activeTab == TAB_HOME
        bottom.fabHome.alpha = if (homeActive) 1f else 0.88f
        bottom.fabHome.scaleX = if (homeActive) 1.05f else 0.95f
        bottom.fabHome.scaleY = if (homeActive) 1.05f else 0.95f
    }

    /**
     * Updates state, repaints both navigation surfaces, then loads the page, so the highlights
     * already match when the fragment appears.
     */
    private fun selectTab(index: Int) {
        activeTab = index
        // Maps each tab to the drawer row that opens it; any unknown index falls to "home", just
        // as the fragment choice below falls to HomeFragment.
        activeDrawerKey = when (index) {
            TAB_PROFILE -> "settings"
            TAB_BIDS -> "bids"
            TAB_PASSBOOK -> "tx_hist"
            TAB_FUNDS -> "wallet"
            TAB_SUPPORT -> "contact"
            else -> "home"
        }
        paintTabs()
        // Safe-call because the adapter is only set inside setupDrawer.
        drawer.rvDrawer.adapter?.notifyDataSetChanged()
        // A new fragment is created on every call, so tapping the current tab again rebuilds the
        // page.
        loadFragment(
            when (index) {
                TAB_PROFILE -> ProfileFragment()
                TAB_BIDS -> BidsFragment()
                TAB_PASSBOOK -> PassbookFragment()
                TAB_FUNDS -> WalletFragment()
                TAB_SUPPORT -> SupportFragment()
                else -> HomeFragment()
            }
        )
    }

    /**
     * Does the same steps as selectTab(TAB_PROFILE), with the profile state set directly.
     */
    private fun openProfile() {
        activeTab = TAB_PROFILE
        activeDrawerKey = "settings"
        paintTabs()
        drawer.rvDrawer.adapter?.notifyDataSetChanged()
        loadFragment(ProfileFragment())
    }

    /**
     * Public entry for callers that already have a formatted balance; it publishes it and then
     * shows the value WalletBalance keeps in prefs.
     */
    fun updateHeaderBalance(formatted: String?) {
        WalletBalance.publish(formatted, prefs)
        applyHeaderBalanceUi(WalletBalance.current(prefs))
    }

    /**
     * The guard covers calls made before setContentView, since the WalletBalance observer and
     * onResume both call this.
     */
    private fun applyHeaderBalanceUi(clean: String) {
        if (!this::binding.isInitialized) return
        val display = WalletBalance.formatRupee(clean)
        binding.tvHeaderBalance.text = display
        // The drawer binding is set in onCreate just after binding, so it is checked on its own.
        if (this::drawer.isInitialized) {
            drawer.tvDrawerBal.text = display
        }
    }

    /**
     * Fire-and-forget refresh with no toast, used from resume, events and fragments.
     */
    fun refreshBalance() {
        lifecycleScope.launch { refreshBalanceInternal(showToast = false) }
    }

    /**
     * Returns true only when HTTP succeeds and the body reports success; the new balance is
     * published and the drawer header is refilled.
     */
    private suspend fun refreshBalanceInternal(showToast: Boolean): Boolean {
        return try {
            val res = RetrofitClient.api(prefs).walletBalance()
            val body = res.body()
            if (res.isSuccessful && body?.success == true) {
                WalletBalance.publish(body.data?.formattedBalance, prefs)
                refreshDrawerUser()
                true
            } else {
                // A 401 always forces logout, whether or not toasts are on.
                if (res.code() == 401) forceLogout()
                else if (showToast) Toast.makeText(this@MainActivity, body?.message ?: "Refresh failed", Toast.LENGTH_SHORT).show()
                false
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other thrown failure during the request counts as false, with a network message
            // only if toasts are on.
            if (showToast) Toast.makeText(this@MainActivity, R.string.network_error, Toast.LENGTH_SHORT).show()
            false
        }
    }

    /**
     * Runs the balance refresh and then the fragment reload in order within one coroutine.
     */
    private fun refreshAll() {
        lifecycleScope.launch {
            val ok = refreshBalanceInternal(showToast = false)
            // The fragment the container actually holds wins over the stored field, and the field
            // is updated to match it.
            val frag = supportFragmentManager.findFragmentById(R.id.fragmentContainer) ?: currentFragment
            frag?.let { currentFragment = it }
            // Passbook and Support fragments match no branch, so only the balance is refreshed on
            // those tabs.
            when (frag) {
                is HomeFragment -> frag.reload(false)
                is WalletFragment -> frag.reload(false)
                is BidsFragment -> frag.reload(false)
                is ProfileFragment -> frag.reload()
            }
            // The toast reports only the balance call, not whether the fragment reload worked.
            Toast.makeText(
                this@MainActivity,
                if (ok) "Refreshed" else "Refresh failed — check network",
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The server logout is best-effort and its errors are ignored; the local session is cleared
     * and the client reset regardless, so the next api(prefs) call builds a fresh client.
     */
    fun forceLogout(sessionExpired: Boolean = false) {
        lifecycleScope.launch {
            try { RetrofitClient.api(prefs).logout() } catch (_: Exception) {}
            prefs.clearSession()
            RetrofitClient.reset()
            startActivity(
                Intent(this@MainActivity, LoginActivity::class.java).putExtra("SESSION_EXPIRED", sessionExpired)
            )
            // Clears the whole task so back from login cannot return to a logged-in screen.
            finishAffinity()
        }
    }

    /**
     * commitNow applies the replace at once, so findFragmentById returns the new fragment straight
     * away; like any commit, it needs the activity state not yet saved.
     */
    private fun loadFragment(f: Fragment) {
        currentFragment = f
        supportFragmentManager.beginTransaction().replace(R.id.fragmentContainer, f).commitNow()
    }

    /**
     * key must equal one of the values assigned to activeDrawerKey for the row to highlight;
     * action runs after the drawer starts closing.
     */
    data class DrawerItem(
        val key: String,
        val label: String,
        @DrawableRes val iconRes: Int,
        val action: () -> Unit
    )

    /**
     * Looks up the row views once per holder so rebinding after each highlight change avoids
     * repeated lookups.
     */
    private class DrawerVH(v: View) : RecyclerView.ViewHolder(v) {
        val icon: ImageView = v.findViewById(R.id.ivIcon)
        val label: TextView = v.findViewById(R.id.tvLabel)
        val chevron: ImageView = v.findViewById(R.id.ivChevron)
    }
}
