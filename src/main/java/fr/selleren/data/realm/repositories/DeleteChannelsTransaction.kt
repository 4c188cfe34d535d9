/*
 * Transaction that removes all RealmChannel rows whose ChannelIdProperty value falls within the
 * given range; deleteAllFromRealm requires it to run inside a Realm write.
 */
package fr.selleren.data.realm.repositories

import fr.selleren.data.realm.entities.RealmChannel
import io.realm.Realm
import app.realm.whereBetween

internal class DeleteChannelsTransaction(
    private val id: ClosedRange<Long>,
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        val query = realm.where(RealmChannel::class.java)
        query.whereBetween(ChannelIdProperty, id)
        query.findAll()
            .deleteAllFromRealm()
    }
}
