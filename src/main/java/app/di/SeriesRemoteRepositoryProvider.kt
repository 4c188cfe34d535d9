/*
 * Kodein binding function that collects CacheConfig, ShowMapper and TmdbClientHolder from the
 * container and builds a SeriesRemoteRepositoryAdapter from them.
 */
package app.di

import app.resolver.ShowMapper
import app.tmdb.TmdbClientHolder
import fr.selleren.domain.resolvers.repositories.SeriesRemoteRepositoryAdapter
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import xtream.CacheConfig

object SeriesRemoteRepositoryProvider : (NoArgBindingDI<Any>) -> SeriesRemoteRepositoryAdapter {
    override fun invoke(binding: NoArgBindingDI<Any>): SeriesRemoteRepositoryAdapter {
        val cacheConfig: CacheConfig = binding.instance()
        val showMapper: ShowMapper = binding.instance()
        val tmdbClientHolder: TmdbClientHolder = binding.instance()
        // The argument order is cache config, TmdbClientHolder, then mapper, matching the movie
        // repository binding.
        return SeriesRemoteRepositoryAdapter(cacheConfig, tmdbClientHolder, showMapper)
    }
}
