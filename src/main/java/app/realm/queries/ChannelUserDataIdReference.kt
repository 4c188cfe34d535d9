/*
 * Casts the object to RealmChannelUserData and returns its channel_id; any other type throws
 * ClassCastException.
 */
package app.realm.queries

import fr.selleren.data.realm.entities.RealmChannelUserData

internal object ChannelUserDataIdReference {
    operator fun get(`object`: Any): Any {
        return (`object` as RealmChannelUserData).channel_id
    }
}
