package com.solsanor.iptv.scenes.tabs.fragments.movies

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.media.model.Category
import app.media.model.Profile
import app.media.model.categoryName
import app.rows.ChannelItem
import app.rows.RowStyle
import app.rows.RowsBuilder
import app.series.SeriesGroupData
import app.header.HeaderState
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import com.studio.jplayflix.R
import di.inject
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.FetchMode
import fr.selleren.domain.resolvers.MovieResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

/**
 * The films section of home: its groups (Home, then the playlist's film categories), its rows
 * (watchlist, trending, recently added, one row per category) and the hero content of the focused
 * item. Shared by the activity, so the section keeps its state while home switches sections.
 */
class MoviesViewModel : ViewModel() {

    private val categoriesResolver: CategoriesResolver by inject()
    private val resolver: MovieResolver by inject()

    /** The application context, read on first use (for the rows' titles). */
    val contextLazy: Lazy<Context> = lazy { val context: Context by inject(); context }

    fun movieResolver(): MovieResolver = resolver

    /** The uuid of the selected profile the groups were loaded for. */
    var selectedUuid: String? = null

    /** The uuids of the profiles trending and recently added were loaded for. */
    var profileUuids: List<String>? = null

    var trendingJob: Job? = null
    var recentlyAddedJob: Job? = null
    private var groupsJob: Job? = null
    private var contentJob: Job? = null

    /** The groups of the side list: Home first, then the visible film categories. */
    val groups = MutableStateFlow<List<GroupItem>>(listOf(GroupItem.SystemGroup(GroupItem.SystemGroup.SystemGroupKind.Home)))

    /** The rows of the Home group. */
    val rowsState = RowsBuilder()

    val rows: StateFlow<List<ChannelItem>> get() = rowsState.rows

    /** The group selected in the side list; null while none is. */
    val selectedGroup = MutableStateFlow<GroupItem?>(GroupItem.SystemGroup(GroupItem.SystemGroup.SystemGroupKind.Home))

    /** What the selected group shows: Home its rows, a category its films (hidden ones left out). */
    val groupData: Flow<SeriesGroupData?> = selectedGroup.flatMapLatest { group ->
        when (group) {
            null -> flowOf(null)
            is GroupItem.SystemGroup -> rows.map { SeriesGroupData(group, it) }
            is GroupItem.CategoryHolder<*> ->
                flow { emitCategoryMovies(this@MoviesViewModel, group.category as Category) }.map { toSeriesGroupData(group, it) }
        }
    }

    /** What the hero banner shows for the focused item; null shows nothing. */
    val loadingState = MutableStateFlow<HeaderState?>(null)

    /** The profile the groups and rows were last loaded for. */
    private var loadedProfile: Profile? = null

    /** Loads the film categories of [profile] into [groups]; no profile leaves Home alone. */
    fun loadGroups(profile: Profile?) {
        loadedProfile = profile
        // The older load is cancelled, so a slower result for a previous profile cannot land last.
        groupsJob?.cancel()
        val home = GroupItem.SystemGroup(GroupItem.SystemGroup.SystemGroupKind.Home)
        if (profile == null) {
            groups.value = listOf(home)
            return
        }
        groupsJob = viewModelScope.launch(Dispatchers.IO) {
            groups.value = listOf(home) + visibleCategories(profile).map { GroupItem.CategoryHolder<Category>(it) }
        }
    }

    /** Loads the rows of [profile]: its watchlist and one row per visible category. */
    fun loadContent(profile: Profile?) {
        contentJob?.cancel()
        if (profile == null) {
            rowsState.favoritesRow = null
            rowsState.categoryRows = emptyList()
            rowsState.publish()
            return
        }
        contentJob = viewModelScope.launch(Dispatchers.IO) {
            val favorites = resolver.getAll()
                .filterNot { it.isHidden }
                .sortedWith(FavoriteDateComparator())
            // An empty watchlist gives no row rather than an empty one.
            rowsState.favoritesRow = if (favorites.isNotEmpty()) {
                ChannelItem(
                    "FavoriteMovies",
                    contextLazy.value.getString(R.string.my_watchlist),
                    flowOf(favorites),
                    RowStyle.Simple,
                    true,
                    ChannelItem.Size.Medium,
                )
            } else null
            rowsState.categoryRows = visibleCategories(profile).map { category ->
                ChannelItem(
                    "Movies of ${category.id}",
                    category.categoryName,
                    flow { emit(resolver.findByCategory(category)) },
                    RowStyle.Simple,
                    true,
                    ChannelItem.Size.Medium,
                )
            }
            rowsState.publish()
        }
    }

    /** Loads the groups and rows of the current profile again (a refresh request). */
    fun refresh() {
        loadGroups(loadedProfile)
        loadContent(loadedProfile)
    }

    /** Loads the groups and rows again after a failed load (a retry request). */
    fun reload() = refresh()

    /** Publishes the rows again, once the trending loader has set its row. */
    fun refreshTrending() = rowsState.publish()

    /** Publishes the rows again, once the recently added loader has set its row. */
    fun refreshRecentlyAdded() = rowsState.publish()

    private suspend fun visibleCategories(profile: Profile): List<Category> =
        categoriesResolver.fetchGroups(Category.CategoryType.Movies, profile, false).filter { !it.isHidden }
}

/** The films of [category] that are not hidden. */
private suspend fun MovieResolver.findByCategory(category: Category) =
    repository.findByCategoryId(category.id, FetchMode.DEFAULT).filterNot { it.isHidden }
