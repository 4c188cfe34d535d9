/*
 * Loads one episode by id from the repository's main database and maps it to a domain Episode. The
 * RealmEpisode row is required, and its RealmEpisodeUserData row may be missing.
 */
package app.realm.queries

import database.equalTo
import fr.selleren.data.realm.entities.RealmEpisode
import fr.selleren.data.realm.entities.RealmEpisodeUserData
import fr.selleren.domain.entities.Episode
import kotlinx.coroutines.CoroutineScope
import app.mapping.EntityMapper

class FindEpisodeByIdCoroutine(
    private val repository: RealmSeriesRepository,
    private val id: Long
) : suspend (CoroutineScope) -> Episode {
    override suspend fun invoke(scope: CoroutineScope): Episode {
        val realm = repository.realm
        val query = realm.mainDatabase.where(RealmEpisode::class.java)
        query.equalTo(RealmEpisode::id, id)
        query.limit(1L)
        // findFirst returns null when no episode has this id, and the !! then throws, so callers
        // must pass an existing id.
        val realmEpisode = query.findFirst()!!

        val query2 = realm.mainDatabase.where(RealmEpisodeUserData::class.java)
        query2.equalTo(RealmEpisodeUserData::episode_id, id)
        query2.limit(1L)
        // May be null when the user has no data for this episode; the mapper receives that null.
        val realmUserData = query2.findFirst()

        return EntityMapper.Companion.toEpisode(
            realmEpisode = realmEpisode,
            realmUserData = realmUserData
        )
    }
}
