package fr.selleren.data.realm.entities

import io.realm.RealmObject

open class RealmChannelUserData : RealmObject() {
    var userDataId: Long = 0
    var channelId: Long = 0
    /**
     * Both related objects are optional and stay null until created.
     */
    var playback: RealmPlayback? = null
    var favorite: RealmFavorite? = null
    var hidden: Boolean = false
}
