/*
 * Serves channels to the app by forwarding reads to three helper resolvers, all built over the
 * same repositories, and by writing favourites, groups and watch progress to the local repository.
 * Reads by id or category go through defaultResolver, profile-wide lists go through
 * combinedResolver, and recently watched channels go through pendingResolver for the Live
 * category. Each favourite or group change is written locally first and then queues a sync task on
 * a ContinueWatchingStore looked up from AppInjection at that moment.
 */
package fr.selleren.domain.resolvers

import app.vod.resolvers.PlaybackRemoteSource
import ch.ByIdLoader
import fr.selleren.domain.resolvers.FetchMode
import ch.Loader
import ch.PendingLoader
import app.remote.repositories.RemoteRepository
import app.resolver.ContentRepository
import app.resolver.ContentSource
import app.resolver.ResolverAdapter
import app.resolver.ResolverFactory
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.utils.DefaultPendingContentResolver
import fr.selleren.domain.resolvers.utils.DefaultResolver
import fr.selleren.domain.utils.channelFilter
import app.core.ContinueWatchingStore
import kotlinx.datetime.Clock
import org.kodein.di.instance
import app.media.model.Category
import app.media.model.ChannelGroup
import app.media.model.Playback
import app.media.model.Profile
import app.di.AppInjection
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Each loader override forwards to one helper resolver. localRepository is public, and all three
 * helpers are given this same instance.
 */
class ChannelResolver (
    private val profileRepository: RemoteRepository,
    val localRepository: ContentRepository,
    private val remoteRepository: ContentSource,
) : ByIdLoader, Loader, PendingLoader {
    /** Touched by its DI provider (app.di) so the class is initialised before it is built. */
    companion object {}


    /**
     * Created once per instance from all three repositories. findByCategoryId, findById and update
     * all go through it, and the source property returns this same object.
     */
    private val defaultResolver: DefaultResolver<Channel> =
        ResolverFactory.create(
            "CHANNEL RESOLVER",
            profileRepository,
            localRepository,
            remoteRepository,
        )

    override suspend fun loadChannel(
        id: Long,
        fetchMode: FetchMode,
    ): List<Channel> {
        // The id is passed as a category id, so the result is the channel list of that category
        // rather than a single channel.
        return defaultResolver.findByCategoryId(id, fetchMode)
    }

    /**
     * Unlike defaultResolver, it is given no remote source, only the profile and local
     * repositories.
     */
    private val combinedResolver: ResolverAdapter<Channel> =
        ResolverAdapter(
            profileRepository,
            localRepository,
            )

    override suspend fun loadByType(
        profile: Profile?,
        fetchMode: FetchMode,
    ): List<Channel> {
        return combinedResolver.fetchAll(profile, fetchMode)
    }

    /**
     * The favourites write is awaited before the Favorites sync task is queued. The store is
     * fetched through a lazy Kodein delegate, so the lookup happens at the enqueue call.
     */
    suspend fun addMultipleFavorites(ids: Set<Long>) {
        localRepository.addFavorites(ids)
        val worker: ContinueWatchingStore by AppInjection.injection.instance()
        worker.enqueue(ContinueWatchingStore.SyncTask.Channels.Favorites, false)

    }

    /**
     * This method and the other group methods below queue the Groups task, not the Favorites one.
     */
    suspend fun addMultipleToGroup(
        group: ChannelGroup,
        ids: Set<Long>,
    ) {
        localRepository.addAllToGroup(group, ids)
        val worker: ContinueWatchingStore by AppInjection.injection.instance()
        worker.enqueue(ContinueWatchingStore.SyncTask.Channels.Groups, false)
    }

    suspend fun addToGroup(group: String, channel: Channel) {
        localRepository.addChannelToGroup(group, channel)
        val worker: ContinueWatchingStore by AppInjection.injection.instance()
        worker.enqueue(ContinueWatchingStore.SyncTask.Channels.Groups, false)
    }

    /**
     * Limited to the Live category type, and it reads only from the local repository.
     */
    val pendingResolver: DefaultPendingContentResolver<Channel> =
        DefaultPendingContentResolver(Category.CategoryType.Live, localRepository)

    override suspend fun resolvePending(fetchMode: FetchMode): List<Channel> {
        return pendingResolver.resolvePending(fetchMode)
    }


    /**
     * Stores a Playback for the id with 0.0, the current instant, a zero-second duration and two
     * nulls. Unlike the favourite and group writes, it queues no sync task.
     */
    suspend fun addToWatched(id: Long) {
        // The channel is loaded first because saveProgress takes the entity along with the
        // Playback.
        val channel = localRepository.getById(id)
        val resolver: PlaybackRemoteSource by AppInjection.injection.instance()
        resolver.saveProgress(
            channel,
            Playback(
                id,
                0.0,
                Clock.System.now(),
                (0).toDuration(DurationUnit.SECONDS),
                null,
                null
            )
        )
    }

    suspend fun deleteGroup(group: ChannelGroup) {
        localRepository.deleteGroup(group)
        val worker: ContinueWatchingStore by AppInjection.injection.instance()
        worker.enqueue(ContinueWatchingStore.SyncTask.Channels.Groups, false)
    }

    suspend fun findByGroup(
        profile: Profile?, group: String,
    ): List<Channel> {
        val channels = localRepository.getByGroup(group)
        // Without a profile filter the whole group is returned
        val filter = profile?.channelFilter() ?: return channels
        // Keeps only the group's channels whose id is in the filter, in their original order. For
        // example, a group with ids 4, 7 and 9 and a filter holding 7 and 9 gives channels 7 and
        // 9.
        return channels.filter {
            filter.contains(it.id)
        }
    }


    suspend fun getAllGroups(): List<ChannelGroup> {
       return localRepository.getGroups()

    }

    suspend fun removeFromGroup(group: String, channel: Channel) {
        localRepository.removeFromGroup(group, channel)
        val worker: ContinueWatchingStore by AppInjection.injection.instance()
        worker.enqueue(ContinueWatchingStore.SyncTask.Channels.Groups, false)
    }

    /**
     * The Groups task is queued even when saveGroup returns null, and the result is returned only
     * after queuing.
     */
    suspend fun save(group: ChannelGroup): ChannelGroup? {
        val result = localRepository.saveGroup(group)
        val worker: ContinueWatchingStore by AppInjection.injection.instance()
        worker.enqueue(ContinueWatchingStore.SyncTask.Channels.Groups, false)
        return result
    }

    /**
     * The force flag is handed unchanged to the default resolver's findById.
     */
    suspend fun getChannelById(id: Long, force: Boolean): Channel {
        return defaultResolver.findById(id, force)
    }

    suspend fun resolveEntity(channel: Channel): Channel {
        // Returns whatever the default resolver's update produces for this channel.
        return defaultResolver.update(channel)
    }



    /** The recently watched channels: the pending ones. */
    suspend fun resolveRecent(fetchMode: FetchMode): List<Channel> = resolvePending(fetchMode)

    /** The favourite channels. */
    suspend fun getChannelsSet(): List<Channel> = localRepository.findFavorites(FetchMode.DEFAULT)

    /** The sources the sync downloads the channels through. */
    val source: DefaultResolver<Channel> get() = defaultResolver

    /** The channels started and not finished (recently watched). */
    suspend fun loadPending(): List<Channel> = resolvePending(FetchMode.DEFAULT)

    /** Same as [getChannelById], under the name the groups dialog calls. */
    suspend fun getChannel(id: Long, force: Boolean): Channel = getChannelById(id, force)

    /** Same as [getAllGroups], under the name the group screens call. */
    suspend fun getGroups(): List<ChannelGroup> = getAllGroups()

    /** The channels on the watchlist (the local store's favourites). */
    suspend fun getAll(): List<Channel> = localRepository.findFavorites(FetchMode.DEFAULT)

    /** The channels of the group with id [group], filtered by [profile]'s channel filter when set. */
    suspend fun getChannels(profile: Profile?, group: String): List<Channel> = findByGroup(profile, group)
}
