/*
 * Transaction that replaces stored group ids using a map from channel key to group ids, looking
 * each key up by ChannelKeyProperty. Keys with no stored channel are skipped, and only the first
 * match per key is rewritten.
 */
package fr.selleren.data.realm.repositories

import fr.selleren.data.realm.entities.RealmChannel
import io.realm.Realm
import io.realm.RealmList
import app.realm.equalToLong

internal class LinkChannelsTransaction(
    val map: Map<Long, List<Long>>,
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        // Update the channel with the group ids
        map.forEach { (key, value) ->
            val query = realm.where(RealmChannel::class.java)
            query.equalToLong(ChannelKeyProperty, key)
            query.limit(1)
            query.findFirst()?.let { q ->
                q.groupIds = RealmList(*value.filterNotNull().toTypedArray())
                realm.copyToRealmOrUpdate(q)
            }
        }
    }
}
