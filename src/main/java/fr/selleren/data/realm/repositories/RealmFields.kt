package fr.selleren.data.realm.repositories

import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.data.realm.entities.RealmChannelUserData
import kotlinx.datetime.Instant

/** The stored fields the channel queries and transactions match on. */
internal val ChannelIdProperty = RealmChannel::id

/** A channel's key in a downloaded list is its stream id, stored as its id. */
internal val ChannelKeyProperty = RealmChannel::id

internal val ChannelUserDataChannelIdProperty = RealmChannelUserData::channel_id

/** Milliseconds since the epoch, as the Realm entities store dates. */
internal fun Instant.toEpochMillis(): Long = toEpochMilliseconds()
