package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.internal.RealmObjectProxy

/**
 * Only series_id and seasonCount are non-null; every other field may be null and stays null until
 * set.
 */
open class RealmSeriesDetails : RealmObject() {
    /**
     * The context is injected first, before any property initializer below runs.
     */
    init {
        // Realm proxies need their object context before any field access.
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
    }

    @JvmField
    @PrimaryKey
    var series_id: Long = 0L

    @JvmField
    var title: String? = null

    /**
     * This is a non-null Long defaulting to 0, unlike the nullable counts and years elsewhere in
     * this class.
     */
    @JvmField
    var seasonCount: Long = 0L

    @JvmField
    var originalTitle: String? = null

    @JvmField
    var description: String? = null

    @JvmField
    var director: String? = null

    @JvmField
    var rating: Double? = null

    @JvmField
    var imageUrl: String? = null

    @JvmField
    var trailerUrl: String? = null

    @JvmField
    var runtime: Long? = null

    @JvmField
    var synopsis: String? = null

    @JvmField
    var releaseYear: Long? = null

    @JvmField
    var genre: String? = null

    @JvmField
    var cast: String? = null

    @JvmField
    var studio: String? = null

    /**
     * A nullable Boolean holds three states: true, false and null for unknown, which a plain
     * Boolean would lose.
     */
    @JvmField
    var hasSubtitles: Boolean? = null

    @JvmField
    var votes: Long? = null

    @JvmField
    var language: String? = null

    /** When the details were last fetched (epoch ms), the backdrop and logo images, and the TMDB id, as the series store saves them. */
    @JvmField
    var lastUpdate: Long? = null

    @JvmField
    var backdrop: String? = null

    @JvmField
    var logo: String? = null

    @JvmField
    var tmdbId: String? = null

    /**
     * Every setter accepts null, so any of these fields can be cleared. series_id, seasonCount and
     * director have no setter here and are written through the public fields.
     */
    fun setDescription(value: String?) { description = value }
    fun setSynopsis(value: String?) { synopsis = value }
    fun setTitle(value: String?) { title = value }
    fun setOriginalTitle(value: String?) { originalTitle = value }
    fun setGenre(value: String?) { genre = value }
    fun setCast(value: String?) { cast = value }
    fun setStudio(value: String?) { studio = value }
    fun setRating(value: Double?) { rating = value }
    fun setImageUrl(value: String?) { imageUrl = value }
    fun setTrailerUrl(value: String?) { trailerUrl = value }
    fun setReleaseYear(value: Long?) { releaseYear = value }
    fun setLanguage(value: String?) { language = value }
    fun setHasSubtitles(value: Boolean?) { hasSubtitles = value }
    fun setRuntime(value: Long?) { runtime = value }
    fun setVotes(value: Long?) { votes = value }
}
