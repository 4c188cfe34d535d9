/*
 * Drives the movies tab from a view model shared with the activity: a list of groups, a
 * five-column grid of the selected category's films and the Home rows. onViewCreated wires the
 * adapters and focus handling. launchRestartableJobs then starts coroutines in the given scope
 * that react to profile, group, refresh, retry and menu changes. These coroutines write to the
 * view model's shared state (uuids, groups, load jobs) and apply view changes on the main thread.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import app.cards.ContentCardSelector
import app.cards.TabRowPresenter
import app.movies.ui.MoviesFocusListener
import app.movies.ui.RecycledPoolInitializer
import androidx.lifecycle.viewModelScope
import com.solsanor.iptv.scenes.tabs.fragments.series.GroupItem
import com.solsanor.iptv.utils.runOnMain
import app.databinding.GridPanelBaseBinding
import app.ui.LoadingStateSource
import di.injection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import app.movies.ui.LoadRecentlyAddedCoroutine
import app.movies.ui.LoadTrendingCoroutine
import org.kodein.di.instance
import app.vod.resolvers.ServerRepository as ProfileRepository
import home.HomeState as MenuState

class MoviesFragment : BrowseStateFragment() {

    /**
     * Scoped to the activity, so every fragment using activityViewModels gets this same instance,
     * and it outlives this fragment's views.
     */
    val viewModelLazy: Lazy<MoviesViewModel> = activityViewModels()
    private val moviesViewModel: MoviesViewModel get() = viewModelLazy.value

    /** The selected category's films, a grid of cards. */
    val gridAdapter = ArrayObjectAdapter(ContentCardSelector())

    /** The Home group's rows. */
    val rowsAdapter = ArrayObjectAdapter(TabRowPresenter(false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topList.adapter = ItemBridgeAdapter(gridAdapter)
        // Five cards per row, so a list of twelve films fills two full rows and two cards of a
        // third.
        binding.topList.setNumColumns(5)
        // Left from the grid's first column goes back to the groups; the selected group's list takes the focus.
        MoviesFocusListener(this).let { binding.topList.setOnUnhandledKeyListener(it); binding.middleList.setOnChildSelectedListener(it) }
        binding.bottomList.adapter = ItemBridgeAdapter(rowsAdapter).apply { setAdapterListener(RecycledPoolInitializer(this@MoviesFragment)) }
    }

    /**
     * Where the header sits: offset is its downward shift, and isCategory is true only when the
     * selected group is a CategoryHolder.
     */
    class HeaderPlacement(val offset: Float, val isCategory: Boolean)

    /**
     * Every job is launched in scope, so cancelling that scope stops them all together, and the
     * next call starts them again.
     */
    override fun launchRestartableJobs(
        scope: CoroutineScope,
        menuState: Flow<MenuState>,
        menuRequested: Flow<Boolean>,
        selectedGroup: Flow<GroupItem>,
        headerOffset: Float,
    ) {
        val viewModel = moviesViewModel

        /**
         * Watches the selected profile and reloads groups and content when its uuid changes.
         */
        scope.launch(block = MoviesFragmentLaunchRestartableJobsClosure3(viewModel))

        // The side list shows the groups: Home, then the playlist's film categories.
        scope.launch { collectRowsFlow(viewModel) }

        // The selected group's films (a grid) or rows (Home) fill the lists below the header.
        scope.launch { selectedGroup.collectLatest { viewModel.selectedGroup.value = it } }
        scope.launch { collectGridFlow(viewModel) }

        // Refresh and retry requests (from the loading and error states) reload the section.
        val loading = lazy { val source: LoadingStateSource by injection.di.instance(); source }
        scope.launch { collectRefreshRequests(viewModel, loading) }
        scope.launch { collectRetryRequests(viewModel, loading) }

        scope.launch {
            val repository: ProfileRepository by injection.di.instance()
            repository.profiles.collectLatest { profiles ->
                // selected profiles have changed
                if (profiles.map { it.uuid } != viewModel.profileUuids) {
                    viewModel.profileUuids = profiles.map { it.uuid }
                    // The old job is cancelled before a new one replaces it, so at most one
                    // trending loader runs at a time; the refresh call follows the new launch.
                    viewModel.trendingJob?.cancel()
                    val dispatcher = Dispatchers.IO
                    viewModel.trendingJob = viewModel.viewModelScope.launch(
                        dispatcher,
                        block = LoadTrendingCoroutine(viewModel)
                    )
                    viewModel.refreshTrending()
                    viewModel.recentlyAddedJob?.cancel()
                    viewModel.recentlyAddedJob = viewModel.viewModelScope.launch(
                        dispatcher,
                        block = LoadRecentlyAddedCoroutine(viewModel)
                    )
                    viewModel.refreshRecentlyAdded()
                }
            }
        }

        /**
         * The lateral menu is shown when the drawer is open or a menu was requested; it is hidden
         * only when both are false.
         */
        val showLateralMenu = combine(menuState, menuRequested) { state, requested ->
            state.drawer.isOpen || requested
        }

        // the header moves down by the menu offset while the lateral menu is shown
        val headerPlacement = combine(showLateralMenu, selectedGroup) { visible, group ->
            HeaderPlacement(if (visible) headerOffset + 48.0f else 0.0f, group is GroupItem.CategoryHolder<*>)
        }

        scope.launch {
            showLateralMenu.collectLatest { show ->
                runOnMain { updateLateralMenu(show, headerOffset) }
            }
        }

        scope.launch {
            headerPlacement.collectLatest { placement ->
                runOnMain { applyHeaderPlacement(placement) }
            }
        }

        scope.launch {
            viewModel.loadingState.collectLatest { state ->
                runOnMain {
                    // gridBinding may be null, in which case null is passed as the hero view.
                    val hero = (gridBinding as GridPanelBaseBinding?)?.heroBanner
                    heroPresenter.bind(state, hero)
                }
            }
        }
    }
}
