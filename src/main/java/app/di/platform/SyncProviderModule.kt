/*
 * Kodein provider that builds the movie repository over the shared RealmDatabase.
 */
package app.di.platform

import app.realm.RealmDatabase
import app.realm.queries.RealmMovieRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val SyncProviderModule: NoArgBindingDI<Any>.() -> RealmMovieRepository = {
    RealmMovieRepository(realmDatabase = instance<RealmDatabase>())
}
