package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.h2_2
import io.realm.internal.RealmObjectProxy

open class RealmSeries : RealmObject(), h2_2 {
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
    var seriesId: Long = 0L

    @JvmField
    var title: String? = null

    /**
     * releaseYear and totalEpisodes are non-null and default to 0, while seasonCount and
     * episodeCount are nullable. Both counts may exist side by side, with nothing here keeping
     * them consistent.
     */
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

    /**
     * The overrides return fields as stored. Only seriesId, releaseYear and totalEpisodes always
     * yield a value.
     */
    override fun A(): String? = posterUrl

    override fun D(): Long? = seasonCount

    override fun H(): String? = backdropUrl

    override fun I(): Long? = episodeCount

    override fun a(): Long = seriesId

    override fun b(): String? = title

    override fun c(): String? = description

    override fun d(): Long = releaseYear

    override fun e(): Double? = rating

    override fun j(): Long = totalEpisodes

    override fun l(): String? = originalTitle

    override fun o(): String? = genre

    override fun q(): String? = slug

    override fun v(): Long? = lastUpdated

    override fun z(): String? = imageUrl
}
