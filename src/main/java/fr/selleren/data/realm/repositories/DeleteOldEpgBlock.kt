package fr.selleren.data.realm.repositories

import fr.selleren.data.realm.entities.RealmEpg
import io.realm.Realm
import app.realm.equalToLong

/** Deletes the profile's EPG entries that start before the given time. */
class DeleteOldEpgBlock(private val profileId: Long, private val before: Long) : (Realm) -> Unit {
    /**
     * The start bound is exclusive, so an entry starting exactly at the given time is kept.
     */
    override fun invoke(it: Realm) {
        it.where(RealmEpg::class.java).equalToLong(RealmEpg::profile_id, profileId)
            .and()
            .lessThan(RealmEpg::start.name, before)
            .findAll().deleteAllFromRealm()
    }
}
