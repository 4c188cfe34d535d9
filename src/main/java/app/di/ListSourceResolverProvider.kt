/*
 * Kodein binding function that resolves CacheConfig and returns an AccountDetailsRemoteRepository
 * built from it on each invocation.
 */
package app.di

import app.remote.repositories.AccountDetailsRemoteRepository
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import xtream.CacheConfig

object ListSourceResolverProvider : (NoArgBindingDI<Any>) -> AccountDetailsRemoteRepository {
    override fun invoke(binding: NoArgBindingDI<Any>): AccountDetailsRemoteRepository {
        val cacheConfig: CacheConfig = binding.instance()
        return AccountDetailsRemoteRepository(cacheConfig)
    }
}
