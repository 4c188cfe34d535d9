/*
 * User state for one channel, keyed by channel_id, holding its playback, favourite and hidden
 * flags. userDataId is a plain column and not the key, so several rows may share it. channelId and
 * favorite are only aliases, so writing them changes channel_id and favoriteData.
 */
package fr.selleren.data.realm.entities

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class RealmChannelUserData() : RealmObject() {
    var userDataId: Long = 0
    @PrimaryKey
    var channel_id: Long = 0
    var channelId: Long
        get() = channel_id
        set(value) { channel_id = value }
    var playback: RealmPlayback? = null
    var favoriteData: RealmFavorite? = null
    /** [favoriteData] (the column the favourite queries name) under the name the transactions write. */
    var favorite: RealmFavorite?
        get() = favoriteData
        set(value) { favoriteData = value }
    var hidden: Boolean = false

    /**
     * For example, (1, 42, null, fav, false) produces a row keyed 42 whose favoriteData is fav.
     */
    constructor(
        userDataId: Long,
        channelId: Long,
        playback: RealmPlayback?,
        favorite: RealmFavorite?,
        hidden: Boolean,
    ) : this() {
        this.userDataId = userDataId
        this.channel_id = channelId
        this.playback = playback
        this.favorite = favorite
        this.hidden = hidden
    }
}
