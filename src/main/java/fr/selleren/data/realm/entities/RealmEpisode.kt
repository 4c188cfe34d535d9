/*
 * A stored episode, keyed by id and tied to a series through series_id. Only id, series_id,
 * episodeNumber, added and season are non-null, and they default to 0; every other field stays
 * null until it is set. Pairs such as runtime and duration, or description, overview and plot, are
 * separate columns, and nothing here keeps them in step.
 */
package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmEpisode : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var series_id: Long = 0
    var episodeNumber: Long = 0
    var runtime: Long? = null
    var lastWatched: Long? = null
    var title: String? = null
    var thumbnail: String? = null
    var url: String? = null
    var streamUrl: String? = null
    var size: Long? = null
    var rating: Double? = null
    var airDate: Long? = null
    var airTime: Long? = null
    var progress: Float? = null
    var description: String? = null
    var subtitle: String? = null
    var overview: String? = null

    var added: Long = 0
    var season: Long = 0
    var cover: String? = null
    var plot: String? = null
    var duration: Long? = null
    var width: Long? = null
    var height: Long? = null
    var frameRate: Float? = null
    var aspectRatio: String? = null
    var videoCodec: String? = null
    var containerExtension: String? = null
}
