package app.realm.queries

import fr.selleren.data.realm.entities.RealmGroup

/**
 * Reads the id of a [RealmGroup].
 */
object GroupIdProperty2 {
    /**
     * Returns the stored id string unchanged.
     */
    operator fun get(receiver: RealmGroup): String = receiver.id
}
