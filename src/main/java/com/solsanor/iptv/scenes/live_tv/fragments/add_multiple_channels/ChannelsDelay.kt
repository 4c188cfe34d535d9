/*
 * Suspends the calling coroutine for half a second, then returns.
 */
package com.solsanor.iptv.scenes.live_tv.fragments.add_multiple_channels

import kotlinx.coroutines.delay

class ChannelsDelay : suspend () -> Unit {

    override suspend fun invoke() {
        delay(500L)
    }
}
