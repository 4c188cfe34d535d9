/*
 * Removes all guide entries whose profile_id equals the given profile's id, acting on a Realm the
 * caller passes in.
 */
package app.realm.queries

import app.realm.equalToLong
import fr.selleren.data.realm.entities.RealmEpg
import io.realm.Realm
import app.media.model.Profile

class EpgDeleteTransaction(private val epg: Profile) : (Realm) -> Unit {
    /**
     * deleteAllFromRealm needs an active write transaction, which this code does not start itself.
     */
    override fun invoke(realm: Realm) {
        realm.where(RealmEpg::class.java)
            .equalToLong(RealmEpg::profile_id, epg.id)
            .findAll()
            .deleteAllFromRealm()
    }
}
