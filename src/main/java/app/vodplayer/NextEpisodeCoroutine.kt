/*
 * Saves the current playback through the view model, then, if a next episode was given, starts it
 * as a Series stream. Callers invoke the instance like a suspend function.
 */
package app.vodplayer

import app.media.model.Category
import app.player.PlaybackState
import com.solsanor.iptv.scenes.vod_player.VodPlayerViewModel
import fr.selleren.domain.entities.Episode

class NextEpisodeCoroutine(private val model: VodPlayerViewModel,
                           private val playback: PlaybackState,
                           private val episode: Episode?) {
    suspend operator fun invoke() {
        model.savePlayback(playback)
        // With a null episode only the save happens, and the current stream keeps playing.
        episode?.let {
            model.play(
                streamId = it.id,
                categoryType = Category.CategoryType.Series,
                streamType = null,
                isChanging = false,
            )
        }
    }
}
