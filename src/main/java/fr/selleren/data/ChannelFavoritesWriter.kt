/*
 * Merges a synced user's channel favorites into local channel user data records. Existing records
 * are fetched first, one query per id range, and keyed by channelId. Each Channel-type favorite
 * whose playlist has a profile is converted to a local id, matched to its stored record or given a
 * new one, and then assigned a fresh RealmFavorite. The resulting list is passed to realm.A.
 */
package fr.selleren.data

import app.media.model.Profile
import app.realm.whereBetween
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.data.realm.entities.RealmFavorite
import fr.selleren.domain.resolvers.SyncEntities
import fr.selleren.domain.utils.toLocalId
import io.realm.Realm
import app.realm.A
import app.realm.h

class ChannelFavoritesWriter(
    private val ids: List<ClosedRange<Long>>,
    private val user: SyncEntities.User,
    private val profiles: Map<String, Profile>,
) : Function1<Realm, Unit> {
    override fun invoke(realm: Realm) {
        // Each range is queried on its own and the results are flattened. If ranges overlap,
        // associateBy keeps the last record found for a channelId.
        val existingUserData = ids
            .flatMap {
                realm.where(RealmChannelUserData::class.java).apply {
                    whereBetween(RealmChannelUserData::channel_id, it)
                }.h()
            }
            .associateBy { channelData -> channelData.channelId }

        val data = user.favorites
            .filter { it.type == SyncEntities.ContentType.Channel }
            .mapNotNull { favorite ->
                val profile = profiles[favorite.playlist]
                // A favorite whose playlist has no entry in profiles yields null here and is
                // dropped by mapNotNull.
                profile
                    ?.let { favorite.contentId.toLocalId(profile) }
                    ?.let { channelId ->
                        existingUserData[channelId] ?: RealmChannelUserData().apply {
                            this.channelId = channelId
                            userDataId = -1L
                            playback = null
                            favoriteData = null
                            hidden = false
                        }
                    }?.also {
                        // This replaces any earlier favoriteData, so a favorite whose isFavorite
                        // is false is stored rather than removed.
                        it.favoriteData = RealmFavorite().apply {
                            this.date = favorite.date.toEpochMilli()
                            isFavorite = favorite.isFavorite
                        }
                    }
            }

        realm.A(data)
    }
}
