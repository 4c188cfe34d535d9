/*
 * Kodein provider that creates the EPG repository over the shared RealmDatabase.
 */
package app.di.platform

import app.realm.RealmDatabase
import fr.selleren.data.realm.repositories.RealmEpgRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val EpgRepositoryProvider: NoArgBindingDI<Any>.() -> RealmEpgRepository = {
    RealmEpgRepository(
        realm = instance<RealmDatabase>(),
    )
}
