/*
 * Waits for the playback start offset when replaying, or the end offset otherwise, then resets the
 * channel filter to None. It returns at once if that offset is null.
 */
package com.solsanor.iptv.scenes.live_tv

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.yield
import app.livetv.header.ChannelFilter

private class HideUiDelayed(
    private val isReplay: Boolean,
    private val model: LiveTvViewModel
) : suspend CoroutineScope.() -> Unit {
    override suspend fun CoroutineScope.invoke() {
        val delayDuration = when (isReplay) {
            true -> model.currentState().playback.startOffset ?: return
            false -> model.currentState().playback.endOffset ?: return
        }
        delay(delayDuration)
        // This yield gives a cancellation that arrives as the delay ends a chance to stop the
        // coroutine before the filter changes.
        yield()
        model.channelFilter.value = ChannelFilter.None
    }
}
