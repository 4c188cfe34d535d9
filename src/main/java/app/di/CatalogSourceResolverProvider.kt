/*
 * Module-internal Kodein binding function that resolves CacheConfig from the container and returns
 * a new EpgRemoteRepositoryAdapter built on it for every invocation.
 */
package app.di

import app.remote.repositories.EpgRemoteRepositoryAdapter
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import xtream.CacheConfig

internal object CatalogSourceResolverProvider : (NoArgBindingDI<Any>) -> EpgRemoteRepositoryAdapter {
    override fun invoke(binding: NoArgBindingDI<Any>): EpgRemoteRepositoryAdapter {
        val cacheConfig: CacheConfig = binding.instance()
        return EpgRemoteRepositoryAdapter(cacheConfig)
    }
}
