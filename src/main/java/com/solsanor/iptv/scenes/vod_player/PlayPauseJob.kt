/*
 * Keeps the play/pause icon and label in step with the playback's playing flow for as long as the
 * calling coroutine keeps collecting.
 */
package com.solsanor.iptv.scenes.vod_player

import com.solsanor.iptv.utils.runSafely
import com.studio.jplayflix.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

/**
 * Switches icon and label of the play/pause action with the playing state.
 */
class PlayPauseJob(
    private val fragment: VodPlayerFragment,
    private val model: VodPlayerViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // collectLatest cancels an unfinished update when a newer playing value arrives, and the
        // ?. chain skips the update while the binding or any view on the path is null.
        model.playback.playing.collectLatest { playing ->
            runSafely {
                fragment.binding?.fastForwardAction?.binding?.imageView?.setImageResource(
                    when {
                        playing -> R.drawable.ic_pause
                        else    -> R.drawable.ic_play
                    }
                )
                fragment.binding?.fastForwardAction?.binding?.textView?.setText(
                    when {
                        playing -> R.string.pause
                        else    -> R.string.play
                    }
                )
            }
        }
    }
}
