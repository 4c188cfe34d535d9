/*
 * Finds the guide entry airing now on one channel. It reads the channel's guide name from the main
 * realm, then resolves a profile. It then searches the guide realm for an entry with that profile
 * and name whose span contains the offset-adjusted current time, and maps any hit to an Epg.
 */
package app.realm.queries

import app.realm.realm
import app.realm.epgRealm

import app.realm.equalToCaseSensitive
import app.realm.equalToLong
import app.realm.greaterOrEqualTo
import app.realm.lessOrEqualTo
import app.realm.realmHandler
import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.data.realm.entities.RealmEpg
import fr.selleren.data.realm.repositories.RealmEpgRepository
import fr.selleren.domain.utils.findProfileById as getCurrentProfile
import java.time.Clock
import kotlinx.coroutines.withContext
import kotlinx.datetime.toKotlinInstant
import app.mapping.epgName
import app.media.model.offset
import app.mapping.EntityMapper
import app.media.model.Epg

class CurrentEpgFinder(
    private val channelId: Long,
    private val repository: RealmEpgRepository
) {
    suspend fun invokeSuspend(): Epg? {
        // The channel lookup runs on realmHandler; a missing channel yields null here, and the
        // blank check below turns that into a null result.
        val epgName = withContext(realmHandler) {
            repository.realmProvider.realm
                .where(RealmChannel::class.java)
                .equalToLong(RealmChannel::id, channelId)
                .limit(1)
                .findFirst()
                ?.epgName
        }

        // Without a guide name there is nothing to match, so the guide realm is never queried.
        if (epgName.isNullOrBlank()) return null

        val profile = getCurrentProfile(channelId)
        // Current time shifted by the profile's EPG offset
        val currentTime = Clock.systemUTC().instant().toKotlinInstant().plus(profile.epgSettings.offset).epochSeconds

        // Both bounds are inclusive: at time 4600 an entry spanning 3600–4600 and one spanning
        // 4600–5400 both match, and limit(1) keeps only the first found.
        val match = repository.realmProvider.epgRealm
            .where(RealmEpg::class.java)
            .equalToLong(RealmEpg::profile_id, profile.id)
            .and()
            .equalToCaseSensitive(RealmEpg::name, epgName)
            .and()
            .lessOrEqualTo(RealmEpg::start, currentTime)
            .and()
            .greaterOrEqualTo(RealmEpg::end, currentTime)
            .limit(1)
            .findFirst()

        // When no entry covers the time, the result is null rather than an error.
        return if (match != null) EntityMapper.mapper.toEpg(match, profile) else null
    }
}
