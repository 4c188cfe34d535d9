package com.solsanor.iptv.scenes.tabs.fragments.series

import androidx.fragment.app.activityViewModels
import app.media.model.Category
import com.solsanor.iptv.utils.itemDiffCallback
import com.solsanor.iptv.scenes.tabs.fragments.movies.BrowseStateFragment
import com.solsanor.iptv.scenes.tabs.fragments.movies.isOpen
import com.solsanor.iptv.utils.runOnMain
import home.HomeState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * The series section of home, built like the films section: a side list of groups (Home, then the
 * playlist's series categories) and the rows or series of the selected group.
 */
class SeriesFragment : BrowseStateFragment() {

    private val seriesViewModel: SeriesViewModel by activityViewModels()

    /**
     * Where the header sits, and whether the selected group is a system group (Home).
     */
    class HeaderPlacement(val top: Float, val isSystemGroup: Boolean)

    override fun launchRestartableJobs(
        scope: CoroutineScope,
        menuState: Flow<HomeState>,
        menuRequested: Flow<Boolean>,
        selectedGroup: Flow<GroupItem>,
        headerOffset: Float,
    ) {
        val viewModel = seriesViewModel

        // The selected profile's categories and rows; trending and recently added per playlist list.
        scope.launch(block = SeriesFragmentLaunchRestartableJobsClosure3(viewModel))
        scope.launch { LaunchRestartableJobsBlock(viewModel)(this) }

        // The selected group decides what the section shows: Home shows the overview rows, a
        // category its series.
        scope.launch {
            selectedGroup.collectLatest { group ->
                viewModel.search(
                    when (group) {
                        is GroupItem.SystemGroup -> BrowseSelection.Overview
                        is GroupItem.CategoryHolder<*> -> BrowseSelection.Item(group.category)
                    }
                )
            }
        }

        // The side list shows the groups: Home, then the playlist's series categories.
        scope.launch {
            viewModel.filterFlow.collectLatest { selections ->
                val groups = listOf<GroupItem>(GroupItem.SystemGroup(GroupItem.SystemGroup.SystemGroupKind.Home)) +
                    selections.mapNotNull { ((it as? BrowseSelection.Item<*>)?.value as? Category)?.let { category -> GroupItem.CategoryHolder<Category>(category) } }
                runOnMain { groupsAdapter.setItems(groups, itemDiffCallback) }
            }
        }

        // The menu shows when the drawer is open or a show was requested.
        val showLateralMenu = combine(menuState, menuRequested) { state, requested -> LateralMenuVisibility().combine(state, requested) }

        val headerPlacement = combine(showLateralMenu, selectedGroup, HeaderPlacementFlow(headerOffset))

        scope.launch { GroupVisibilityCollector(showLateralMenu, this@SeriesFragment, headerOffset).run() }

        scope.launch {
            headerPlacement.collectLatest { placement ->
                runOnMain { applyHeaderOffset(placement.top) }
            }
        }
    }
}
