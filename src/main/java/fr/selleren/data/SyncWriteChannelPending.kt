/*
 * Merges the user's pending channel playback states into local RealmChannelUserData within a Realm
 * write. Existing rows are loaded per id range and keyed by channel_id. Each pending Channel entry
 * then has its id resolved through its playlist's profile, and its playback is set on the matching
 * row or on a new one, unless the stored state is newer. Only changed rows reach
 * copyToRealmOrUpdate, which Realm permits only inside a write transaction.
 */
package fr.selleren.data

import app.mapping.date
import app.media.model.Profile
import app.realm.whereBetween
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.data.realm.entities.RealmPlayback
import fr.selleren.domain.resolvers.SyncEntities.ContentType
import fr.selleren.domain.resolvers.SyncEntities.User
import fr.selleren.domain.utils.resolveId
import io.realm.Realm

internal class SyncWriteChannelPending(
    private val contentIds: List<ClosedRange<Long>>,
    private val user: User,
    private val profiles: Map<String, Profile>,
) : (Realm) -> Unit {

    override fun invoke(realm: Realm) {
        // Ranges are queried one by one; if they overlap, associateBy keeps the last row seen for
        // a repeated channel_id.
        val channels = contentIds
            .flatMap {
                realm
                    .where(RealmChannelUserData::class.java)
                    .apply { whereBetween(RealmChannelUserData::channel_id, it) }
                    .findAll()
            }
            .associateBy { it.channel_id }

        val userData = user.pending
            .filter { it.type == ContentType.Channel }
            .mapNotNull { content ->
                val profile = profiles[content.playlist] ?: return@mapNotNull null
                val channelId = content.contentId.resolveId(profile)

                channels
                    .getOrElse(channelId) {
                        RealmChannelUserData().apply {
                            channel_id = channelId
                        }
                    }
                    .run {
                        // Copying the mutable property into a local lets Kotlin smart-cast it to
                        // non-null for the date check.
                        val playback = playback
                        // Only newer remote playback states replace the local one
                        if (playback == null || playback.date <= content.date.toEpochMilli()) {
                            this.playback = RealmPlayback(
                                content.date.toEpochMilli(),
                                content.percent,
                                content.positionInMilliseconds,
                                content.isDeleted
                            )
                            this
                        } else {
                            null
                        }
                    }
            }

        realm.copyToRealmOrUpdate(userData)
    }
}
