/*
 * Suspends for 500 milliseconds when invoked, without blocking the thread.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import kotlinx.coroutines.delay

class DelayBlock : suspend () -> Unit {
    override suspend fun invoke() {
        delay(500L)
    }
}
