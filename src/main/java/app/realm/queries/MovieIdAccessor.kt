package app.realm.queries

import fr.selleren.data.realm.entities.RealmMovie

/**
 * Reads the id of a [RealmMovie].
 */
object MovieIdAccessor {
    /**
     * Returns the stored id unchanged; zero passes through as is.
     */
    operator fun get(receiver: RealmMovie): Long = receiver.id
}
