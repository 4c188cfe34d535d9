/*
 * Kodein binding function that fetches the CacheConfig bound in the container and builds a
 * CategoryRemoteRepositoryAdapter from it each time it is invoked.
 */
package app.di

import app.remote.repositories.CategoryRemoteRepositoryAdapter
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import xtream.CacheConfig

object AltSourceResolverProvider : (NoArgBindingDI<Any>) -> CategoryRemoteRepositoryAdapter {
    override fun invoke(binding: NoArgBindingDI<Any>): CategoryRemoteRepositoryAdapter {
        val cacheConfig: CacheConfig = binding.instance()
        return CategoryRemoteRepositoryAdapter(cacheConfig)
    }
}
