/*
 * Writes the user's favorite flags for series into local RealmSeriesUserData within a Realm write.
 * Existing rows are loaded per id range and keyed by series_id. Each Series-type favorite entry
 * with a known playlist profile sets a RealmFavorite on the matching or a new row, stamped with
 * its date in epoch milliseconds, and all these rows are upserted.
 */
package fr.selleren.data

import app.media.model.Profile
import app.realm.whereBetween
import fr.selleren.data.realm.entities.RealmFavorite
import fr.selleren.data.realm.entities.RealmSeriesUserData
import fr.selleren.domain.resolvers.SyncEntities.ContentType
import fr.selleren.domain.resolvers.SyncEntities.User
import fr.selleren.domain.utils.resolveId
import io.realm.Realm

internal class SyncWriteSeriesFavorites(
    private val contentIds: List<ClosedRange<Long>>,
    private val user: User,
    private val profiles: Map<String, Profile>,
) : (Realm) -> Unit {

    override fun invoke(realm: Realm) {
        val series = contentIds
            .flatMap {
                realm
                    .where(RealmSeriesUserData::class.java)
                    .apply { whereBetween(RealmSeriesUserData::series_id, it) }
                    .findAll()
            }
            .associateBy { it.series_id }

        val userData = user.favorites
            .filter { it.type == ContentType.Series }
            .mapNotNull { content ->
                val profile = profiles[content.playlist] ?: return@mapNotNull null
                val seriesId = content.contentId.resolveId(profile)

                // Unlike the playback writers there is no date check, so each entry overwrites the
                // stored favorite whatever its age.
                series
                    .getOrElse(seriesId) { RealmSeriesUserData().apply { series_id = seriesId } }
                    .apply { this.favorite = RealmFavorite(content.date.toEpochMilli(), content.isFavorite) }
            }

        realm.copyToRealmOrUpdate(userData)
    }
}
