/*
 * Module-internal Kodein binding function that resolves CacheConfig and returns a
 * ChannelRemoteRepositoryAdapter constructed from it on each invocation.
 */
package app.di

import app.remote.repositories.ChannelRemoteRepositoryAdapter
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import xtream.CacheConfig

internal object SourceResolverProvider : (NoArgBindingDI<Any>) -> ChannelRemoteRepositoryAdapter {
    override fun invoke(binding: NoArgBindingDI<Any>): ChannelRemoteRepositoryAdapter {
        val cacheConfig: CacheConfig = binding.instance()
        return ChannelRemoteRepositoryAdapter(cacheConfig)
    }
}
