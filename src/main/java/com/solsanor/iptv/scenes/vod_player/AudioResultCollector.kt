package com.solsanor.iptv.scenes.vod_player

import com.solsanor.iptv.utils.runSafely
import com.solsanor.iptv.utils.withMainContext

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

/** Plays the audio track the captions picker handed back ([id]), on the main thread. */
internal suspend fun updateAudioResult(model: VodPlayerViewModel, fragment: VodPlayerFragment, id: String) =
    withMainContext(ApplySubtitleTrack(model, fragment, id))
