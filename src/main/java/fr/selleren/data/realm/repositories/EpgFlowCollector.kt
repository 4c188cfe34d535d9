/*
 * Stores batches of EPG entries as they are emitted: each batch is inserted or updated in one
 * write transaction on the write dispatcher, and the time that write took is logged.
 */
package fr.selleren.data.realm.repositories

import fr.selleren.data.realm.entities.RealmEpg
import io.realm.ImportFlag
import io.realm.Realm
import kotlinx.coroutines.flow.FlowCollector
import app.core.Logger2 as Logger
import app.realm.writeDispatcher
import app.realm.writeSuspend

private class InsertEpgBlock(private val epgs: List<RealmEpg>) : (Realm) -> Unit {
    override fun invoke(it: Realm) {
        // Entries whose primary key already exists are overwritten rather than added again.
        it.copyToRealmOrUpdate(epgs, *arrayOf<ImportFlag>())
    }
}

/** Writes each emitted batch of EPG entries and then empties the batch. */
class EpgFlowCollector(private val realm: Realm) : FlowCollector<MutableList<RealmEpg>> {
    override suspend fun emit(value: MutableList<RealmEpg>) {
        val start = System.currentTimeMillis()
        realm.writeSuspend(writeDispatcher, InsertEpgBlock(value))
        Logger.d("performance", "Saving ${value.size} epg took ${System.currentTimeMillis() - start}")
        // The list is cleared only after the write has finished, so the caller's list is empty
        // when emit returns.
        value.clear()
        System.gc()
        System.runFinalization()
    }
}
