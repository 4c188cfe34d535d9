package app.di.platform

import bindings.BindingScope
import org.kodein.type.generic
import app.realm.queries.RealmSeriesRepository
import app.realm.RealmDatabase

/**
 * Builds a RealmSeriesRepository backed by the shared RealmDatabase binding, despite the
 * provider's name.
 */
class ProfileRepositoryProvider : (BindingScope) -> Any {
    override fun invoke(builder: BindingScope): Any {
        // loads the repository's companion before the instance is built
        RealmSeriesRepository.Companion
        return RealmSeriesRepository(builder.direct().resolve(generic<RealmDatabase>(), null))
    }
}
