/*
 * Handles a pause by saving playback. When the save returns an updated state, it waits half a
 * second and then republishes the current playable carrying that state, so observers of the
 * playable see the saved position.
 */
package app.vodplayer

import app.player.PlaybackState
import com.solsanor.iptv.scenes.vod_player.VodPlayerViewModel
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.entities.PlayableEpg
import kotlinx.coroutines.delay

class OnPauseCoroutine(private val model: VodPlayerViewModel,
                       private val playback: PlaybackState) {
    suspend operator fun invoke() {
        // A null result from savePlayback skips both the delay and the republish, so the playable
        // stays untouched.
        model.savePlayback(playback)?.let { updatedPlayback ->
            delay(500)
            // Movie and Episode are copied with the new playback, and PlayableEpg is rebuilt field
            // by field. Any other type sets the playable to null.
            val playable = when (val androidPlayable = model.playable.value) {
                is Movie -> androidPlayable.copy(playback = updatedPlayback)
                is Episode -> androidPlayable.copy(playback = updatedPlayback)
                is PlayableEpg -> PlayableEpg(
                    epg = androidPlayable.epg,
                    channel = androidPlayable.channel,
                    channelName = androidPlayable.channelName,
                    playback = updatedPlayback,
                    id = androidPlayable.id,
                    format = androidPlayable.format
                )
                else -> null
            }
            model.playable.value = playable
        }
    }
}
