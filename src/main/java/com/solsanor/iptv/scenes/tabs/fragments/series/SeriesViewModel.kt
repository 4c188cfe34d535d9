/*
 * Builds the state behind a series browsing screen: a side list of selections, a content flow that
 * follows the current selection, and rows assembled on a shared RowsBuilder. The collectors
 * started in init rerun the loaders each time the profile stream emits. Each loader cancels its
 * previous job, launches a new one on the IO dispatcher, then writes its result into
 * categoriesState or onto rowBuilder and calls publish. search sets queryState, which seriesFlow
 * turns, after a delay, into one category's series, the built rows, or null.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import app.vod.resolvers.ServerRepository as ProfileResolver
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.studio.jplayflix.R
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.SeriesResolver
import app.core.AppPreferences as PreferencesHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import app.media.model.lastWatched
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import org.kodein.di.instance
import com.solsanor.iptv.StateUtils
import app.rows.ChannelItem as ContentRow
import app.items.PendingVodItem as RecentlyWatchedItem
import app.rows.RowStyle
import app.rows.RowsBuilder
import app.media.model.Category
import app.media.model.categoryName
import app.media.model.Profile
import app.di.AppInjection

class SeriesViewModel : ViewModel() {

    /**
     * Each loader cancels its own handle before replacing it, so a slower earlier load cannot
     * overwrite the result of a newer one.
     */
    var categoriesJob: Job? = null
    var favoritesJob: Job? = null
    var recentlyWatchedJob: Job? = null
    var categorizedJob: Job? = null
    var searchJob: Job? = null
    var searchQuery: String? = null

    var pendingJob: Job? = null
    var refreshJob: Job? = null

    val rowBuilder = RowsBuilder()
    val categoriesResolver: CategoriesResolver by AppInjection.getInstance().kodeinProvider().instance()
    val seriesResolver: SeriesResolver by AppInjection.getInstance().kodeinProvider().instance()
    val context: Context by AppInjection.getInstance().kodeinProvider().instance()

    val filterState = MutableStateFlow<List<BrowseSelection>>(emptyList())
    val categoriesState = MutableStateFlow<List<BrowseSelection>>(emptyList())
    val queryState = MutableStateFlow<BrowseSelection?>(null)

    /**
     * Pinned selections come first, then the loaded categories: pinned [A] with categories [B, C]
     * gives [A, B, C].
     */
    val filterFlow = combine(filterState, categoriesState) { pinned, categories -> pinned + categories }

    /**
     * flatMapLatest cancels the inner flow of the previous selection, including its pending delay,
     * so only the last of several quick selections is loaded.
     */
    val seriesFlow = queryState.flatMapLatest<BrowseSelection?, List<Any?>?> { selection ->
        // Debounces quick selection changes before switching the displayed content
        delay(350)
        when (selection) {
            is BrowseSelection.Item<*> -> flow {
                emit(seriesResolver.getSeriesByCategory(selection.value as Category))
            }
            is BrowseSelection.Overview -> rowBuilder.rows.map { it }
            // A null selection emits a single null instead of a list.
            null -> flowOf(null)
        }
    }

    val refreshState = MutableStateFlow<Any?>(null)
    val getProfiles: ProfileResolver by AppInjection.getInstance().kodeinProvider().instance()
    /**
     * Eagerly starts collecting the servers when the view model is built, on the Default
     * dispatcher, and holds an empty list until the first emission; the scope shares
     * viewModelScope's job, so collection ends when the view model is cleared.
     */
    val categoriesFlow = getProfiles.observeServers().stateIn(
        CoroutineScope(viewModelScope.coroutineContext + Dispatchers.Default),
        SharingStarted.Eagerly,
        emptyList()
    )
    val helper: PreferencesHelper by AppInjection.getInstance().kodeinProvider().instance()
    var placeholder = listOf<String>()

    /** The uuid of the selected profile the groups were loaded for. */
    var selectedUuid: String? = null

    /** The groups of the side list: Home first, then the visible series categories. */
    val groups = MutableStateFlow<List<GroupItem>>(listOf(GroupItem.SystemGroup(GroupItem.SystemGroup.SystemGroupKind.Home)))

    /** The uuids of the profiles trending and recently added were loaded for. */
    var selectedUuids: List<String>? = null
    var trendingJob: Job? = null
    var recentJob: Job? = null

    /** The resolver and rows under the names the trending and recently added loaders use. */
    val resolver: SeriesResolver get() = seriesResolver
    val sections: RowsBuilder get() = rowBuilder

    // After the fields: the loaders it launches read them.
    init {
        val stateUtils: StateUtils by AppInjection.getInstance().kodeinProvider().instance()
        viewModelScope.launch(Dispatchers.Default) {
            // collectLatest cancels the previous block on each emission; the loaders only launch
            // jobs and return at once, and both read the profile's current value rather than the
            // emitted one.
            stateUtils.profileChanges().collectLatest {
                loadCategories(stateUtils.currentProfile().value)
                loadCategorized(stateUtils.currentProfile().value)
            }
        }
        viewModelScope.launch(Dispatchers.Default) {
            stateUtils.profileChanges().collectLatest {
                // Favorites take no profile argument but are still reloaded on every profile
                // emission.
                loadFavorites()
            }
        }
        viewModelScope.launch(Dispatchers.Default) {
            stateUtils.profileChanges().collectLatest {
                loadRecentlyWatched()
            }
        }
    }

    /** Loads the categories and the rows of [profile] (the selected profile changed). */
    fun updateForProfile(profile: Profile?) = loadCategories(profile)
    /**
     * Rebuilds only the category rows, leaving the side list categories as they are.
     */
    fun reloadForProfile(profile: Profile?) = loadCategorized(profile)

    /** Publishes the rows again, once the trending or recently added loader has set its row. */
    fun updateTrending() = rowBuilder.publish()
    fun updateRecent() = rowBuilder.publish()

    /** Loads trending and recently added again when the playlists change. */
    suspend fun updateServers(profiles: List<Profile>) = ProfileListApplier(this).run(profiles)

    fun loadCategories(profile: Profile?){
        // Cancelling before the null check keeps a load still in flight from refilling the list
        // after it has been cleared.
        categoriesJob?.cancel()
        if(profile==null) {
            categoriesState.value = emptyList()
            return
        }
        categoriesJob = viewModelScope.launch(Dispatchers.IO) {
            // Hidden groups are dropped before they are wrapped as selections.
            val filteredGroups = categoriesResolver.fetchGroups(Category.CategoryType.Series, profile, false)
                .filter { !it.isHidden }
                .map { BrowseSelection.Item(it) }
            categoriesState.value = filteredGroups
        }
    }

    fun loadCategorized(profile: Profile?){
        categorizedJob?.cancel()
        if(profile==null) {
            // Without a profile the category rows are emptied and published, so the old profile's
            // rows disappear.
            rowBuilder.categoryRows = emptyList()
            rowBuilder.publish()
            return
        }
        categorizedJob = viewModelScope.launch (Dispatchers.IO){
            val filteredGroups = categoriesResolver.fetchGroups(Category.CategoryType.Series, profile, false)
                    .filter { !it.isHidden }
                    .map {
                        // Each row's flow is cold: its series are fetched only when the row is
                        // collected. The id embeds the category id, which keeps ids distinct
                        // across categories.
                        ContentRow(
                            "Series of ${it.id}",
                            it.categoryName,
                            flow { emit(seriesResolver.getSeriesByCategory(it)) },
                            RowStyle.Simple,
                            true,
                            ContentRow.Size.Medium
                        )
                    }
            rowBuilder.categoryRows = filteredGroups
            rowBuilder.publish()
        }
    }

    fun loadFavorites() {
        favoritesJob?.cancel()
        favoritesJob = viewModelScope.launch (Dispatchers.IO){
            // Favorites are shown in ascending order of name.
            val favorites = seriesResolver.getFavorites()
                    .sortedBy { it.name }

            // An empty result sets the row to null rather than to an empty row.
            rowBuilder.favoritesRow = if (favorites.isNotEmpty()) {
                ContentRow(
                    "FavoriteSeries",
                    context.getString(R.string.my_watchlist),
                    flowOf(favorites),
                    RowStyle.Simple,
                    true,
                    ContentRow.Size.Medium
                )
            } else
                null
            rowBuilder.publish()
        }
    }
    fun loadRecentlyWatched(){
        recentlyWatchedJob?.cancel()
        recentlyWatchedJob = viewModelScope.launch(Dispatchers.IO) {
            // The most recently watched series comes first, and each one is wrapped as an item for
            // the row.
            val recentlyWatched = seriesResolver.getRecentlyWatched()
                    .sortedByDescending { it.lastWatched }
                    .map {
                        RecentlyWatchedItem(it)
                    }
            rowBuilder.recentlyWatchedRow = if (recentlyWatched.isNotEmpty()) {
                ContentRow(
                    "RecentlyWatchedSeries",
                    context.getString(R.string.recently_watched),
                    flowOf(recentlyWatched),
                    RowStyle.Simple,
                    true,
                    ContentRow.Size.Small
                )
            }else
                null
            rowBuilder.publish()
        }
    }

    fun search(query: Any?){
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            // Any value that is not a BrowseSelection, null included, sets queryState to null,
            // which seriesFlow turns into a null emission.
            queryState.value = query as? BrowseSelection
        }

    }
}

/** The selected profile (the loading source), emitted again on each change. */
private fun StateUtils.profileChanges(): Flow<Profile?> = loading

/** The selected profile, read now through [MutableStateFlow.value]. */
private fun StateUtils.currentProfile(): StateFlow<Profile?> = loading
