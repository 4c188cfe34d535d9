package database

import kotlinx.coroutines.CoroutineDispatcher

/** The Realm thread of the channel repository: [app.realm.realmHandler], as [realm.realmDispatcher]. */
val realmDispatcher: CoroutineDispatcher get() = realm.realmDispatcher
