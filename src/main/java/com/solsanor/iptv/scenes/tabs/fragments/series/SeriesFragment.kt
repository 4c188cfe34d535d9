package com.solsanor.iptv.scenes.tabs.fragments.series

import android.os.Bundle
import android.view.View
import android.view.ViewGroup.FOCUS_AFTER_DESCENDANTS
import android.view.ViewGroup.FOCUS_BLOCK_DESCENDANTS
import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import app.cards.ContentCardSelector
import app.cards.TabRowPresenter
import app.media.model.Category
import app.rows.ChannelItem
import app.series.SeriesViewHolderSetup
import com.solsanor.iptv.utils.diffCallback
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

    /** The selected category's series, a grid of cards. */
    val gridAdapter = ArrayObjectAdapter(ContentCardSelector())

    /** The Home group's rows. */
    val rowAdapter = ArrayObjectAdapter(TabRowPresenter(false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.topList.adapter = ItemBridgeAdapter(gridAdapter)
        binding.topList.setNumColumns(5)
        binding.bottomList.adapter = ItemBridgeAdapter(rowAdapter).apply { setAdapterListener(SeriesViewHolderSetup(this@SeriesFragment)) }
        // Only the list that matches the selected group's layout lets its cards take the focus (the grid for a
        // category, the rows for Home); the other is shut off, and no group shuts off both.
        binding.middleList.setOnChildSelectedListener { _, _, position, _ ->
            val layout = (if (position in 0 until groupsAdapter.size()) groupsAdapter.get(position) as? GroupItem else null)?.layout
            binding.topList.isFocusable = false
            binding.topList.descendantFocusability = if (layout == GroupItem.GroupLayout.Grid) FOCUS_AFTER_DESCENDANTS else FOCUS_BLOCK_DESCENDANTS
            binding.bottomList.isFocusable = false
            binding.bottomList.descendantFocusability = if (layout == GroupItem.GroupLayout.Rows) FOCUS_AFTER_DESCENDANTS else FOCUS_BLOCK_DESCENDANTS
        }
    }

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

        // The selected group's series (a grid) or rows (Home) fill the lists below the header; null
        // clears both.
        scope.launch {
            viewModel.seriesFlow.collectLatest { items ->
                runOnMain {
                    rowAdapter.setItems(items.orEmpty().filterIsInstance<ChannelItem>(), diffCallback)
                    gridAdapter.setItems(items.orEmpty().filterNot { it is ChannelItem }, itemDiffCallback)
                }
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
