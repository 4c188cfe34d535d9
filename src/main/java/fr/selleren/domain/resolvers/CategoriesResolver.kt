/*
 * Serves a profile's media categories, mostly by delegating to a DefaultResolver that
 * ResolverFactory builds from the profile, local and remote repositories. List reads go to the
 * local CategoryResolver and are sorted with ActorComparator, while single lookups, updates and
 * refreshes pass through the shared defaultResolver. findLiveGroups builds the live-TV group list:
 * system groups first, then channel groups from an injected ChannelResolver, then the stored live
 * categories. Several members only forward to others under different names.
 */
package fr.selleren.domain.resolvers

import fr.selleren.domain.resolvers.FetchMode
import core.Resolver
import di.inject
import fr.selleren.domain.resolvers.utils.DefaultResolver
import fr.selleren.domain.utils.profileIdRange
import app.media.model.Category
import app.media.model.Category.CategoryType as MediaType
import app.media.model.GroupId
import app.media.model.Item
import model.ProfileId
import model.UserGroup
import app.remote.repositories.RemoteRepository
import app.resolver.CategoryRemoteSource
import app.resolver.CategoryResolver
import app.resolver.ResolverFactory
import app.vod.resolvers.ActorComparator
import app.core.AppPreferences

class CategoriesResolver(
    private val profileRepository: RemoteRepository,
    private val localRepository: CategoryResolver,
    private val remoteRepository: CategoryRemoteSource,
) : Resolver {
    /**
     * A single instance serves resolveCategories, findGroup, updateGroup and both getters, so all
     * of them use the same tag and repositories.
     */
    private val defaultResolver: DefaultResolver<Category> = ResolverFactory.create(
        tag = "CATEGORIES RESOLVER",
        profileRepository = profileRepository,
        localRepository = localRepository,
        remoteRepository = remoteRepository
    )
    /**
     * Passes the profile id and fetch window straight to the delegate's findByCategoryId and
     * returns its result unchanged.
     */
    suspend fun resolveCategories(profileId: Long, mode: FetchMode) = defaultResolver.findByCategoryId(profileId, mode)
    suspend fun findGroup(groupId: Long, refresh: Boolean): Category =
        defaultResolver.findCategory(groupId, refresh)


    /**
     * Reads the stored categories for this type and profile and returns them reordered by
     * ActorComparator. The repository's own order is not kept.
     */
    suspend fun fetchGroups(
        type: MediaType,
        profileId: ProfileId,
        isSelected: Boolean
    ): List<Category> =
        localRepository.findCategories(type, profileId).sortedWith(ActorComparator<Category>())

    suspend fun findLiveGroups(profileId: ProfileId): List<Item> {
        // Holds the ids in the profile's range. It is used below only when the favorites
        // preference is on, to keep channels whose id falls inside it.
        val profileIds = profileId.profileIdRange()
        val helper by inject<AppPreferences>()
        //This will represent the category list i want to display
        val groups = mutableListOf<Item>()
        val channelResolver by inject<ChannelResolver>()

        // Only live categories that are not marked selected are placed at the end of the result.
        val categories = fetchGroups(MediaType.Live, profileId, false).filter { !it.selected }

        // Both channel queries use FetchMode(0L, 1L). Their contents only decide whether the
        // Favorites and RecentlyWatched entries appear.
        var liveChannels = channelResolver.loadByType(null, fetchMode = FetchMode(0L, 1L))
        liveChannels = if (helper.favoritePrefs.enabled) {
            liveChannels.filter { profileIds.contains(it.id) }
        } else liveChannels

        var recentChannels = channelResolver.resolveRecent(FetchMode(0L, 1L))
        recentChannels = if (helper.favoritePrefs.enabled) {
            recentChannels.filter { profileIds.contains(it.id) }
        } else recentChannels



        // Example: if favorites are enabled and no live channel id falls in the range,
        // liveChannels is empty and the Favorites entry is left out.
        if (liveChannels.isNotEmpty()) {
            groups.add(UserGroup(GroupId.SystemGroup.Favorites, "", channels = listOf(), false))
        }
        if (recentChannels.isNotEmpty()) {
            groups.add(
                UserGroup(
                    GroupId.SystemGroup.RecentlyWatched,
                    "",
                    channels = listOf(),
                    false
                )
            )
        }
        // RecentlyAdded is added in every case, so a returned list always holds at least one
        // entry.
        groups.add(UserGroup(GroupId.SystemGroup.RecentlyAdded, "", channels = listOf(), false))
        // The result keeps this order: system groups, then the channel resolver's groups, then the
        // stored live categories.
        groups.addAll(channelResolver.getAllGroups())

        groups.addAll(categories)
        return groups
    }

    /**
     * The filters screen's updateCategory also comes through here, so both names share one
     * delegate path.
     */
    suspend fun updateGroup(item: Category): Category =
        defaultResolver.updateCategory(item)



    /** The sources the sync downloads the categories through. */
    val source: DefaultResolver<Category> get() = defaultResolver

    /** [source] under the name the setup's first download uses. */
    val dataSource: DefaultResolver<Category> get() = defaultResolver

    /** The profile's stored categories of this type, as the filters screen lists them. */
    suspend fun fetch(type: MediaType, profile: ProfileId, onlyAvailable: Boolean): List<Category> =
        fetchGroups(type, profile, onlyAvailable)

    /** [updateGroup] under the name the filters screen's save uses. */
    suspend fun updateCategory(item: Category): Category = updateGroup(item)

    /**
     * The profile's categories of this type; with [refresh], the profile's categories are first
     * downloaded from the panel and stored.
     */
    suspend fun getCategories(type: MediaType, profile: ProfileId, refresh: Boolean): List<Category> {
        // The fetch and the store finish before the local read below runs. Without refresh, only
        // stored data is returned.
        if (refresh) source.store(profile, source.fetch(true, profile.account))
        return fetchGroups(type, profile, false)
    }

    suspend fun getCategoryById(id: Long, refresh: Boolean): Category = findGroup(id, refresh)
}
