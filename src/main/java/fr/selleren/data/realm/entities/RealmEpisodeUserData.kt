package fr.selleren.data.realm.entities

import io.realm.d1_2

open class RealmEpisodeUserData : d1_2() {
    var userDataId: Long = 0
    var episodeId: Long = 0
    /**
     * Null until playback data exists for this episode.
     */
    var playback: RealmPlayback? = null
}
