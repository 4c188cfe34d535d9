/*
 * Applies the synced user's groups to stored RealmGroup records. Stored groups are loaded once and
 * keyed by id. Each user group reuses its stored record or gets a new one. Its channel list is
 * then rebuilt by merging synced items with copies of stored entries, or cleared when the group is
 * deleted. Name, expanded and count are overwritten from sync, and the groups are passed to
 * realm.A.
 */
package fr.selleren.data

import app.media.model.Profile
import fr.selleren.data.realm.entities.RealmChannelInGroup
import fr.selleren.data.realm.entities.RealmGroup
import fr.selleren.domain.resolvers.SyncEntities
import fr.selleren.domain.utils.toLocalId
import io.realm.Realm
import app.realm.A
import app.realm.h
import io.realm.RealmList
import app.realm.queries.ChannelGroupComparator as ChannelInGroupComparator
import java.util.UUID

class GroupsWriter(private val user: SyncEntities.User, private val profiles: LinkedHashMap<String, Profile>) : Function1<Realm, Unit> {
    override fun invoke(realm: Realm) {
        val existingGroups = realm.where(RealmGroup::class.java).h().associateBy { it.id }

        val data = user.groups.map { userGroup ->
            val stored = existingGroups[userGroup.id] ?: RealmGroup().apply {
                id = userGroup.id
                name = userGroup.name
                sortIndex = -1L
                count = userGroup.lastModificationDate.toEpochMilli()
                ordering = 0
                expanded = false
                channels = RealmList()
            }

            if (!userGroup.isDeleted) {
                val newElements = userGroup.items.mapNotNull { userCh ->
                    val profile = profiles[userCh.playlist] ?: return@mapNotNull null
                    RealmChannelInGroup().apply {
                        id = UUID.randomUUID().toString()
                        channelId = userCh.id.toLocalId(profile)
                        groupId = userGroup.id
                        order = userCh.date.toEpochMilli()
                        visible = userCh.isRemoved
                    }
                }

                // Stored entries are copied into new objects first, because stored.channels is
                // cleared before merged is added back.
                val existingElements = stored.channels.map { ch ->
                    RealmChannelInGroup().apply {
                        id = ch.id
                        channelId = ch.channelId
                        groupId = ch.groupId
                        order = ch.order
                        visible = ch.visible
                    }
                }

                // one entry per channel, the first after sorting wins
                val merged = (newElements + existingElements)
                    .sortedWith(ChannelInGroupComparator())
                    .distinctBy { it.channelId }

                // Clearing and then adding replaces the whole list, so any stored entry missing
                // from merged is dropped.
                stored.channels.clear()
                stored.channels.addAll(merged)
            } else {
                // A deleted group keeps its record but loses every channel entry.
                stored.channels.clear()
            }

            stored.apply {
                name = userGroup.name
                expanded = userGroup.isDeleted
                count = userGroup.lastModificationDate.toEpochMilli()
            }
        }

        realm.A(data)
    }
}
