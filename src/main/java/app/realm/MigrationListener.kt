package app.realm

import io.realm.DynamicRealm
import io.realm.RealmMigration

/**
 * The main Realm's schema migration. Its steps, per old schema version, are in the merged listener
 * classes of app/listeners (left out of the build); the in-memory Realm starts every store at the
 * configured schema version, so it never calls this.
 */
class MigrationListener : RealmMigration {
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) = Unit
}
