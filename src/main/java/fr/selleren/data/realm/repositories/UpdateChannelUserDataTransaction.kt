/*
 * Transaction that writes a channel's favorite and hidden state into its RealmChannelUserData
 * record, found by ChannelUserDataChannelIdProperty equal to the channel id. When no record
 * exists, a new one is built. In both cases favorite and hidden are then overwritten and the
 * record is saved with copyToRealmOrUpdate.
 */
package fr.selleren.data.realm.repositories

import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.data.realm.entities.RealmFavorite
import fr.selleren.domain.entities.Channel
import io.realm.Realm
import app.realm.equalToLong

internal class UpdateChannelUserDataTransaction(
    private val channel: Channel,
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        val query = realm.where(RealmChannelUserData::class.java)
        query.equalToLong(ChannelUserDataChannelIdProperty, channel.id)
        val q = query.findFirst()
        val favData = channel.favData
        val isHidden = channel.isHidden
        // A new record is keyed by the channel's id (the channel_id it was looked up by) and starts with no playback.
        val data = q ?: RealmChannelUserData().apply {
            this.userDataId = channel.id
            this.channelId = channel.id
            this.playback = null
            this.favorite = favData?.let {
                RealmFavorite().apply {
                    this.date = favData.date.toEpochMillis()
                    this.favorite = favData.favorite
                }
            }
            this.hidden = isHidden
        }
        // A null favData clears any stored favorite, so the record always mirrors the given
        // channel. An existing record's playback is left as it was.
        data.favorite = (
            favData?.let {
                RealmFavorite().apply {
                    this.date = favData.date.toEpochMillis()
                    this.favorite = favData.favorite
                }
            }
        )
        data.hidden = isHidden
        realm.copyToRealmOrUpdate(data)
    }
}
