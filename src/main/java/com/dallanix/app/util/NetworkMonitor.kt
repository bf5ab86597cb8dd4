package com.dallanix.app.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Connectivity of the default network, as a flow and as direct checks. */
object NetworkMonitor {

    private val _online = MutableStateFlow(true)
    val online: StateFlow<Boolean> = _online.asStateFlow()

    fun start(app: Application) {
        recheck(app)
        val cm = app.getSystemService(ConnectivityManager::class.java) ?: return
        try {
            cm.registerDefaultNetworkCallback(object : ConnectivityManager.NetworkCallback() {
                override fun onAvailable(network: Network) { _online.value = isOnline(app) }
                override fun onLost(network: Network) { _online.value = false }
                override fun onCapabilitiesChanged(network: Network, caps: NetworkCapabilities) {
                    _online.value = isOnline(app)
                }
            })
        } catch (_: Exception) {
            // Without callbacks the state still follows every recheck.
        }
    }

    /**
     * Checks the active network now, without touching [online]: there must be one, and it must be
     * connected or offer internet.
     */
    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean = try {
        val cm = context.getSystemService(ConnectivityManager::class.java)
        val net = cm?.activeNetwork
        net != null && (cm.activeNetworkInfo?.isConnected == true ||
            cm.getNetworkCapabilities(net)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true)
    } catch (_: Exception) {
        false
    }

    /** Checks again and publishes the answer to every [online] collector. */
    fun recheck(context: Context): Boolean = isOnline(context).also { _online.value = it }
}
