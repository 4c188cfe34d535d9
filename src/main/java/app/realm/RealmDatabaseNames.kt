package app.realm

import io.realm.Realm

// The names the repositories' query helpers reach the two databases by.

/** The main database (channels, categories, groups, user data). */
val RealmDatabase.realm: Realm get() = mainDatabase

/** The main database, as [realm]. */
val RealmDatabase.database: Realm get() = mainDatabase

/** The EPG database. */
val RealmDatabase.epgRealm: Realm get() = epgDatabase
