/*
 * Refreshes the stored programme guide of one source in the Realm EPG database and returns how
 * many programmes that source holds afterwards. It first deletes the source's programmes that
 * ended before the retention cutoff. It then parses the file into a flow and writes each emitted
 * list in its own transaction. Finally it records the update time on RealmChannelRepository and
 * counts the source's programmes.
 */
package fr.selleren.data.realm.repositories

import app.realm.h
import app.realm.A

import di.inject
import app.media.model.Source
import app.parsing.parseEpg
import app.realm.equalToLong
import app.realm.write
import app.realm.writeDispatcher
import app.realm.writeSuspend
import app.resolver.ContentRepository
import fr.selleren.data.realm.entities.RealmEpg
import java.io.File
import java.time.Clock
import app.media.model.config
import app.media.model.oldestEpg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.datetime.toKotlinInstant
import kotlin.time.Duration.Companion.days

internal class SaveEpgTask(
    private val repository: RealmEpgRepository,
    private val source: Source,
    private val file: File
) {

    suspend fun invokeSuspend(): Long {
        val db = repository.realm.epgDatabase

        // The cutoff is in epoch seconds: now minus oldestEpg days. For example, oldestEpg 3 gives
        // now minus 259200 s.
        val oldest = Clock.systemUTC().instant().toKotlinInstant()
            .minus(source.config.oldestEpg.days)
            .epochSeconds

        val sourceId = source.id
        // Drops the programmes of this source that lie before the retention window
        writeSuspend(db, writeDispatcher) {
            val outdated = where(RealmEpg::class.java)
            equalToLong(outdated, RealmEpg::profile_id, sourceId)
            outdated.lessThan("end", oldest)
            outdated.h().deleteAllFromRealm()
        }
        // Parsing runs on Dispatchers.IO through flowOn, and each emitted list is written to db by
        // a separate write call.
        parseEpg(sourceId, 10_000L, file).flowOn(Dispatchers.IO)
            .collect { programs -> write(db) { A(programs) } }

        val channelRepo: ContentRepository by inject()
        // Throws if the injected repository is not the Realm one
        (channelRepo as RealmChannelRepository)
        // The time is set only after every list has been written, so a parsing exception leaves
        // the previous value in place.
        RealmChannelRepository.lastEpgUpdate = kotlinx.datetime.Clock.System.now()

        // The count covers all of this source's programmes, both those kept from before and those
        // written in this run.
        val query = db.where(RealmEpg::class.java)
        equalToLong(query, RealmEpg::profile_id, sourceId)
        return query.count()
    }
}
