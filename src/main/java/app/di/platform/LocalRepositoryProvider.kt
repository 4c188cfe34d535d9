/*
 * Creates a RealmProfileRepository over the RealmDatabase resolved from the untagged binding and
 * returns it as Any.
 */
package app.di.platform

import bindings.BindingScope
import org.kodein.type.generic
import app.realm.queries.RealmProfileRepository
import app.realm.RealmDatabase

class LocalRepositoryProvider : (BindingScope) -> Any {
    override fun invoke(builder: BindingScope): Any {
        return RealmProfileRepository(builder.direct().resolve(generic<RealmDatabase>(), null))
    }
}
