/*
 * Keeps the Android TV Watch Next row in step with playback of series episodes and movies, and
 * clears it per category. Each upsert looks up any existing row whose id equals the series or
 * movie id, then either deletes it or rebuilds it with WatchNextProgram.Builder and publishes or
 * updates it through PreviewChannelHelper. After writing, it trims that content type to three
 * rows. The companion object holds the read and delete helpers, which clearWatchNext also uses.
 * Failures are logged rather than thrown, but cancellation is rethrown from the suspend upserts.
 */
package com.solsanor.iptv.utils

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.tvprovider.media.tv.PreviewChannelHelper
import androidx.tvprovider.media.tv.TvContractCompat
import androidx.tvprovider.media.tv.WatchNextProgram
import app.di.WatchlistSource
import di.inject
import app.media.model.Category
import app.media.model.Profile
import app.media.model.Series
import app.vod.resolvers.ServerRepository
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.utils.findProfile
import fr.selleren.domain.utils.resolveProfile
import fr.selleren.domain.utils.toVodTimeRange
import app.core.Logger2 as Logger
import progress.duration
import progress.remaining
import kotlin.time.Duration.Companion.minutes
import kotlin.coroutines.cancellation.CancellationException

@SuppressLint("RestrictedApi")
class AndroidTvUtils(private val context: Context) : WatchlistSource {

    /**
     * Deletes the Watch Next rows of one content type whose row id falls inside the profile's VOD
     * time range. With a null profile, the range spans every Long, so all rows of that type are
     * removed.
     */
    override fun clearWatchNext(categoryType: Category.Type, profile: Profile?) {
        try {
            val timeRange: LongRange = if (profile != null) {
                profile.toVodTimeRange()
            } else Long.MIN_VALUE..Long.MAX_VALUE

            // Reads all Watch Next rows visible to this app. An IllegalArgumentException during
            // the query yields an empty list here.
            val programs = getWatchNextPrograms(context)

            // The when covers every Category.Type branch, so each type maps to exactly one Watch
            // Next program type.
            programs.filter {
                when (categoryType) {
                    Category.Type.Series -> it.type == TvContractCompat.WatchNextPrograms.TYPE_TV_EPISODE
                    Category.Type.Movies -> it.type == TvContractCompat.WatchNextPrograms.TYPE_MOVIE
                    Category.Type.Live -> it.type == TvContractCompat.WatchNextPrograms.TYPE_CHANNEL
                }
            }.filter { timeRange.contains(it.id) }.forEach { item ->
                deleteWatchNextProgram(context, item)
            }

        } catch (e: Throwable) {
            Logger.w(message = "A try catch failed ", throwable = e)
        }
    }

    /**
     * Publishes the episode to resume, or its following episode when the current one is nearly
     * finished. It deletes the series row when neither case applies.
     */
    public override suspend fun upsertWatchNext(series: Series, episode: Episode) {
        try {
            val profile = series.id.resolveProfile()
            val existingProgram =
                getWatchNextPrograms(context).firstOrNull { it.id == series.id }
            // isDone is true when hasNextEpisode reports a following episode.
            val isDone = episode.hasNextEpisode()
            val existingTime = episode.playback?.remaining()

            // Less than five minutes left with a following episode: show the next episode
            val isResumed =
                existingTime != null && existingTime < 5.minutes
                        && isDone

            // True only when playback exists and at least five minutes remain. A null playback
            // gives false.
            val progressTimeIsFinished =
                episode.playback?.remaining()?.let { it >= 5.minutes } == true

            // Deletes the existing row when under five minutes remain (or playback is unknown) and
            // no next episode exists; with no existing row nothing is published.
            if (!progressTimeIsFinished && !isDone) {
                if (existingProgram != null) {
                    context.contentResolver.delete(
                        TvContractCompat.buildWatchNextProgramUri(existingProgram.id), null, null
                    )
                }
                return
            }

            // For example, with 3 minutes left and a next episode, isResumed is true and the
            // intent points at the next episode. With 20 minutes left, it points at this episode.
            val episodeId = if (isResumed) episode.nextEpisode().id else episode.id

            val builder = if (existingProgram != null) {
                // Starting from the existing program keeps its stored fields, and the setters
                // below override them.
                WatchNextProgram.Builder(existingProgram)
            } else {
                WatchNextProgram.Builder()
            }

            // The next episode is loaded again for the program's details
            val shownEpisode = if (isResumed) episode.nextEpisode() else episode

            builder.setLastEngagementTimeUtcMillis(System.currentTimeMillis())
            builder.setContentId(series.id.toString())
            // The row id is the series id, which lets the lookup above find this row on the next
            // call.
            builder.setId(series.id)

            val episodeNum = shownEpisode.num.toInt()
            val seasonNum = shownEpisode.season.toInt()

            builder.setEpisodeNumber(episodeNum)
            builder.setSeasonNumber(seasonNum)

            builder.setEpisodeTitle(shownEpisode.title)
            builder.setTitle(series.name)

            val arrayUri = listOfNotNull(
                tryParse { series.visual!!.posterUrl },
                tryParse { series.visual!!.coverUrl }
            )

            // Prefers the poster over the cover. The image is null when neither parses.
            val imageUri = arrayUri.firstOrNull()

            builder.setPosterArtUri(imageUri)
            // NEXT marks a queued following episode, and CONTINUE marks a partly watched one.
            builder.setWatchNextType(if (isResumed) TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_NEXT else TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE)

            // When a next episode is shown, duration and position come from its own playback, and
            // both are omitted if it has none.
            shownEpisode.playback?.let {
                builder.setDurationMillis(it.duration().inWholeMilliseconds.toInt())
                builder.setLastPlaybackPositionMillis(it.position.inWholeMilliseconds.toInt())
            }

            builder.setType(TvContractCompat.WatchNextPrograms.TYPE_TV_EPISODE)

            // The deep link carries the chosen episode id, the series id and the resolved
            // profile's uuid.
            val intentUri: Uri = Uri.parse("nextv://play?type=series&episodeId=$episodeId&seriesId=${series.id}&profileUUID=${profile.uuid}")
            builder.setIntentUri(intentUri)
            val program = builder.build()
            // Updating by the existing id rewrites the row in place, so the series keeps a single
            // row.
            if (existingProgram != null) {
                PreviewChannelHelper(context).updateWatchNextProgram(program, existingProgram.id)
            } else {
                PreviewChannelHelper(context).publishWatchNextProgram(program)
            }

            // Keep only the first three episode programs
            val allEpisodesWatchNext =
                getWatchNextPrograms(context)
                    .filter { it.type == TvContractCompat.WatchNextPrograms.TYPE_TV_EPISODE }
                    .sortedWith(DescendingRatingComparator())

            // Indices 0 to 2 survive after sorting, and every later episode row is deleted.
            allEpisodesWatchNext.forEachIndexed { index, s ->
                if (index > 2) {
                    deleteWatchNextProgram(context, s)
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger.w(message = "A try catch failed ", throwable = e)
        }
    }

    /**
     * Publishes a partly watched movie as a CONTINUE row. It returns without changes when no
     * profile matches the movie id.
     */
    public override suspend fun upsertWatchNext(movie: Movie) {
        try {
            val profileResolver: ServerRepository by inject()
            val profile = movie.id.findProfile(profileResolver.fetchServers()) ?: return

            val existingProgram =
                getWatchNextPrograms(context).firstOrNull { it.id == movie.id }

            val existingTime = movie.playback?.remaining()

            // Movies with less than ten minutes left are removed from Watch Next
            val progressTimeIsFinished =
                existingTime == null || existingTime < 10.minutes

            if (progressTimeIsFinished) {
                existingProgram?.let { p ->
                    context.contentResolver.delete(
                        TvContractCompat.buildWatchNextProgramUri(
                            p.id
                        ), null, null
                    )
                }

                return
            }

            val builder = if (existingProgram != null) {
                WatchNextProgram.Builder(existingProgram)
            } else {
                WatchNextProgram.Builder()
            }

            builder.setLastEngagementTimeUtcMillis(System.currentTimeMillis())
            builder.setContentId(movie.id.toString())
            // As with series, the row id equals the movie id so later calls can find and update
            // it.
            builder.setId(movie.id)

            movie.playback?.let {
                builder.setDurationMillis(it.duration().inWholeMilliseconds.toInt())
            }

            builder.setTitle(movie.name)
            movie.playback?.let {
                builder.setLastPlaybackPositionMillis(it.position.inWholeMilliseconds.toInt())
            }

            val arrayUri = listOfNotNull(
                tryParse { movie.visual!!.posterUrl },
                tryParse { movie.visual!!.coverUrl }
            )

            val imageUri = arrayUri.firstOrNull()

            builder.setPosterArtUri(imageUri)
            builder.setWatchNextType(TvContractCompat.WatchNextPrograms.WATCH_NEXT_TYPE_CONTINUE)
            builder.setType(TvContractCompat.WatchNextPrograms.TYPE_MOVIE)

            val intentUri: Uri =
                Uri.parse("nextv://play?type=movie&movieId=${movie.id}&profileUUID=${profile.uuid}")
            builder.setIntentUri(intentUri)

            val program = builder.build()
            if (existingProgram != null) {
                PreviewChannelHelper(context).updateWatchNextProgram(program, existingProgram.id)
            } else {
                PreviewChannelHelper(context).publishWatchNextProgram(program)
            }

            // Keep only the first three movie programs
            val allPlaybackMovies =
                getWatchNextPrograms(context)
                    .filter { it.type == TvContractCompat.WatchNextPrograms.TYPE_MOVIE }
                    .sortedWith(DescendingScoreComparator())

            // Keeps the first three movie rows in the comparator's order and deletes the rest.
            allPlaybackMovies.forEachIndexed { index, s ->
                if (index > 2) {
                    deleteWatchNextProgram(context, s)
                }
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Logger.w(message = "A try catch failed ", throwable = e)
        }
    }

    /**
     * Turns a URL supplier into a Uri, returning null and logging when the supplier or parsing
     * throws, for example when visual is null and the !! fails.
     */
    private inline fun tryParse(value: () -> String?): Uri? {
        return try {
            Uri.parse(value())
        } catch (e: Throwable) {
            Logger.w(message = "A try catch failed ", throwable = e)
            return null
        }
    }

    companion object {
        private val TAG: String = AndroidTvUtils::class.java.simpleName

        /**
         * Loads every Watch Next row through the content resolver into WatchNextProgram objects.
         */
        fun getWatchNextPrograms(context: Context): List<WatchNextProgram> {
            val programs = mutableListOf<WatchNextProgram>()
            try {
                val cursor = context.contentResolver.query(
                    TvContractCompat.WatchNextPrograms.CONTENT_URI,
                    WatchNextProgram.PROJECTION,
                    null,
                    null,
                    null
                )

                // moveToFirst is false for an empty result, so an empty cursor adds nothing and a
                // null cursor is skipped.
                if (cursor != null && cursor.moveToFirst()) {
                    do {
                        programs.add(WatchNextProgram.fromCursor(cursor))
                    } while (cursor.moveToNext())
                }
                cursor?.close()

            } catch (e: IllegalArgumentException) {
                Log.e(TAG, "Error retrieving Watch Next programs", e)
            }
            return programs
        }

        /**
         * Deletes one row by appending its id to the Watch Next content URI, logging instead of
         * throwing on failure.
         */
        fun deleteWatchNextProgram(context: Context, program: WatchNextProgram) {
            try {
                val uri = ContentUris.withAppendedId(
                    TvContractCompat.WatchNextPrograms.CONTENT_URI,
                    program.id
                )
                context.contentResolver.delete(uri, null, null)
            } catch (e: Throwable) {
                Logger.w(message = "A try catch failed ", throwable = e)
            }
        }

    }


}
