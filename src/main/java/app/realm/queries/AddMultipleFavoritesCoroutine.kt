/*
 * Marks a set of channels as favorites within one Realm write transaction. It loads the stored
 * user data for the given IDs and creates entries for IDs that have none. It then attaches a new
 * favorite record to each entry and writes the whole list back with copyToRealmOrUpdate.
 */
package app.realm.queries

import app.realm.write
import app.realm.realm
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.data.realm.entities.RealmFavorite
import fr.selleren.data.realm.repositories.RealmChannelRepository
import io.realm.kotlin.createObject
import io.realm.kotlin.where
import kotlinx.datetime.Clock

class AddMultipleFavoritesCoroutine(
    private val repository: RealmChannelRepository,
    private val channelIds: Set<Long>,
) {
    suspend operator fun invoke() {
        write(repository.realm.realm) {
            // One `in` query fetches every existing row at once instead of one query per ID, and
            // an empty set gives an empty list.
            val existing = where<RealmChannelUserData>()
                .`in`("channel_id", channelIds.toTypedArray())
                .findAll()
            // Reuse stored user data where present, otherwise create a fresh entry
            val userDataList = channelIds.map { channelId ->
                existing.firstOrNull { it.channelId == channelId } ?: createObject<RealmChannelUserData>(channelId).apply {
                    this.userDataId = 0
                    this.hidden = false
                }
            }
            userDataList.forEach { userData ->
                userData.favorite = RealmFavorite().apply {
                    // The clock is read once per entry, so entries in one call can get slightly
                    // different timestamps.
                    this.timestamp = Clock.System.now().toEpochMilliseconds()
                    // Each entry was built from channelIds, so this check is true for every entry.
                    this.isFavorite = userData.channelId in channelIds
                }
            }
            copyToRealmOrUpdate(userDataList)
        }
    }
}
