package realm

import kotlinx.coroutines.CoroutineDispatcher

/** The Realm thread the repositories read and write on: [app.realm.realmHandler]. */
val realmDispatcher: CoroutineDispatcher get() = app.realm.realmHandler
