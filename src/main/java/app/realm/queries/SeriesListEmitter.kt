/*
 * Collects batches of XtreamCodesApiSeries and turns each one into RealmSeries rows, which it
 * writes to the main database on realmHandler. An entry is logged and skipped when its series or
 * category id is null or toRealmId gives null for the profile. Rating, run time, release date and
 * modification time become doubles or epoch milliseconds before the write. After the write the
 * batch list is cleared and a garbage collection is requested.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmSeries
import fr.selleren.domain.utils.toRealmId
import fr.selleren.domain.xtream.models.XtreamCodesApiSeries

import app.core.Logger2 as Logger

import io.realm.ImportFlag

import java.time.LocalDate
import java.time.ZoneOffset

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

import app.realm.realmHandler
import app.realm.write

import app.media.model.Profile

import app.di.instantFromMillis

class SeriesListEmitter(
    val profile: Profile,
    val repository: RealmSeriesRepository
) : FlowCollector<MutableList<XtreamCodesApiSeries>> {

    override suspend fun emit(value: MutableList<XtreamCodesApiSeries>) {
        val seriesList = value
            .mapNotNull { xtreamCodesSeries ->
                val seriesRealmId = xtreamCodesSeries.series_id?.toRealmId(profile)
                val categoryRealmId = xtreamCodesSeries.category_id?.toRealmId(profile)
                if (seriesRealmId != null && categoryRealmId != null) {
                    // A missing name is stored as an empty string rather than skipping the entry.
                    val seriesName = xtreamCodesSeries.name ?: ""
                    val seriesCover = xtreamCodesSeries.cover
                    // Only the first backdrop path is kept.
                    val seriesBackdrop = xtreamCodesSeries.backdrop_path?.value?.firstOrNull()
                    // The five-based rating is doubled and preferred when above 0.1; otherwise the
                    // parsed rating string is used if above 0.1. Example: rating_5based 4.0 gives
                    // 8.0. With rating_5based 0 and rating "7.5", the result is 7.5. If neither
                    // qualifies, the result is null.
                    val seriesRating = arrayOf(
                        xtreamCodesSeries.rating_5based?.takeIf { it > 0.1 }?.times(2),
                        xtreamCodesSeries.rating?.toDoubleOrNull()?.takeIf { it > 0.1 }
                    ).filterNotNull().firstOrNull()
                    // The run time string is read as seconds: "45" becomes 45000 ms, and a
                    // non-numeric value gives null.
                    val seriesRunTime = xtreamCodesSeries.episode_run_time?.toLongOrNull()
                        ?.toDuration(DurationUnit.SECONDS)?.inWholeMilliseconds
                    val seriesPlot = xtreamCodesSeries.plot
                    // A full ISO date is tried first and a bare four-digit year second. Either way
                    // the date becomes midnight UTC in epoch milliseconds. A bare year such as
                    // "2019" fails the first parse, which logs an error, and then gives January 1
                    // of 2019.
                    val seriesReleaseDate = try {
                        arrayOf(
                            try {
                                LocalDate.parse(xtreamCodesSeries.releaseDate)
                            } catch (e: Throwable) {
                                Logger.logError(message = "A try catch failed ", throwable = e)
                                null
                            },
                            // A release date may be given as a bare four-digit year
                            xtreamCodesSeries.releaseDate
                                ?.takeIf { it.length == 4 && it.all { char -> char.isDigit() } }
                                ?.let {
                                    LocalDate.of(
                                        it.toInt(),
                                        1,
                                        1
                                    )
                                }
                        ).filterNotNull().firstOrNull()
                            ?.atStartOfDay()
                            ?.toInstant(ZoneOffset.UTC)
                            ?.toEpochMilli()
                    } catch (e: Throwable) {
                        Logger.logError(message = "A try catch failed ", throwable = e)
                        null
                    }
                    // last_modified is read as seconds and converted to milliseconds, so "1700"
                    // becomes 1700000. A missing or non-numeric value falls back to 0.
                    val seriesLastModified = (xtreamCodesSeries.last_modified?.toLongOrNull()
                        ?.let { instantFromMillis(it.toDuration(DurationUnit.SECONDS).inWholeMilliseconds) }
                        ?: kotlinx.datetime.Instant.fromEpochMilliseconds(0L)).toEpochMilliseconds()
                    val seriesGenre = xtreamCodesSeries.genre
                    val seriesCast = xtreamCodesSeries.cast
                    val seriesDirector = xtreamCodesSeries.director
                    val seriesTrailer = xtreamCodesSeries.youtube_trailer
                    val seriesTmdbId = xtreamCodesSeries.tmdb_id?.toLongOrNull()
                    RealmSeries().apply {
                        id = seriesRealmId
                        name = seriesName
                        categoryId = categoryRealmId
                        lastModified = seriesLastModified
                        cover = seriesCover
                        backdropPath = seriesBackdrop
                        rating = seriesRating
                        plot = seriesPlot
                        releaseDate = seriesReleaseDate
                        youtubeTrailer = seriesTrailer
                        episodeRunTime = seriesRunTime
                        cast = seriesCast
                        genre = seriesGenre
                        director = seriesDirector
                        tmdbId = seriesTmdbId
                    }
                } else {
                    Logger.log("SERIES MAPPING", "Mapping series ${xtreamCodesSeries.name} failed")
                    null
                }
            }
        // The timing covers only the database write, not the mapping above.
        val start = System.currentTimeMillis()
        // The write is switched onto the realmHandler context for its duration.
        withContext(realmHandler) {
            write(repository.realm.mainDatabase) {
                A(seriesList, *emptyArray<ImportFlag>())
            }
        }
        val time = System.currentTimeMillis() - start

        // The count is the input size, including skipped entries, and is read before the list is
        // cleared.
        Logger.log("performance", "Saving ${value.size} series took $time ms")

        // This empties the caller's list, so its contents are gone once emit returns.
        value.clear()
        System.gc()
        System.runFinalization()
    }
}
