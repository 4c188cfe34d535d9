package fr.selleren.domain.entities

import app.media.model.Description
import app.media.model.FavData
import app.media.model.Playback
import app.media.model.SeriesItem
import app.media.model.VideoData
import app.media.model.Visual
import kotlinx.datetime.Instant as Date2
import kotlin.time.Duration as Duration2

/**
 * Most fields override SeriesItem members, so renaming or retyping one changes that interface
 * contract too. Description is required here while visual, rating, releaseDate and duration stay
 * nullable.
 */
data class Movie(
    override val id: Long,
    override val lastModificationDate: Date2,
    override val categoryId: Long,
    override val name: String,
    override val visual: Visual?,
    override val description: Description,
    override val rating: Double?,
    override val releaseDate: Date2?,
    override val hasDetails: Boolean,
    override val duration: Duration2?,
    override val favData: FavData?,
    val casting: String?,
    override val genres: String?,
    val directors: String?,
    override val trailer: String?,
    override val format: String,
    val playback: Playback?,
    val isHidden: Boolean,
    override val badMetaData: Boolean,
    val lastMetaDataFetch: Date2?,
    override val tmdbId: Long?,
    val xcVideoData: VideoData?,
    /** What TMDB gave about the film (budget, revenue, votes, language, status), when it was fetched. */
    val tmdbInfo: TmdbInfo? = null,
) : SeriesItem, Playable {
}

/** When the film was added to the playlist, as its last modification date. */
val Movie.addedAt: Date2 get() = lastModificationDate
