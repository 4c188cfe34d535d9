package app.media.model

import kotlinx.datetime.Instant as Date
import fr.selleren.domain.entities.Episode
import kotlin.time.Duration

/**
 * Every property the interface declares is overridden here; casting, directors, isHidden, episodes
 * and lastMetaDataFetch are specific to this type.
 */
data class Series(
    override val id: Long,
    override val lastModificationDate: Date,
    override val categoryId: Long,
    override val name: String,
    override val visual: Visual?,
    override val rating: Double?,
    override val releaseDate: Date?,
    override val hasDetails: Boolean,
    override val favData: FavData?,
    override val genres: String?,
    val casting: String?,
    val directors: String?,
    override val trailer: String?,
    override val duration: Duration?,
    val isHidden: Boolean,
    override val description: Description,
    val episodes: List<Episode>,
    override val badMetaData: Boolean,
    val lastMetaDataFetch: Date?,
    override val tmdbId: Long?,
) : SeriesItem {
    // The fields under the names the series' remote adapter reads them by.
    val lastFetch: Date? get() = lastMetaDataFetch
    val updatedAt: Date get() = lastModificationDate
    val cast: String? get() = casting
    val director: String? get() = directors
    /** A series whose metadata was marked bad is not enriched from TMDB. */
    val tmdbDisabled: Boolean get() = badMetaData
}

/** When an episode of this series was last played, or null when none was. */
val Series.lastWatched: Date? get() = episodes.mapNotNull { it.playback?.date }.maxOrNull()
