package com.solsanor.iptv.scenes.vod_player

import com.solsanor.iptv.utils.runSafely

internal class AudioResultCollector(
    private val fragment: VodPlayerFragment,
    private val model: VodPlayerViewModel,
) : suspend (String) -> Unit {
    /**
     * Wraps updateAudioResult in runSafely so one bad audio result cannot end the collecting
     * coroutine.
     */
    override suspend operator fun invoke(result: String) {
        runSafely {
            updateAudioResult(model, fragment, result)
        }
    }
}
