/*
 * Kodein binding function that returns a new TmdbHelperAdapter; it ignores the binding and
 * resolves nothing from the container.
 */
package app.di

import fr.selleren.domain.tmdb.api.TmdbHelperAdapter
import org.kodein.di.bindings.NoArgBindingDI

object TmdbHelperFactoryProvider : (NoArgBindingDI<Any>) -> TmdbHelperAdapter {
    override fun invoke(binding: NoArgBindingDI<Any>): TmdbHelperAdapter {
        return TmdbHelperAdapter()
    }
}
