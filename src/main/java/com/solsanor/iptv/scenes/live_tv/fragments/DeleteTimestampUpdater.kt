package com.solsanor.iptv.scenes.live_tv.fragments

import di.injection
import kotlinx.datetime.Clock
import org.kodein.di.instance
import app.ui.LoadingStateSource

/**
 * Asks refreshRequests listeners to reload by emitting the current instant without suspending, and
 * returns whether tryEmit accepted it.
 */
suspend fun DeleteTimestampUpdater(): Boolean {
    val stateUtils: LoadingStateSource by injection.di.instance()
    return stateUtils.refreshRequests.tryEmit(Clock.System.now())
}
