package fr.selleren.domain.resolvers

import fr.selleren.domain.resolvers.FetchMode
import ch.Resolver
import app.remote.repositories.RemoteRepository
import app.resolver.ProfileItemSource
import app.resolver.ProfileSource
import app.resolver.ResolverFactory
import fr.selleren.domain.entities.Channel
import app.media.model.Category
import app.media.model.ChannelGroup
import app.media.model.Epg
import app.media.model.GroupId
import app.media.model.Item
import app.media.model.groupId
import app.di.Injector
import fr.selleren.domain.resolvers.utils.DefaultResolver

class EpgResolver(
    val profileRepository: RemoteRepository,
    val localRepository: ProfileItemSource,
    val remoteRepository: ProfileSource,
) : Resolver by ResolverFactory.create(
    tag = "EPG RESOLVER",
    profileRepository = profileRepository,
    localRepository = localRepository,
    remoteRepository = remoteRepository,
) {
    /** Touched by its DI provider (app.di) so the class is initialised before it is built. */
    companion object {}

    suspend fun findByChannelSet(item: Item): Map<Channel, List<Epg>> {

        // Looked up through Injector on each call rather than held as a constructor dependency.
        val channelResolver by Injector.inject<ChannelResolver>()

        // Both when expressions have no else branch, so a new Item subtype or SystemGroup value
        // will not compile until it gets a branch here.
        val channels = when (item) {
            is Category -> channelResolver.loadChannel(item.id)
            is ChannelGroup -> when (item.groupId) {
                is GroupId.GroupUUID -> channelResolver.findByGroup(null, item.groupId.asString())
                GroupId.SystemGroup.Favorites -> channelResolver.getChannelsSet()
                // take(100) keeps at most the first 100 recently added channels.
                GroupId.SystemGroup.RecentlyAdded -> channelResolver.localRepository.findRecentlyAdded(null).take(100)
                GroupId.SystemGroup.RecentlyWatched -> channelResolver.resolvePending(FetchMode(0L, 100L))
            }
        }

        return localRepository.findByChannels(channels)
    }


    /** The sources the guide download goes through. */
    val defaultResolver: DefaultResolver<Epg> = ResolverFactory.create(
        tag = "EPG RESOLVER",
        profileRepository = profileRepository,
        localRepository = localRepository,
        remoteRepository = remoteRepository,
    )

    val source: DefaultResolver<Epg> get() = defaultResolver

    /** The programmes of each channel, in the channels' order. */
    suspend fun resolve(channels: List<Channel>): Map<Channel, List<Epg>> = localRepository.findByChannels(channels)

    /** The programmes of each channel of a live category or channel group, as the guide grid shows them. */
    suspend fun resolve(item: Item): Map<Channel, List<Epg>> = findByChannelSet(item)
}
