package fr.selleren.data.realm.repositories

import fr.selleren.data.realm.entities.RealmChannel
import io.realm.Realm

/**
 * Transaction that writes the given channels in a single call to copyToRealmOrUpdate.
 */
internal class InsertChannelsTransaction(
    val channels: List<RealmChannel>,
) : (Realm) -> Unit {
    override fun invoke(realm: Realm) {
        realm.copyToRealmOrUpdate(channels)
    }
}
