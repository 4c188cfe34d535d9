/*
 * Turns a loaded VOD item, optional title details, movie technical data and an optional
 * other-sources list into the rows of a details screen. Missing or failed data yields no rows.
 * Otherwise it finds the most recently played episode, looks up the category and builds the action
 * buttons. It then fetches server profiles and emits a header, up to three optional sections and a
 * footer. Resolvers are pulled from the injection container on each call.
 */
package com.solsanor.iptv.scenes.vod_details

import com.solsanor.iptv.scenes.settings.categoryName
import com.solsanor.iptv.utils.coalesce
import di.injection
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.utils.findProfile
import java.time.format.DateTimeFormatter
import kotlin.time.Duration.Companion.minutes
import kotlin.math.roundToInt
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toJavaLocalDateTime
import kotlinx.datetime.toLocalDateTime
import app.core.Logger2 as Logger
import app.media.model.Series
import app.media.model.SeriesItem
import app.media.model.XCVideoData as VideoData
import org.kodein.di.instance
import app.seasons.getSeasonsAndEpisodes
import app.vod.resolvers.MovieData
import app.vod.resolvers.ServerRepository
import app.vod.resolvers.TitleDetails

class VodDetailsViewModelRowsClosure :
    suspend (Result<SeriesItem>?, TitleDetails?, MovieData?, List<*>?) -> List<VodDetailsItem> {

    override suspend fun invoke(
        data: Result<SeriesItem>?,
        details: TitleDetails?,
        movieData: MovieData?,
        otherSources: List<*>?
    ): List<VodDetailsItem> {
        // A null result and a failed result, checked next, both produce an empty list rather than
        // an error.
        if (data == null) {
            return emptyList()
        }

        val item = data.getOrNull() ?: return emptyList()

        // Only the episodes are used: for the last-watched lookup and as the first-episode
        // fallback below.
        val (_, episodes) = item.getSeasonsAndEpisodes()
        // Most recently played episode, if any
        val lastWatchedEpisode = episodes.filter { it.episode.playback != null }.maxByOrNull { it.episode.playback!!.date }
        val categoryResolver: CategoriesResolver by injection.di.instance()
        // A failed category lookup is logged and treated as no category, so only the header's
        // category tag is dropped.
        val category = try {
            categoryResolver.getCategoryById(item.categoryId, false)
        } catch (e: Throwable) {
            Logger.error(message = "A try catch failed ", throwable = e)
            null
        }
        // listOfNotNull drops absent entries and keeps this order. A Movie with a trailer gets
        // Share and Refresh; a Movie without one gets Close. A Series with seasons gets
        // WatchEpisode for the last played episode, or else for the first episode (omitted if
        // there are none), plus Episodes. OtherSources shows the list size whenever the list is
        // non-null, even when it is zero. ToggleFavorite is always present.
        val actions = listOfNotNull(
            (item as? Movie).takeIf { it?.trailer != null }?.let { VodDetailsAction.Share },
            (item as? Movie).takeIf { it?.trailer != null }?.let { VodDetailsAction.Refresh },
            (item as? Movie).takeIf { it?.trailer == null }?.let { VodDetailsAction.Close },
            (item as? Series).takeIf { it?.seasons?.isNotEmpty() == true && lastWatchedEpisode != null }?.let { VodDetailsAction.WatchEpisode(lastWatchedEpisode!!.episode) },
            (item as? Series).takeIf { it?.seasons?.isNotEmpty() == true && lastWatchedEpisode == null }?.let { episodes.firstOrNull()?.let { e -> VodDetailsAction.WatchEpisode(e.episode) } },
            (item as? Series).takeIf { it?.seasons?.isNotEmpty() == true }?.let { VodDetailsAction.Episodes(lastWatchedEpisode) },
            otherSources?.let { VodDetailsAction.OtherSources(it.size) },
            VodDetailsAction.ToggleFavorite(item.favData?.favorite == true),
            item.trailer?.let { VodDetailsAction.SeeTrailer(it) },
            item.takeIf { it.hasDetails() && !it.isBadMetaData() }?.let { VodDetailsAction.Retry },
            (item as? Movie)?.let { VodDetailsAction.OpenWithOtherApp(it.getUrl()) }
        )

        // Servers are fetched on every call. If no profile matches the item id, the first tag is
        // "Unknown".
        val getProfiles: ServerRepository by injection.di.instance()
        val profiles = getProfiles.fetchServers()

        // Header tags are uppercased. A 95-minute duration becomes "95 MINUTES", and a duration of
        // 10 minutes or less is omitted. The year comes from the release date in UTC. Frame rates
        // outside 12–120 are dropped, movieData wins over xcVideoData, and 23.976 rounds to
        // "24FPS". Each section appears only when its list is non-empty. The footer date is
        // formatted as ISO yyyy-MM-dd in the system time zone.
        return listOfNotNull(
            VodDetailsItem.HeaderItem(
                item.name,
                coalesce(item.description.long, item.description.short),
                item.rating,
                item.genres,
                item.duration,
                item.releaseDate,
                actions,
                item.visual?.logo,
                listOfNotNull(
                    findProfile(item.id, profiles)?.let { displayName(it) } ?: "Unknown",
                    item.duration?.takeIf { it > 10.minutes }?.let { "${it.inWholeMinutes} minutes" },
                    item.releaseDate?.let { it.toLocalDateTime(TimeZone.UTC).year.toString() },
                    category?.categoryName,
                    coalesce(movieData?.quality,
                        (item as? Movie)?.xcVideoData?.let { VideoData.Quality.resolutionLabel(it) }),
                    movieData?.audioLayout,
                    listOfNotNull(movieData?.frameRate?.takeIf { it in 12F..120F }?.let { "${it.roundToInt()}fps" },
                        (item as? Movie)?.xcVideoData?.frameRate?.takeIf { it in 12F..120F }?.let { "${it.roundToInt()}fps" })
                        .firstOrNull { !it.isBlank() }
                ).map { it.uppercase() }
            ),
            details?.actors?.takeIf { it.isNotEmpty() }?.let { VodDetailsItem.ActionsItem(it) },
            details?.similarTitles?.takeIf { it.isNotEmpty() }?.let { VodDetailsItem.ItemsSection.Similar(it) },
            details?.recommendations?.takeIf { it.isNotEmpty() }?.let { VodDetailsItem.ItemsSection.Recommendations(it) },
            VodDetailsItem.FooterItem(
                DateTimeFormatter.ISO_LOCAL_DATE.format(
                    item.lastModificationDate.toLocalDateTime(TimeZone.currentSystemDefault()).toJavaLocalDateTime()
                ),
                movieData
            )
        )
    }
}
