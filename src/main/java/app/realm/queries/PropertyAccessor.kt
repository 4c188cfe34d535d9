package app.realm.queries

import fr.selleren.data.realm.entities.RealmGroup

/** Reads one value of a stored object, for the generic queries that key objects by it. */
internal interface PropertyAccessor<T, V> {
    fun get(value: T): V
}

/** The stored field a group is looked up by. */
internal val GroupIdProperty = RealmGroup::id
