/*
 * Kodein provider that builds the playback repository from the shared RealmDatabase and the bound
 * WatchlistSource.
 */
package app.di.platform

import app.di.WatchlistSource
import app.realm.RealmDatabase
import fr.selleren.data.realm.repositories.RealmPlaybackRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

val PlaybackRepositoryProvider: NoArgBindingDI<Any>.() -> RealmPlaybackRepository = {
    RealmPlaybackRepository(
        realm = instance<RealmDatabase>(),
        utils = instance<WatchlistSource>(),
    )
}
