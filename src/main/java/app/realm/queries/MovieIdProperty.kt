/*
 * Reads id from a RealmMovie as its key through PropertyAccessor.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmMovie

internal object MovieIdProperty : PropertyAccessor<RealmMovie, Long> {
    override fun get(value: RealmMovie): Long = value.id
}
