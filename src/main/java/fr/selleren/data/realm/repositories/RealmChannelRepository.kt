/*
 * Stores live channels in the main Realm database and reads them back as domain Channel values.
 * Reads run on realmDispatcher, either inline or through query objects built with this repository.
 * Writes go through executeTransactionAwait. Stored rows are joined with their
 * RealmChannelUserData and, for some reads, the current programme from the EPG repository, then
 * mapped with EntityMapper.toChannel. An import from a file runs in a fixed order: it deletes the
 * profile's old channels, collects the parsed channels into a map, links them in one transaction
 * and then counts them.
 */
package fr.selleren.data.realm.repositories

import app.di.ListMapper
import fr.selleren.domain.resolvers.FetchMode
import fr.selleren.data.realm.entities.RealmCategory
import fr.selleren.data.realm.entities.RealmCategoryUserData
import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.data.realm.entities.RealmGroup
import fr.selleren.data.realm.entities.RealmGroupOrderingData
import fr.selleren.data.realm.entities.RealmPlayback
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.utils.toRange
import io.realm.Sort
import kotlinx.datetime.Clock
import app.mapping.EntityMapper
import app.media.model.Category
import app.media.model.ChannelGroup
import app.media.model.GroupId
import app.media.model.Profile
import app.realm.RealmDatabase
import app.realm.equalToBoolean
import app.realm.equalToCaseSensitive
import app.realm.equalToNullableInt
import app.realm.sortBy
import app.realm.equalToLong as equalTo
import io.realm.kotlin.executeTransactionAwait
import app.realm.executeTransactionAwait
import app.realm.findBy
import app.realm.findAllBy
import app.realm.findFirst
import app.mapping.channelId
import database.realmDispatcher
import app.media.model.XtreamCodesAccount
import fr.selleren.domain.utils.profileIds
import fr.selleren.domain.xtream.models.BackdropPath
import fr.selleren.domain.xtream.models.XtreamChannel
import fr.selleren.domain.xtream.models.XtreamCodesApiEpisodeInfo
import app.parsing.BackdropPathReader as BackdropPathAdapter
import app.parsing.XtreamEpisodeInfoDeserializer as EpisodeInfoAdapter
import app.parsing.GsonFileParser as JsonFileReader
import kotlinx.coroutines.withContext
import loading.LoadMode
import models.ChannelCategory
import app.realm.queries.AddChannelToGroupTransaction
import app.realm.queries.AddChannelsToGroupCoroutine
import operations.ClearChannelsTransaction
import operations.DeleteChannelsSuspend
import app.realm.queries.DeleteGroupSuspend
import app.realm.queries.FindChannelsByCategory
import app.realm.queries.FindChannelsByGroup
import app.realm.queries.findChannelsByGroup
import operations.FindChannelsByName
import app.realm.queries.OtherChannelsQuery
import app.realm.queries.ReplaceChannelInGroup
import app.resolver.ContentRepository
import app.tmdb.TmdbTitleCleaner
import java.io.File
import com.google.gson.GsonBuilder

/**
 * The EPG repository passed in is used only to look up each channel's current programme. Many of
 * the interface members near the end just forward to the repository's own operations.
 */
class RealmChannelRepository(
    val realmDatabase: RealmDatabase,
    private val profileItemSource: RealmEpgRepository,
) : ContentRepository, EntityMapper {

    /**
     * The work is done by the closure object on realmDispatcher, so the result comes from whatever
     * lookup that object runs for the given ids.
     */
    suspend fun findByChannelIds(channelIds: List<Long>): List<Channel> =
        withContext(realmDispatcher, RealmChannelRepositoryFindByChannelIdsClosure2(this, channelIds))

    override suspend fun updateOrdering(category: ChannelCategory, channels: List<Channel>) {
        withContext(realmDispatcher, ChannelOrderingUpdate(this, category, channels))
    }

    /**
     * Only the user data is written. The channel is then read back with findById, so the returned
     * value holds what is stored, including the current programme.
     */
    override suspend fun save(channel: Channel): Channel {
        realmDatabase.mainDatabase.executeTransactionAwait(UpdateChannelUserDataTransaction(channel))

        return findById(channel.id)
    }

    /**
     * The user data may be absent and is passed on as null. The channel row itself must exist,
     * because the !! throws a NullPointerException when no channel has this id.
     */
    override suspend fun findById(channelId: Long): Channel = withContext(realmDispatcher) {
        val userDataQuery = realmDatabase.mainDatabase.where(RealmChannelUserData::class.java)
        userDataQuery.equalTo(RealmChannelUserData::channel_id, channelId)
        userDataQuery.limit(1)
        val userData = userDataQuery.findFirst()
        val channelQuery = realmDatabase.mainDatabase.where(RealmChannel::class.java)
        channelQuery.equalTo(RealmChannel::id, channelId)
        channelQuery.limit(1)
        val channel = channelQuery.findFirst()!!
        EntityMapper.toChannel(channel, userData, profileItemSource.findCurrent(channelId))
    }

    override suspend fun findPending(fetchMode: FetchMode): List<Channel> =
        withContext(realmDispatcher, PendingContentQuery(this, fetchMode))

    override suspend fun findByGroup(group: ChannelGroup) =
        withContext(realmDispatcher, FindChannelsByGroup(this, group))

    override suspend fun clear() {
        realmDatabase.mainDatabase.executeTransactionAwait(ClearChannelsTransaction)
    }

    override suspend fun deleteGroup(group: ChannelGroup) {
        withContext(realmDispatcher) { DeleteGroupSuspend(this@RealmChannelRepository, group)() }
    }

    /**
     * Always throws IllegalStateException, so every import has to use the file-based save below.
     */
    override suspend fun save(profile: Profile, channels: List<XtreamChannel>): Long =
        error("Use save with file for memory saving")

    override suspend fun addChannelsToGroup(group: ChannelGroup, channelIds: Set<Long>) {
        withContext(realmDispatcher, AddChannelsToGroupCoroutine(this, group, channelIds))
    }

    // Streams the channels from the file instead of holding the whole list in memory.
    override suspend fun save(file: File, profile: Profile): Long {
        // The profile ids are computed once and used for the delete step before any parsing
        // starts.
        val profileIds = profileIds(profile)
        // Nulls are serialized, and adapters are registered so that BackdropPath and
        // XtreamCodesApiEpisodeInfo fields get their own parsing.
        val builder = GsonBuilder()
        builder.serializeNulls()
        builder.registerTypeAdapter(BackdropPath::class.java, BackdropPathAdapter())
        builder.registerTypeAdapter(XtreamCodesApiEpisodeInfo::class.java, EpisodeInfoAdapter())
        val gson = builder.create()

        // Deleting this profile's channels first means an import replaces the profile's earlier
        // channels rather than merging with them.
        withContext(realmDispatcher) {
            realmDatabase.mainDatabase.executeTransactionAwait(DeleteChannelsTransaction(profileIds))
        }

        val reader = JsonFileReader(XtreamChannel::class, gson)
        // Throws ClassCastException when the profile's account is not an XtreamCodesAccount.
        val account = profile.account as XtreamCodesAccount
        // Filled by the collector while the file is read. The LinkedHashMap keeps the order in
        // which entries were added, and LinkChannelsTransaction consumes it only after the whole
        // file has been collected.
        val channels = LinkedHashMap<Long, List<Long>>()
        reader.read(file).collect(SaveChannelsCollector(channels, profile, account, this))

        realmDatabase.mainDatabase.executeTransactionAwait(LinkChannelsTransaction(channels))
        // The returned Long is whatever CountChannelsSuspend computes after the link transaction
        // has finished.
        return withContext(realmDispatcher, CountChannelsSuspend(this))
    }

    override suspend fun findByName(name: String) =
        withContext(realmDispatcher, FindChannelsByName(this, name))

    /**
     * Fails like findById when channelId has no stored channel.
     */
    override suspend fun findSimilar(channelId: Long): List<Channel> {
        val channel = findById(channelId)
        val cleanedName = TmdbTitleCleaner.cleanTitle(channel.name, true)
        val otherChannels = withContext(realmDispatcher) { OtherChannelsQuery(channel, this@RealmChannelRepository).invoke() }
        // A name that cleans to blank would match too widely, so in that case only
        // OtherChannelsQuery results are used.
        val sameNameChannels = if (cleanedName.isBlank()) {
            emptyList()
        } else {
            // Search hits count only when their cleaned name equals this one exactly. With
            // FetchMode.DEFAULT, only the results that this mode lets the search return are
            // considered.
            search(cleanedName, FetchMode.DEFAULT)
                .filter { TmdbTitleCleaner.cleanTitle(it.name, true) == cleanedName }
        }
        // Same-name channels come first, so distinctBy keeps their copy when a channel appears in
        // both lists.
        return (sameNameChannels + otherChannels).distinctBy { it.id }
    }

    override suspend fun addChannelToGroup(groupId: String, channel: Channel) {
        realmDatabase.mainDatabase.executeTransactionAwait(AddChannelToGroupTransaction(groupId, channel))
    }

    /**
     * Paging is done in memory after the whole category has been loaded. For example, offset 20
     * and limit 10 keep elements 20 through 29, and an offset past the end gives an empty list.
     */
    override suspend fun findByCategory(categoryId: Long, fetchMode: FetchMode) =
        withContext(realmDispatcher, FindChannelsByCategory(this, categoryId))
            .drop(fetchMode.offset.toInt()).take(fetchMode.limit.toInt())

    override suspend fun replaceChannelInGroup(groupId: String, channel: Channel) {
        realmDatabase.mainDatabase.executeTransactionAwait(ReplaceChannelInGroup(groupId, channel))
    }

    override suspend fun search(query: String, fetchMode: FetchMode): List<Channel> =
        withContext(realmDispatcher, ChannelSimpleQuery(this, query, fetchMode))

    override suspend fun deleteChannels(channelIds: Set<Long>) {
        withContext(realmDispatcher, DeleteChannelsSuspend(this, channelIds))
    }

    /**
     * Every favourite is loaded first. Paging is applied only to the user-data query, not to the
     * final channel list.
     */
    override suspend fun findFavorites(fetchMode: FetchMode): List<Channel> = withContext(realmDispatcher) {
        val dbFavorites = realmDatabase.mainDatabase.findBy<RealmChannelUserData>(
            "favoriteData",
            fetchMode = fetchMode,
        )
        // filterNot drops only entries whose isFavorite is false; rows with a null favoriteData
        // are kept. If two rows share a channelId, associateBy keeps the later one in the sorted
        // order.
        val favorites = dbFavorites
            .filterNot { it.favoriteData?.isFavorite == false }
            .sortedWith(FavoriteOrderComparator())
            .associateBy { it.channelId }
        // The order of this list comes from the query, not from the favourites comparator.
        val channels = realmDatabase.mainDatabase.findBy<RealmChannel> {
            `in`("id", favorites.keys.toTypedArray())
        }
        val groupOrder = realmDatabase.mainDatabase.findFirst<RealmGroupOrderingData> {
            equalToCaseSensitive(RealmGroupOrderingData::group_id, GroupId.SystemGroup.Favorites.legacyId)
        }
        val epgs = loadEpgs(channels.map { it.channelId })
        val list = channels.map {
            val favorite = favorites[it.channelId]
            val epg = epgs[it.channelId]
            EntityMapper.toChannel(it, favorite, epg)
        }
        // Without a stored group ordering the channels keep the query order
        if (groupOrder != null) {
            // Channels that tie on group order are sorted by favourite date, oldest first. A
            // missing date counts as the current instant, so an undated channel sorts after
            // channels dated earlier.
            list.sortedWith(GroupOrderComparator<Channel>(groupOrder).thenBy { it.favData?.date ?: Clock.System.now() })
        } else {
            list
        }
    }

    /**
     * Only groups not flagged deleted are returned. Each is reported as not hidden, and its
     * creation date is parsed from its ordering field.
     */
    override suspend fun findGroups(): List<ChannelGroup> = withContext(realmDispatcher) {
        realmDatabase.mainDatabase.findBy<RealmGroup> {
            equalToBoolean(RealmGroup::deleted, false)
        }.map {
            ChannelGroup(
                id = GroupId.GroupUUID(it.key),
                name = it.label,
                creationDate = ListMapper.parseDate(it.ordering),
                isHidden = false,
            )
        }
    }

    override suspend fun findLatest(profile: Profile): List<Channel> =
        withContext(realmDispatcher) { findLatestContent(profile) }

    /**
     * A null profile gives no range, so channels of every id are considered.
     */
    private suspend fun findLatestContent(profile: Profile?): List<Channel> {
        val range = profile?.toRange()

        // Exclude channels from hidden groups
        val hiddenCategories = realmDatabase.mainDatabase.findBy<RealmCategoryUserData> {
            equalToBoolean(RealmCategoryUserData::is_hidden, true)
        }.associateBy {
            it.categoryId
        }
        val groups = realmDatabase.mainDatabase.findBy<RealmCategory> {
            equalToNullableInt(RealmCategory::type, Category.CategoryType.Live.ordinal)
        }.associateBy {
            it.categoryId
        }.keys.toMutableList()

        // A category is valid when it is live, not hidden, and its id lies in the profile range
        // whenever there is one.
        val validCategories = groups.filter {
            !hiddenCategories.containsKey(it) && (range?.contains(it) ?: true)
        }.toTypedArray()

        // Only channels with an add_date are read, newest first, limited to the profile's id range
        // when there is one.
        val channels = realmDatabase.mainDatabase.findAllBy<RealmChannel> {
            if (range != null) {
                between("id", range.start, range.endInclusive)
            }
            isNotNull("add_date")
            sortBy(RealmChannel::add_date, Sort.DESCENDING)
        }.filter {
            // The category check runs only when some category is hidden. Otherwise every channel
            // passes, including channels outside the live categories.
            if (hiddenCategories.isNotEmpty()) {
                it.groupIds.any { id -> id in validCategories }
            } else {
                true
            }
        }

        val dbFavorites = realmDatabase.mainDatabase.findAllBy<RealmChannelUserData>()
            .associateBy { it.channelId }

        // At most the 100 newest channels are returned, mapped with their user data and no
        // programme.
        return channels.take(100).map {
            val favorite = dbFavorites[it.channelId]
            EntityMapper.toChannel(it, favorite, null)
        }
    }

    /**
     * Sorts by last playback date, newest first. A channel never played counts as now, so it sorts
     * ahead of every past playback; of plays at 10:00 and 12:00, the 12:00 one comes first.
     */
    class UpdateTimeComparator : Comparator<Channel> {
        override fun compare(o1: Channel, o2: Channel): Int {
            val now = Clock.System.now()
            val playback1 = o1.playback?.date ?: now
            val playback2 = o2.playback?.date ?: now
            return playback2.compareTo(playback1)
        }
    }

    /**
     * Sorts by playback progress, highest first. A missing playback counts as 0, so it sorts with
     * the unwatched entries.
     */
    class PlaybackTimeComparator : Comparator<RealmChannelUserData> {
        override fun compare(o1: RealmChannelUserData, o2: RealmChannelUserData): Int {
            val playback1 = o1.playback?.progress ?: 0f
            val playback2 = o2.playback?.progress ?: 0f
            return playback2.compareTo(playback1)
        }
    }

    /**
     * A function object that reads the playback of a user-data row, which may be null.
     */
    class PlaybackGetter : (RealmChannelUserData) -> RealmPlayback? {
        override fun invoke(userData: RealmChannelUserData): RealmPlayback? = userData.playback
    }

    /**
     * A single object shared by every repository instance, so its mode and job are shared state
     * that holds across calls.
     */
    object LoadState {
        var mode = LoadMode.DEFAULT
        var job: kotlinx.coroutines.Job? = null
    }

    companion object {
        /** When the last EPG import finished; [SaveEpgTask] sets it, null until one has. */
        var lastEpgUpdate: kotlinx.datetime.Instant? = null
    }

    // The names the query helpers reach the databases by.
    val realm: RealmDatabase get() = realmDatabase
    val database: RealmDatabase get() = realmDatabase
    val realmProvider: RealmDatabase get() = realmDatabase

    /** The current programme of each of these channels that has one, keyed by channel id. */
    suspend fun findEpgs(channelIds: List<Long>): Map<Long, app.media.model.Epg> =
        channelIds.mapNotNull { id -> profileItemSource.findCurrent(id)?.let { id to it } }.toMap()

    /** [findEpgs], under the name the favourites read it by. */
    suspend fun loadEpgs(channelIds: List<Long>): Map<Long, app.media.model.Epg> = findEpgs(channelIds)

    // The ContentRepository members, each the repository's own operation under the interface's name.
    override suspend fun findByCategoryId(categoryId: Long, fetchMode: FetchMode): List<Channel> =
        findByCategory(categoryId, fetchMode)

    /**
     * Always throws IllegalStateException; callers must use the file import.
     */
    override suspend fun store(data: Any) = error("Use save with file for memory saving")

    /**
     * Always throws IllegalStateException, like the list-based save.
     */
    override suspend fun saveAll(profile: Profile, items: List<Channel>) = error("Use save with file for memory saving")

    /**
     * Returns the channel as re-read after the write, not the argument passed in.
     */
    override suspend fun update(item: Channel): Channel = save(item)

    // Every stored channel (of the categories not hidden), as the callers of loadByType read it: the
    // live groups' "any channel" check, the catch-up list, clearing the favourites.
    override suspend fun loadAll(fetchMode: FetchMode): List<Channel> = withContext(realmDispatcher) {
        val hiddenCategories = realmDatabase.mainDatabase.findBy<RealmCategoryUserData> {
            equalToBoolean(RealmCategoryUserData::is_hidden, true)
        }.associateBy { it.categoryId }
        val validCategories = realmDatabase.mainDatabase.findBy<RealmCategory> {
            equalToNullableInt(RealmCategory::type, Category.CategoryType.Live.ordinal)
        }.map { it.categoryId }.filter { !hiddenCategories.containsKey(it) }
        val dbFavorites = realmDatabase.mainDatabase.findAllBy<RealmChannelUserData>()
            .associateBy { it.channelId }
        // Paging comes after the category filter, so the offset counts only channels that passed
        // it. Channels are mapped without a programme.
        realmDatabase.mainDatabase.findAllBy<RealmChannel>()
            .filter { hiddenCategories.isEmpty() || it.groupIds.any { id -> id in validCategories } }
            .drop(fetchMode.offset.toInt()).take(fetchMode.limit.toInt())
            .map { EntityMapper.toChannel(it, dbFavorites[it.channelId], null) }
    }

    /**
     * Forwards to findPending with the same fetch mode.
     */
    override suspend fun find(fetchMode: FetchMode): List<Channel> = findPending(fetchMode)

    override suspend fun count(): Long = withContext(realmDispatcher, CountChannelsSuspend(this))

    /**
     * Removes the stored channels through ClearChannelsTransaction, not just pending entries.
     */
    override suspend fun clearPending() = clear()

    override suspend fun linkChannels(item: app.media.model.ChannelOwner, channels: List<Channel>) = updateOrdering(item, channels)

    override suspend fun getChannels(group: ChannelGroup) = findByGroup(group)

    override suspend fun clearGroup(group: ChannelGroup) = deleteGroup(group)

    /**
     * The set's elements are not checked here; a non-Long element fails only when it is read as a
     * Long.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun updateChannels(group: ChannelGroup, ids: Set<*>) = addChannelsToGroup(group, ids as Set<Long>)

    override suspend fun getById(id: Long): Channel = findById(id)

    override suspend fun updateChannel(name: String, channel: Channel) = replaceChannelInGroup(name, channel)

    /**
     * Returns only the latest channels for the profile, capped at 100, not every channel.
     */
    override suspend fun getAll(profile: Profile): List<Channel> = findLatest(profile)

    override suspend fun getGroups(): List<ChannelGroup> = findGroups()

    override suspend fun saveChannel(name: String, channel: Channel) = addChannelToGroup(name, channel)

    override suspend fun addFavorites(ids: Set<Long>) {
        withContext(realmDispatcher) { app.realm.queries.AddMultipleFavoritesCoroutine(this@RealmChannelRepository, ids)() }
    }

    override suspend fun addAllToGroup(group: ChannelGroup, ids: Set<Long>) = addChannelsToGroup(group, ids)

    override suspend fun removeFromGroup(groupId: String, channel: Channel) = replaceChannelInGroup(groupId, channel)

    /**
     * Runs the findChannelsByGroup query extension on realmDispatcher.
     */
    override suspend fun getByGroup(groupId: String): List<Channel> =
        withContext(realmDispatcher) { findChannelsByGroup(groupId) }

    override suspend fun saveGroup(group: ChannelGroup): ChannelGroup =
        withContext(realmDispatcher) { app.realm.queries.SaveGroupCoroutine(this@RealmChannelRepository, group).invoke() }

    /**
     * Unlike findLatest, accepts a null profile, which means no id range is applied.
     */
    override suspend fun findRecentlyAdded(profile: Profile?): List<Channel> =
        withContext(realmDispatcher) { findLatestContent(profile) }
}
