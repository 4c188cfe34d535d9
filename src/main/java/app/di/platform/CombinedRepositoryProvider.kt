/*
 * Kodein provider that builds the channel repository from the shared RealmDatabase and the bound
 * ProfileItemSource.
 */
package app.di.platform

import app.realm.RealmDatabase
import app.resolver.ProfileItemSource
import fr.selleren.data.realm.repositories.RealmChannelRepository
import fr.selleren.data.realm.repositories.RealmEpgRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

/**
 * The cast needs the ProfileItemSource binding to be a RealmEpgRepository; any other type throws
 * ClassCastException when this binding is resolved.
 */
val CombinedRepositoryProvider: NoArgBindingDI<Any>.() -> RealmChannelRepository = {
    RealmChannelRepository(
        realmDatabase = instance<RealmDatabase>(),
        profileItemSource = instance<ProfileItemSource>() as RealmEpgRepository,
    )
}
