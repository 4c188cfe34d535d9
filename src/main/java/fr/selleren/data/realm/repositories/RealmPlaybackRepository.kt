/*
 * Stores and resets playback state for episodes, movies and channels in the Realm main database.
 * saveProgress builds one RealmPlayback from the given Playback. For episodes and movies it then
 * passes the updated item to the WatchlistSource. For all three kinds it writes a user-data record
 * that holds that playback. deleteChannelPlayback replaces the playback of the matching channel
 * records inside one write and then reloads the channel through an injected ContentRepository.
 * updateSource hands an episode reset to a ResetEpisodePlayback write.
 */
package fr.selleren.data.realm.repositories

import app.di.WatchlistSource
import di.inject
import app.mapping.EntityMapper
import app.media.model.Playback
import app.realm.RealmDatabase
import app.realm.equalToLong
import app.realm.write
import app.realm.x
import app.realm.A
import app.realm.h
import app.realm.queries.RealmSeriesQueries
import app.realm.queries.ResetEpisodePlayback
import app.resolver.ContentRepository
import app.vod.resolvers.PlaybackRepository
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.data.realm.entities.RealmEpisodeUserData
import fr.selleren.data.realm.entities.RealmFavorite
import fr.selleren.data.realm.entities.RealmMovieUserData
import fr.selleren.data.realm.entities.RealmPlayback
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.entities.Playable
import java.time.Clock

class RealmPlaybackRepository(
    private val realm: RealmDatabase,
    private val utils: WatchlistSource
) : PlaybackRepository, EntityMapper {

    override suspend fun saveProgress(playable: Playable, playback: Playback) {
        // UTC wall-clock milliseconds become the playback's contentId, so the value records when
        // the save happened rather than which item it belongs to.
        val timestamp = Clock.systemUTC().millis()

        // The percent is narrowed to Float and the Duration is truncated to whole milliseconds, so
        // 90.5 s becomes 90500. completed is false on every save. title holds the audio track
        // language and streamUrl holds the text track language, and each is null when that track
        // is absent.
        val rp = RealmPlayback(
            contentId = timestamp,
            progress = playback.percent.toFloat(),
            position = playback.position.inWholeMilliseconds,
            completed = false,
            title = playback.audio?.language,
            streamUrl = playback.text?.language
        )

        // Any other Playable kind falls into the else branch, and nothing is stored or forwarded.
        when (playable) {
            is Episode -> {
                // The parent series is looked up so that WatchlistSource receives it together with
                // the episode that carries the new playback.
                val series = RealmSeriesQueries(realm).findById(playable.seriesId)
                utils.updateSeries(series, playable.copy(playback = playback))
                val up = RealmEpisodeUserData(
                    episodeId = playable.id,
                    seriesId = playable.seriesId,
                    playback = rp
                )
                write(realm.mainDatabase) { x(up) }
            }

            is Movie -> {
                utils.updateMovie(playable.copy(playback = playback))
                // A null favData leaves favorite null; otherwise the date is converted to epoch
                // milliseconds.
                val fav = playable.favData?.let { fd ->
                    RealmFavorite(
                        date = fd.date.toEpochMilliseconds(),
                        favorite = fd.favorite
                    )
                }
                val up = RealmMovieUserData(
                    movieId = playable.id,
                    watched = playable.isHidden,
                    favorite = fav,
                    playback = rp
                )
                write(realm.mainDatabase) { x(up) }
            }

            is Channel -> {
                val fav = playable.favData?.let { fd ->
                    RealmFavorite(
                        date = fd.date.toEpochMilliseconds(),
                        favorite = fd.favorite
                    )
                }
                val up = RealmChannelUserData(
                    userDataId = playable.id,
                    channelId = playable.id,
                    playback = rp,
                    favorite = fav,
                    hidden = playable.isHidden
                )
                write(realm.mainDatabase) { x(up) }
            }

            else -> { /* no-op */ }
        }
    }

    /**
     * Every RealmChannelUserData whose channel_id equals channelId gets its playback replaced and
     * is then passed to A, all in one write transaction. When nothing matches, the loop does
     * nothing. The channel lookup runs only after the write has returned.
     */
    override suspend fun deleteChannelPlayback(channelId: Long): Channel {
        write(realm.mainDatabase) {
            val query = where(RealmChannelUserData::class.java)
            equalToLong(query, RealmChannelUserData::channel_id, channelId)
            val results = query.h()

            for (cud in results) {
                // The timestamp is read inside the loop, so each record gets its own contentId.
                val contentId = Clock.systemUTC().millis()

                // The reset playback has zero progress and zero position, is marked completed, and
                // has both language fields cleared.
                cud.playback = RealmPlayback(
                    contentId = contentId,
                    progress = 0.0f,
                    position = 0L,
                    completed = true,
                    title = null,
                    streamUrl = null
                )
            }

            A(results)
        }
        // The DI delegate resolves the repository lazily, when it is first read on the next line.
        val repo: ContentRepository by inject()
        return repo.findById(channelId)
    }

    /**
     * The reset for this episode is carried out entirely by the ResetEpisodePlayback object passed
     * to write.
     */
    override suspend fun updateSource(episodeId: Long) {
        write(realm.mainDatabase, ResetEpisodePlayback(episodeId))
    }
}
