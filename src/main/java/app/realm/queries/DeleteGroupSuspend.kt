/*
 * Marks channel groups as deleted rather than removing them. invoke takes the repository's
 * database and passes DeleteGroupTransaction to write, which flags every group whose id matches
 * the group's UUID.
 */
package app.realm.queries

import app.realm.database
import app.media.model.groupId

import app.media.model.ChannelGroup
import app.media.model.ChannelSetIdentifier
import app.realm.equalToCaseSensitive
import app.realm.write
import fr.selleren.data.realm.entities.RealmGroup
import fr.selleren.data.realm.repositories.RealmChannelRepository
import io.realm.Realm

/**
 * Marks a channel group as deleted.
 */
class DeleteGroupSuspend(
    private val repository: RealmChannelRepository,
    private val group: ChannelGroup
) {
    suspend operator fun invoke() {
        val db = repository.realm.database
        db.write(DeleteGroupTransaction(group))
    }

    class DeleteGroupTransaction(
        private val group: ChannelGroup
    ) : (Realm) -> Unit {
        override fun invoke(db: Realm) {
            val query = db.where(RealmGroup::class.java)
            // The group's id must be a GroupUUID, or this cast throws.
            query.equalToCaseSensitive(RealmGroup::id, (group.groupId as ChannelSetIdentifier.GroupUUID).uuid)
            // setBoolean updates every matching row, so duplicate ids are all flagged, and no
            // match leaves the data unchanged.
            query.findAll().setBoolean("deleted", true)
        }
    }
}
