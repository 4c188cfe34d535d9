/*
 * Per-episode playback state, keyed by episode_id. It also stores series_id, so rows can be
 * grouped by series.
 */
package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmEpisodeUserData() : RealmObject() {
    var userDataId: Long = 0
    @PrimaryKey
    var episode_id: Long = 0
    var series_id: Long = 0

    /** [episode_id] and [series_id] under the names the cloud sync's readers use. */
    val episodeId: Long get() = episode_id
    val seriesId: Long get() = series_id
    var playback: RealmPlayback? = null

    /**
     * Writes straight to the columns that the read-only episodeId and seriesId aliases expose.
     */
    constructor(episodeId: Long, seriesId: Long, playback: RealmPlayback?) : this() {
        this.episode_id = episodeId
        this.series_id = seriesId
        this.playback = playback
    }
}
