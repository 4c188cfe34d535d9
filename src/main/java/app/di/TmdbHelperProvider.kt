/*
 * Builds a new TmdbHelperAdapter per invocation without reading anything from the binding context.
 */
package app.di

import fr.selleren.domain.tmdb.api.TmdbHelperAdapter
import org.kodein.di.bindings.NoArgBindingDI

object TmdbHelperProvider : (NoArgBindingDI<Any>) -> TmdbHelperAdapter {
    override fun invoke(binding: NoArgBindingDI<Any>): TmdbHelperAdapter {
        return TmdbHelperAdapter()
    }
}
