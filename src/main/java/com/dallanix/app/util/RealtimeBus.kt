package com.dallanix.app.util

/** Fans a results change out to the screens: declared results move markets, settle bids and pay out. */
object RealtimeBus {

    fun notifyResultsChanged() {
        AppEvents.emitMarketsChanged()
        AppEvents.emitBidsChanged()
        AppEvents.emitWalletChanged()
    }
}
