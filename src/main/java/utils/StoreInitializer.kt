package utils

import app.realm.RealmDatabase

/**
 * Opens the app's local store at start (the critical init): building the database opens its
 * realms, compacting and migrating them, before any screen reads them.
 */
class StoreInitializer(private val database: Lazy<RealmDatabase>) {
    fun initialize() {
        database.value
    }
}
