/*
 * Kodein binding function that gathers CacheConfig, ContentMapper and TmdbClientHolder from the
 * container and combines them into a MovieRemoteRepositoryAdapter.
 */
package app.di

import app.resolver.ContentMapper
import app.tmdb.TmdbClientHolder
import fr.selleren.domain.resolvers.repositories.MovieRemoteRepositoryAdapter
import org.kodein.di.bindings.NoArgBindingDI
import org.kodein.di.instance
import xtream.CacheConfig

object MovieRemoteRepositoryProvider : (NoArgBindingDI<Any>) -> MovieRemoteRepositoryAdapter {
    override fun invoke(binding: NoArgBindingDI<Any>): MovieRemoteRepositoryAdapter {
        val cacheConfig: CacheConfig = binding.instance()
        val contentMapper: ContentMapper = binding.instance()
        val tmdbClientHolder: TmdbClientHolder = binding.instance()
        // The constructor order is cache config, TmdbClientHolder, then mapper, which differs from
        // the order in which the dependencies were resolved.
        return MovieRemoteRepositoryAdapter(cacheConfig, tmdbClientHolder, contentMapper)
    }
}
