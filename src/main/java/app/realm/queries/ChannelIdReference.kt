/*
 * Casts any object to RealmChannel and returns its id; any other type throws ClassCastException.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmChannel

internal object ChannelIdReference {
    operator fun get(`object`: Any): Any {
        return (`object` as RealmChannel).id
    }
}
