/*
 * Deletes every stored movie whose id lies in the given range; Realm only allows this inside a
 * write transaction.
 */
package app.realm.queries

import app.realm.whereBetween
import fr.selleren.data.realm.entities.RealmMovie
import io.realm.Realm

class DeleteMoviesWriteBlock(
    val ids: ClosedRange<Long>
): ((Realm) -> Unit) {
    override fun invoke(database: Realm) {
        database.where(RealmMovie::class.java)
            .whereBetween(RealmMovie::id, ids)
            .findAll()
            .deleteAllFromRealm()
    }
}
