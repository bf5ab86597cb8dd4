package com.dallanix.app.util

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * App-wide change signals. Emitting never suspends and is safe from any thread; an event with no
 * collector at that moment is dropped, since collectors reload on start anyway.
 */
object AppEvents {

    private fun signal() = MutableSharedFlow<Unit>(
        extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    private val _walletChanged = signal()
    private val _bidsChanged = signal()
    private val _marketsChanged = signal()

    val walletChanged: SharedFlow<Unit> = _walletChanged.asSharedFlow()
    val bidsChanged: SharedFlow<Unit> = _bidsChanged.asSharedFlow()
    val marketsChanged: SharedFlow<Unit> = _marketsChanged.asSharedFlow()

    fun emitWalletChanged() { _walletChanged.tryEmit(Unit) }
    fun emitBidsChanged() { _bidsChanged.tryEmit(Unit) }
    fun emitMarketsChanged() { _marketsChanged.tryEmit(Unit) }

    /** A placed bet moves the balance and adds bids. */
    fun afterBetPlaced() {
        emitWalletChanged()
        emitBidsChanged()
    }
}
