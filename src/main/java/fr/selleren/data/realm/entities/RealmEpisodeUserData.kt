package fr.selleren.data.realm.entities

import io.realm.RealmObject

open class RealmEpisodeUserData : RealmObject() {
    var userDataId: Long = 0
    var episodeId: Long = 0
    /**
     * Null until playback data exists for this episode.
     */
    var playback: RealmPlayback? = null
}
