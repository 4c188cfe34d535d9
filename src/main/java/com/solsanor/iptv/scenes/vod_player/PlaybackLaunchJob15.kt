/*
 * Starts playback of one playable on the fragment's player controller when this job is invoked.
 * Movies and episodes pass their URL, playback data and video data with their own player type. EPG
 * replays pass only the URL, with nulls for the rest, and any other playable stops the current
 * player.
 */
package com.solsanor.iptv.scenes.vod_player

import app.player.PlayerTypeInfo
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.entities.Playable
import fr.selleren.domain.entities.PlayableEpg

class PlaybackLaunchJob15(
    private val fragment: VodPlayerFragment,
    private val playable: Playable
) : suspend () -> Unit {

    override suspend fun invoke() {
        // With no controller, the job returns without playing or stopping anything.
        val playerController = fragment.playerController ?: return
        when (playable) {
            is Movie -> playerController.play(
                playable.getUrl(),
                playable.playback,
                PlayerTypeInfo.Movies,
                playable.xcVideoData
            )
            is Episode -> playerController.play(
                playable.getUrl(),
                playable.playback,
                PlayerTypeInfo.Series,
                playable.xcVideoData
            )
            is PlayableEpg -> playerController.play(
                playable.getUrl(),
                null,
                PlayerTypeInfo.Replay,
                null
            )
            else -> playerController.currentPlayer().stop()
        }
    }
}
