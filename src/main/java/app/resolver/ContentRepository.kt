package app.resolver

import app.data.LocalSource
import app.data.Store
import app.media.model.ChannelGroup
import app.media.model.ChannelOwner
import app.media.model.Profile
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.FetchMode

/**
 * Local channel storage combining lookup, loading, search and query contracts in one repository.
 */
interface ContentRepository :
    LocalSource<Channel>,
    Store<Channel>,
    Searcher<Channel>,
    Query<Channel> {
    /**
     * Attaches the given channels to an owner.
     */
    suspend fun linkChannels(item: ChannelOwner, channels: List<Channel>)
    suspend fun getChannels(group: ChannelGroup): Any?
    suspend fun clearGroup(group: ChannelGroup): Any?
    suspend fun updateChannels(group: ChannelGroup, ids: Set<*>): Any?
    suspend fun findByName(name: String): Any?
    suspend fun getById(id: Long): Channel
    suspend fun updateChannel(name: String, channel: Channel): Any?
    suspend fun getAll(profile: Profile): List<Channel>
    /**
     * Lists every channel group known to the repository.
     */
    suspend fun getGroups(): List<ChannelGroup>
    suspend fun saveChannel(name: String, channel: Channel): Any?
    suspend fun deleteChannels(ids: Set<Long>): Any?

    /** Marks the channels with these ids as favourites. */
    suspend fun addFavorites(ids: Set<Long>)

    suspend fun addAllToGroup(group: ChannelGroup, ids: Set<Long>)

    suspend fun addChannelToGroup(groupId: String, channel: Channel)

    suspend fun removeFromGroup(groupId: String, channel: Channel)

    /** The channels of the group whose id (GroupId.asString()) is given. */
    suspend fun getByGroup(groupId: String): List<Channel>

    suspend fun deleteGroup(group: ChannelGroup)

    /** Stores the group; returns it as stored. */
    suspend fun saveGroup(group: ChannelGroup): ChannelGroup?

    suspend fun findFavorites(fetchMode: FetchMode): List<Channel>

    /** The latest channels added to the profile, or to every profile when it is null. */
    suspend fun findRecentlyAdded(profile: Profile?): List<Channel>

    /** Channels like the one with this id: same cleaned name first, then its other entries. */
    suspend fun findSimilar(channelId: Long): List<Channel>

    // The repository's own operations, which the members above are served by.
    suspend fun updateOrdering(category: app.media.model.Item, channels: List<Channel>)
    suspend fun save(channel: Channel): Channel
    suspend fun findPending(fetchMode: FetchMode): List<Channel>
    suspend fun findByGroup(group: ChannelGroup): List<Channel>
    suspend fun clear()
    suspend fun save(profile: Profile, channels: List<fr.selleren.domain.xtream.models.XtreamChannel>): Long
    suspend fun addChannelsToGroup(group: ChannelGroup, channelIds: Set<Long>)
    suspend fun findByCategory(categoryId: Long, fetchMode: FetchMode): List<Channel>
    suspend fun replaceChannelInGroup(groupId: String, channel: Channel)
    suspend fun findGroups(): List<ChannelGroup>
    suspend fun findLatest(profile: Profile): List<Channel>
}
