package fr.selleren.domain.resolvers

import fr.selleren.domain.resolvers.FetchMode
import ch.PendingLoader
import ch.Resolver
import app.remote.repositories.RemoteRepository
import app.resolver.ProfileFetcher
import app.resolver.ResolverAdapter
import app.resolver.ShowMapper
import app.resolver.ShowSource
import app.resolver.createDefaultResolver
import fr.selleren.domain.resolvers.utils.DefaultPendingContentResolver
import app.core.AppPreferences
import org.kodein.di.instance
import app.media.model.Category
import app.media.model.Series
import app.media.model.SeriesItem
import app.media.model.SourceViewHolder
import di.injection

/**
 * Each lookup kind goes to its own helper, and all helpers share the repositories given here.
 */
class SeriesResolver(
    private val profileRepository: RemoteRepository,
    private val localRepository: ShowMapper,
    private val remoteRepository: ShowSource
) : Resolver, PendingLoader {

    private val resolver = createDefaultResolver(
        name = "SERIES RESOLVER",
        profileRepository = profileRepository,
        localRepository = localRepository,
        remoteRepository = remoteRepository
    )

    private val sourceResolver = ResolverAdapter<Series>(profileRepository, localRepository)

    val pendingResolver = DefaultPendingContentResolver<Series>(
        type = Category.CategoryType.Series,
        localRepository = localRepository
    )

    /**
     * This helper is given only localRepository.
     */
    private val localResolver = ProfileFetcher<Series>(localRepository)

    /**
     * This routes through findByCategoryId; resolveSeriesWithFlag is the path that calls findById.
     */
    suspend fun resolveById(id: Long, mode: FetchMode): List<Series> {
        return resolver.findByCategoryId(id, mode)
    }

    suspend fun resolveByKey(holder: SourceViewHolder, mode: FetchMode): List<Series> {
        return sourceResolver.fetchAll(holder, mode)
    }

    suspend fun resolveSeriesWithFlag(id: Long, withDetails: Boolean): Series {
        return resolver.findById(id, withDetails)
    }

    suspend fun resolveList(holder: SourceViewHolder, mode: FetchMode): List<Series> {
        return localResolver.fetch(holder, mode)
    }

    suspend fun getTrending(): List<SeriesItem> {
        // The preferences come from the global container at call time rather than through the
        // constructor; the delegate resolves them on first read on the next line.
        val preferences by injection.di.instance<AppPreferences>()
        // With bookmarks disabled, remoteRepository is not queried at all and the result is empty.
        if (!preferences.bookmarkPrefs.showTrendingSeries) return emptyList()
        val list = remoteRepository.getAll()
        // Fewer than five results are treated as no trending data.
        if (list.size < 5) return emptyList()
        return list
    }

    override suspend fun resolvePending(mode: FetchMode): List<Series> {
        return pendingResolver.fetchPending(mode)
    }

    /** The local store of the series, where a changed series is written back. */
    val repository: ShowMapper get() = localRepository

    /** The sources the sync downloads the series through. */
    val source get() = resolver

    /**
     * The series as stored; with [preferredCache] (or the flag of [getSeries]) set, its details are
     * first fetched from the panel and stored.
     */
    suspend fun resolve(id: Long, preferredCache: Boolean): Series = resolver.findById(id, preferredCache)

    suspend fun getSeries(id: Long, withDetails: Boolean): Series = resolver.findById(id, withDetails)

    suspend fun trending(): List<SeriesItem> = getTrending()

    /** The remote side under its own type, with an actor's series (the actor page). */
    fun getRemoteRepository() = remoteRepository as app.resolver.SeriesRemoteRepository

    /** The series started and not finished. */
    suspend fun loadPending(): List<Series> = resolvePending(FetchMode.DEFAULT)

    /** The stored series, with its details fetched first when [withDetails] is set. */
    suspend fun findById(id: Long, withDetails: Boolean = false): Series = resolver.findById(id, withDetails)

    /** The series of [category], as stored. */
    suspend fun getSeriesByCategory(category: Category): List<Series> = resolveById(category.id, FetchMode.DEFAULT)

    /** The series on the watchlist: [getAll] under the name the series section uses. */
    suspend fun getFavorites(): List<Series> = getAll()

    /** The series started and not finished: the pending ones. */
    suspend fun getRecentlyWatched(): List<Series> = loadPending()

    /** The series on the watchlist (the local store's favourites). */
    suspend fun getAll(): List<Series> = localRepository.fetch(FetchMode.DEFAULT)

    /** The series last added to the playlists, newest first; only those of [profiles] when they are set. */
    suspend fun latest(profiles: List<app.media.model.Profile>?, mode: FetchMode): List<Series> =
        localRepository.loadAll(mode).filter { profiles == null || fr.selleren.domain.utils.findProfile(it.id, profiles) != null }
}
