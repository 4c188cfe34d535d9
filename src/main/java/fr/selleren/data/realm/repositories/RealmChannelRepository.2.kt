package fr.selleren.data.realm.repositories

import app.realm.RealmDatabase
import database.equalTo
import database.executeTransactionAwait
import database.realmDispatcher
import fr.selleren.domain.resolvers.FetchMode
import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.domain.entities.Channel
import app.media.model.XtreamCodesAccount
import fr.selleren.domain.utils.profileIds
import fr.selleren.domain.xtream.models.BackdropPath
import fr.selleren.domain.xtream.models.XtreamChannel
import fr.selleren.domain.xtream.models.XtreamCodesApiEpisodeInfo
import json.BackdropPathAdapter
import json.EpisodeInfoAdapter
import json.JsonFileReader
import kotlinx.coroutines.withContext
import loading.LoadMode
import app.mapping.EntityMapper
import models.ChannelCategory
import app.media.model.ChannelGroup
import app.media.model.Profile
import app.realm.queries.AddChannelToGroupTransaction
import app.realm.queries.AddChannelsToGroupCoroutine
import operations.ClearChannelsTransaction
import operations.DeleteChannelsSuspend
import app.realm.queries.DeleteGroupSuspend
import app.realm.queries.FindChannelsByCategory
import app.realm.queries.FindChannelsByGroup
import operations.FindChannelsByName
import app.realm.queries.OtherChannelsQuery
import app.realm.queries.ReplaceChannelInGroup
import app.resolver.ContentRepository
import app.tmdb.TmdbTitleCleaner
import java.io.File

class RealmChannelRepository(
    private val realm: RealmDatabase,
    private val epgRepository: RealmEpgRepository
) : ContentRepository, EntityMapper {

    suspend fun findByChannelIds(channelIds: List<Long>): List<Channel> =
        withContext(realmDispatcher, RealmChannelRepositoryFindByChannelIdsClosure2(this, channelIds))

    override suspend fun findFavorites(fetchMode: FetchMode): List<Channel> =
        withContext(realmDispatcher, FindFavoritesContinuation(this, fetchMode))

    override suspend fun updateOrdering(category: ChannelCategory, channels: List<Channel>) {
        withContext(realmDispatcher, ChannelOrderingUpdate(this, category, channels))
    }

    /**
     * The write runs in a transaction; the channel is then re-read so the result carries stored
     * user data and the current EPG entry, not the caller's copy.
     */
    override suspend fun save(channel: Channel): Channel {
        realm.mainDatabase.executeTransactionAwait(UpdateChannelUserDataTransaction(channel))

        return findById(channel.id)
    }

    /**
     * Throws if no channel has this id. Missing user data is allowed and passed on as null.
     */
    override suspend fun findById(channelId: Long): Channel = withContext(realmDispatcher) {
        val userDataQuery = realm.mainDatabase.where(RealmChannelUserData::class.java)
        userDataQuery.equalTo(RealmChannelUserData::channel_id, channelId)
        userDataQuery.limit(1)
        val userData = userDataQuery.findFirst()
        val channelQuery = realm.mainDatabase.where(RealmChannel::class.java)
        channelQuery.equalTo(RealmChannel::id, channelId)
        channelQuery.limit(1)
        val channel = channelQuery.findFirst()!!
        EntityMapper.toChannel(channel, userData, epgRepository.findCurrent(channelId))
    }

    override suspend fun findPending(fetchMode: FetchMode): List<Channel> =
        withContext(realmDispatcher, PendingContentQuery(this, fetchMode))

    override suspend fun findByGroup(group: ChannelGroup) =
        withContext(realmDispatcher, FindChannelsByGroup(this, group))

    override suspend fun clear() {
        realm.mainDatabase.executeTransactionAwait(ClearChannelsTransaction)
    }

    override suspend fun deleteGroup(group: ChannelGroup) {
        withContext(realmDispatcher, DeleteGroupSuspend(this, group))
    }

    override suspend fun save(profile: Profile, channels: List<XtreamChannel>): Long =
        error("Use save with file for memory saving")

    override suspend fun addChannelsToGroup(group: ChannelGroup, channelIds: Set<Long>) {
        withContext(realmDispatcher, AddChannelsToGroupCoroutine(this, group, channelIds))
    }

    // Streams the channels from the file instead of holding the whole list in memory.
    override suspend fun save(file: File, profile: Profile): Long {
        val profileIds = profileIds(profile)
        val builder = fg.j_2()
        builder.j = true
        builder.b(BackdropPathAdapter(), BackdropPath::class.java)
        builder.b(EpisodeInfoAdapter(), XtreamCodesApiEpisodeInfo::class.java)
        val gson = builder.a()

        withContext(realmDispatcher) {
            // Deletion must finish before streaming starts, or new rows could be removed with the
            // old ones.
            realm.mainDatabase.executeTransactionAwait(DeleteChannelsTransaction(profileIds))
        }

        val reader = JsonFileReader(XtreamChannel::class, gson)
        // The cast throws for any profile whose account is not an XtreamCodesAccount.
        val account = profile.account as XtreamCodesAccount
        // Keyed by channel id, so a duplicate id later in the file overwrites the earlier entry.
        val channels = mutableMapOf<Long, Channel>()
        reader.read(file).collect(SaveChannelsCollector(channels, profile, account, this))

        // Linking runs once over the whole collected map, after the file has been fully read.
        realm.mainDatabase.executeTransactionAwait(LinkChannelsTransaction(channels))
        // The returned value is the channel count from the database after linking, not the number
        // of entries read from the file.
        return withContext(realmDispatcher, CountChannelsSuspend(this))
    }

    override suspend fun findByName(name: String) =
        withContext(realmDispatcher, FindChannelsByName(this, name))

    /**
     * Same-name matches come first; distinctBy keeps the first occurrence, so a channel in both
     * lists stays in the same-name position.
     */
    override suspend fun findSimilar(channelId: Long): List<Channel> {
        val channel = findById(channelId)
        val cleanedName = TmdbTitleCleaner.clean(channel.name, true)
        val otherChannels = withContext(realmDispatcher, OtherChannelsQuery(channel, this))
        // A blank cleaned name is not searched, since every cleaned name would match it.
        val sameNameChannels = if (cleanedName.isBlank()) {
            emptyList()
        } else {
            // The search results are cleaned again so only exact matches on the cleaned name
            // remain.
            search(cleanedName, FetchMode.DEFAULT)
                .filter { TmdbTitleCleaner.clean(it.name, true) == cleanedName }
        }
        return (sameNameChannels + otherChannels).distinctBy { it.id }
    }

    override suspend fun addChannelToGroup(groupId: String, channel: Channel) {
        realm.mainDatabase.executeTransactionAwait(AddChannelToGroupTransaction(groupId, channel))
    }

    override suspend fun findByCategory(categoryId: Long, fetchMode: FetchMode) =
        withContext(realmDispatcher, FindChannelsByCategory(this, categoryId))

    override suspend fun findLatest(profile: Profile): List<Channel> =
        withContext(realmDispatcher, FindLatestContinuation(profile, this))

    override suspend fun findGroups(): List<ChannelGroup> =
        withContext(realmDispatcher, FindGroupsContinuation(this))

    override suspend fun replaceChannelInGroup(groupId: String, channel: Channel) {
        realm.mainDatabase.executeTransactionAwait(ReplaceChannelInGroup(groupId, channel))
    }

    override suspend fun search(query: String, fetchMode: FetchMode): List<Channel> =
        withContext(realmDispatcher, ChannelSimpleQuery(this, query, fetchMode))

    override suspend fun deleteChannels(channelIds: Set<Long>) {
        withContext(realmDispatcher, DeleteChannelsSuspend(this, channelIds))
    }

    object LoadState {
        var mode = LoadMode.DEFAULT
        var job: am.m0_2? = null
    }
}
