/*
 * Suspending operations that save a playable's progress, look up a channel by id and delete an
 * episode's playback record.
 */
package app.vod.resolvers

import app.media.model.Playback
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.entities.Playable

interface PlaybackRemoteSource {
    suspend fun saveProgress(channel: Playable, playback: Playback)
    suspend fun findById(channelId: Long): Channel
    suspend fun deleteEpisodePlayback(channelId: Long)
}
