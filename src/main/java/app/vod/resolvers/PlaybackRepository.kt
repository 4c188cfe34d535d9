/*
 * Suspending operations that save playback progress, delete a playable's playback and return its
 * Channel, and update a playable's source.
 */
package app.vod.resolvers

import app.media.model.Playback
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.entities.Playable

interface PlaybackRepository {
    suspend fun saveProgress(playable: Playable, playback: Playback)
    suspend fun deleteChannelPlayback(playableId: Long): Channel
    suspend fun updateSource(playableId: Long)
}
