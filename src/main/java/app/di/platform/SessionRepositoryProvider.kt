/*
 * Creates a CategoryRepository over the RealmDatabase resolved from the untagged binding and
 * returns it as Any.
 */
package app.di.platform

import bindings.BindingScope
import org.kodein.type.generic
import app.realm.queries.CategoryRepository
import app.realm.RealmDatabase

class SessionRepositoryProvider : (BindingScope) -> Any {
    override fun invoke(builder: BindingScope): Any {
        return CategoryRepository(builder.direct().resolve(generic<RealmDatabase>(), null))
    }
}
