/*
 * Streams the stored profiles to a collector as domain Profile lists.
 */
package app.realm.queries

import app.mapping.EntityMapper
import app.media.model.Profile
import app.realm.realmHandler
import fr.selleren.data.realm.entities.RealmProfile
import io.realm.kotlin.toFlow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class ObserveProfilesCoroutine(private val repository: RealmProfileRepository) {
    suspend operator fun invoke(collector: FlowCollector<List<Profile>>) {
        // The query is built inside realmHandler, and the flowOn calls keep the Realm reads and
        // the mapping in that same context.
        val flow = withContext(realmHandler) {
            repository.realm.mainDatabase
                .where(RealmProfile::class.java)
                .findAll()
                .toFlow()
                .flowOn(realmHandler)
                .map { results -> results.map { EntityMapper.toProfile(it) } }
                .flowOn(realmHandler)
        }
        // emitAll suspends while the flow is collected, so this call returns only when the flow
        // completes or is cancelled.
        collector.emitAll(flow)
    }
}
