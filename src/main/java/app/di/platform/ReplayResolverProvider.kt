/*
 * Returns a new ReplayResolverAdapter on each call, ignoring the binding scope it is given.
 */
package app.di.platform

import bindings.BindingScope
import fr.selleren.data.utils.ReplayResolverAdapter

class ReplayResolverProvider : (BindingScope) -> Any {
    override fun invoke(provider: BindingScope): Any {
        return ReplayResolverAdapter()
    }
}
