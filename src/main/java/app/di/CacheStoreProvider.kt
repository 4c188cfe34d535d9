/*
 * Kodein binding function that resolves the container's ApiClient and wraps it in a new
 * TmdbClientHolder each time it is invoked.
 */
package app.di

import app.network.ApiClient
import app.tmdb.TmdbClientHolder
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance

object CacheStoreProvider : (NoArgBindingDI<Any>) -> TmdbClientHolder {
    override fun invoke(binding: NoArgBindingDI<Any>): TmdbClientHolder {
        val apiClient: ApiClient = binding.instance()
        return TmdbClientHolder(apiClient)
    }
}
