/*
 * Realm model for a series row keyed by id, with every value held in a public field read and
 * written directly. Non-null numeric fields start at 0, and the nullable ones stay null until
 * something sets them.
 */
package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.internal.RealmObjectProxy

open class RealmSeries : RealmObject() {
    init {
        // Realm proxies need their object context before any field access.
        if (this is RealmObjectProxy) {
            (this as RealmObjectProxy).`realm$injectObjectContext`()
        }
    }

    /**
     * Primary key: Realm allows one stored series per id, and a new object has id 0 until it is
     * set.
     */
    @JvmField
    @PrimaryKey
    var id: Long = 0L

    /**
     * Held as a nullable Long, while RealmSeriesDetails keeps its tmdbId as a String.
     */
    @JvmField
    var tmdb_id: Long? = null

    @JvmField
    var category_id: Long = 0L

    @JvmField
    var last_modification_date: Long = 0L

    @JvmField
    var title: String? = null

    @JvmField
    var releaseYear: Long = 0L

    @JvmField
    var totalEpisodes: Long = 0L

    @JvmField
    var description: String? = null

    @JvmField
    var originalTitle: String? = null

    @JvmField
    var rating: Double? = null

    @JvmField
    var imageUrl: String? = null

    @JvmField
    var seasonCount: Long? = null

    @JvmField
    var genre: String? = null

    @JvmField
    var lastUpdated: Long? = null

    @JvmField
    var slug: String? = null

    @JvmField
    var posterUrl: String? = null

    @JvmField
    var backdropUrl: String? = null

    @JvmField
    var episodeCount: Long? = null

    @JvmField
    var episodeRunTime: Long? = null
    @JvmField
    var director: String? = null
}
