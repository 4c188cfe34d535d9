package fr.selleren.domain.resolvers

import app.vod.resolvers.MovieData
import app.vod.resolvers.MovieDataLoader
import fr.selleren.domain.resolvers.FetchMode
import app.data.Loader
import ch.PendingContentResolver
import ch.Resolver
import app.remote.repositories.RemoteRepository
import app.resolver.ActorSource
import app.resolver.ContentMapper
import app.resolver.ProfileFetcher
import app.resolver.ResolverAdapter
import app.resolver.ResolverFactory
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.resolvers.utils.DefaultPendingContentResolver
import fr.selleren.domain.resolvers.utils.DefaultResolver
import app.core.AppPreferences
import app.media.model.Category
import app.media.model.Profile
import app.media.model.SeriesItem
import app.di.Injector

/**
 * Loading and pending content go to the delegates; id lookups and content lookups go through
 * defaultResolver.
 */
class MovieResolver(
    val profileRepository: RemoteRepository,
    val localRepository: ContentMapper,
    val remoteRepository: ActorSource,
) : Resolver, Loader<Movie> by ResolverAdapter(
    profileRepository = profileRepository,
    localRepository = localRepository,
), PendingContentResolver<Movie> by DefaultPendingContentResolver(
    type = Category.CategoryType.Movies,
    localRepository = localRepository,
) {

    /** The pending-content helper itself, for the settings' "clear history" action. */
    val pendingResolver = DefaultPendingContentResolver<Movie>(
        type = Category.CategoryType.Movies,
        localRepository = localRepository,
    )

    private val defaultResolver: DefaultResolver<Movie> = ResolverFactory.create(
        tag = "MOVIE RESOLVER",
        profileRepository = profileRepository,
        localRepository = localRepository,
        remoteRepository = remoteRepository,
    )

    private val localMovies = ProfileFetcher<Movie>(localRepository)

    suspend fun findById(id: Long, remote: Boolean) = defaultResolver.findById(id, remote)

    suspend fun findMovie(id: Long, refresh: Boolean): Movie = defaultResolver.findContent(id, refresh)

    suspend fun findMovies(
        profile: Profile,
        remote: FetchMode,
    ): List<Movie> = localMovies.fetch(profile, remote)

    suspend fun resolveDetails(
        movie: Movie,
    ): MovieData {
        val movieDataHelper: MovieDataLoader by Injector.inject()
        return movieDataHelper.loadMovieData(movie)
    }

    suspend fun getTrending(): List<SeriesItem> {
        val preferences: AppPreferences by Injector.inject()

        // When the preference hides trending, no remote fetch is made at all.
        if (!preferences.bookmarkPrefs.showTrendingMovies) return emptyList()

        // A short result is dropped rather than shown: 4 trending items give an empty list, while
        // 5 or more are returned as fetched.
        return remoteRepository.fetchTrending()
            .takeIf { it.size >= 5 }
            ?: emptyList()
    }


    /** The local store of the films, where a changed film is written back. */
    val repository: ContentMapper get() = localRepository

    /** The sources the sync downloads the films through. */
    val source: DefaultResolver<Movie> get() = defaultResolver

    /**
     * The film as stored; with [preferredCache] (or [withDetails]) set, its details are first
     * fetched from the panel and stored.
     */
    suspend fun resolve(id: Long, preferredCache: Boolean): Movie = defaultResolver.findById(id, preferredCache)

    suspend fun getMovie(id: Long, withDetails: Boolean): Movie = defaultResolver.findById(id, withDetails)

    suspend fun trending(): List<SeriesItem> = getTrending()

    /** The films started and not finished. */
    suspend fun loadPending(): List<Movie> = fetchPending(FetchMode.DEFAULT)

    /** The stored films of [profile] (every profile's when null), under the name the films section uses. */
    suspend fun fetchMovies(profile: Profile?, fetchMode: FetchMode): List<Movie> = fetchAll(profile, fetchMode)

    /** [getTrending] under the name the films section uses. */
    suspend fun fetchTrending(): List<SeriesItem> = getTrending()

    /** The films on the watchlist (the local store's favourites). */
    suspend fun getAll(): List<Movie> = localRepository.findFavorites(FetchMode.DEFAULT)

    /** The films last added to the playlists, newest first; only those of [profiles] when they are set. */
    suspend fun latest(profiles: List<Profile>?, mode: FetchMode): List<Movie> =
        localRepository.getLastMovies(mode).filter { profiles == null || fr.selleren.domain.utils.findProfile(it.id, profiles) != null }

    /** The stored films of category [categoryId], as the films section's category groups list them. */
    suspend fun fetchByCategory(categoryId: Long, mode: FetchMode): List<Movie> = localRepository.findByCategoryId(categoryId, mode)

    /** Every stored film of category [categoryId]. */
    suspend fun fetchCategoryMovies(categoryId: Long): List<Movie> = fetchByCategory(categoryId, FetchMode.DEFAULT)
}
