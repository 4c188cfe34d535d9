package app.realm.queries

import fr.selleren.data.realm.entities.RealmProfile
import io.realm.Realm

/**
 * Persists a [RealmProfile] to Realm, creating it if it does not exist or
 * updating it if it does (matched by the object's primary key).
 *
 * @param profile The profile entry to save.
 */
class SaveProfileAction(private val profile: RealmProfile) : (Realm) -> Unit {
    /**
     * Must run inside a write transaction, as Realm only allows copyToRealmOrUpdate there.
     */
    override fun invoke(realm: Realm) {
        // Replaces all fields of an existing row with the same primary key, not just those that
        // were changed.
        realm.copyToRealmOrUpdate(profile)
    }
}
