package com.solsanor.iptv.scenes.tabs.fragments.main

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.cards.MyListRowViewHolder
import app.cards.TabRowPresenter
import com.solsanor.iptv.databinding.FragmentMainHomeBinding
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.diffCallback
import com.solsanor.iptv.utils.isKeyDown
import com.solsanor.iptv.utils.runOnMainThread
import com.solsanor.iptv.utils.syncGrid
import common.viewContext
import app.utils.DensityUtils
import app.home.profiles.DecelerateInterpolatorProvider
import app.home.profiles.RecycledPoolBinder
import app.home.profiles.RowSelectionListener
import app.rows.ChannelItem
import home.DrawerState as MenuOpen
import home.HomeViewModel as SideMenuViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.core.Logger2
import app.ui.tabbinding.TabContentBinder
import com.solsanor.iptv.ui.setSmoothScrollByBehavior
import com.solsanor.iptv.ui.setSmoothScrollMaxPendingMoves
import com.solsanor.iptv.ui.setSmoothScrollSpeedFactor
import kotlin.time.Duration.Companion.seconds

class MainFragment : BindingFragment<FragmentMainHomeBinding>(FragmentMainHomeBinding::inflate), View.OnKeyListener {
    @kotlin.jvm.JvmField
    var rowHolder: MyListRowViewHolder? = null

    /** The selected row, under the name the row selection listener uses. */
    var selectedRowHolder: MyListRowViewHolder?
        get() = rowHolder
        set(value) { rowHolder = value }

    /** The listener told of the card selected in the selected row. */
    val childSelectedListener: OnChildViewHolderSelectedListener get() = focusListener

    val presenter by lazy { TabContentBinder() }
    private val viewModel: MainViewModel by viewModels()

    private val rowAdapter = ArrayObjectAdapter(TabRowPresenter(false))
    var lastSelection: Pair<Int, Int> = 0 to 0
    val focusedItem = MutableStateFlow<Any?>(null)
    // Publishes the item of the row that gets selected while the grid has focus.
    val focusListener = object : OnChildViewHolderSelectedListener() {
        override fun onChildViewHolderSelected(
            parent: RecyclerView,
            child: RecyclerView.ViewHolder?,
            position: Int,
            subposition: Int
        ) {
            // Selection changes while the grid lacks focus, such as during layout or state
            // restore, are not published as the focused item. The rows grid is asked: a row just
            // selected gets the focus only after its selected card is reported.
            if (binding?.rows?.hasFocus() != true) return
            // A child that is not an ItemBridgeAdapter holder, or no child at all, publishes null.
            focusedItem.value = (child as? ItemBridgeAdapter.ViewHolder)?.item
        }
    }

    // Remembers the selected row and the selected item inside it.
    override fun onPause() {
        // Any failure while reading positions is ignored, and lastSelection keeps its previous
        // value.
        try {
            val rowsGrid = binding?.rows
            if (rowsGrid != null) {
                val tabsSelected = rowsGrid.selectedPosition

                // Get the inner RecyclerView for this row
                val holder = rowsGrid.findViewHolderForAdapterPosition(tabsSelected) as? ItemBridgeAdapter.ViewHolder
                val tabHolder = holder?.viewHolder as? MyListRowViewHolder
                if (tabHolder != null) {
                    val itemsSelected = tabHolder.binding.grid.selectedPosition

                    // This is updated only when the selected row is a MyListRowViewHolder.
                    // Otherwise the older pair stays.
                    lastSelection = tabsSelected to itemsSelected
                }
            }
        } catch (e: Throwable) {
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Failures and timeouts are ignored.
            kotlin.runCatching {
                // The resume scroll gets at most 2 seconds. The timeout exception is caught by
                // runCatching.
                withTimeout(2.seconds) {
                   ResumeGridScroller(this@MainFragment)
                }
            }
        }
    }

    // Sets up the rows grid.
    override fun FragmentMainHomeBinding.onBindingCreated() {
        val bridgeAdapter = ItemBridgeAdapter(rowAdapter)
        val verticalGridView = rows
        verticalGridView.adapter = bridgeAdapter

        // Only children that are on screen keep saved state.
        verticalGridView.setSaveChildrenPolicy(BaseGridView.SAVE_ON_SCREEN_CHILD)


        verticalGridView.setItemSpacing(DensityUtils.dpToPx(root.viewContext, 16))
        // Children are not clipped, so they can draw outside their own bounds and over the
        // padding.
        verticalGridView.setClipChildren(false)
        verticalGridView.setClipToPadding(false)

        verticalGridView.setWindowAlignment(BaseGridView.WINDOW_ALIGN_HIGH_EDGE)
        // The selected row's 87.5% point is held at 87.5% of the grid height. On a 1080px grid
        // that is 945px from the top.
        verticalGridView.setItemAlignmentOffsetPercent(87.5f)
        verticalGridView.setWindowAlignmentOffsetPercent(87.5f)
        verticalGridView.setSmoothScrollSpeedFactor(2.5f)
        // Moves requested during a smooth scroll are not queued.
        verticalGridView.setSmoothScrollMaxPendingMoves(0)
        verticalGridView.setSmoothScrollByBehavior(DecelerateInterpolatorProvider())
        verticalGridView.setOnChildViewHolderSelectedListener(RowSelectionListener(this@MainFragment))
        (verticalGridView.adapter as ItemBridgeAdapter).setAdapterListener(RecycledPoolBinder(this@MainFragment))
    }

    // Starts the jobs that collect the view model's flows.
    override fun launchRestartableJobs(scope: CoroutineScope) {
        val model = viewModel

        // A new focused item cancels a still-running onItemSelected for the previous one.
        scope.launch(Dispatchers.Default) {
            focusedItem.collectLatest { item ->
                model.onItemSelected(item)
                model.onItemSelectedDetails(this, item)
            }
        }

        scope.launch(Dispatchers.Default) {
            launchRestartableJob(model)
        }

        scope.launch(Dispatchers.Default) { collectHeader(model) }

        scope.launch(Dispatchers.Default) {
            model.stateFlow.collectLatest { state ->
                // Let quick successive updates settle before touching the adapter
                delay(500)
                runOnMainThread {
                    // Detect whether a trending row arrives that was not shown before
                    val isTrendingAdded =
                        rowAdapter.unmodifiableList<ChannelItem>().none { it.id.equals("trending", ignoreCase = true) } &&
                                state.any { it.id.equals("trending", ignoreCase = true) }

                    rowAdapter.setItems(state, diffCallback)

                    if (isTrendingAdded) {
                        try {
                            // Once the view is gone, the grid is not synced.
                            val grid = binding?.rows ?: return@runOnMainThread
                            syncGrid(rowAdapter, grid, state.asSequence())
                        } catch (throwable: Throwable) {
                            // A syncGrid failure is only logged. The items are already set.
                            Logger2.warn(
                                message = "A try catch failed ",
                                throwable = throwable
                            )
                        }
                    }
                }
            }
        }

        scope.launch(Dispatchers.Default) {
           ProfileFlowCollector(this@MainFragment, model)
        }
    }

    // handle DPAD keys for focus management.
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                val grid = binding?.rows
                // A null event counts as not pressed.
                val isDown = event?.isKeyDown ?: false

                // We consume back ONLY when:
                //  - grid exists
                //  - we're not at the top
                //  - grid has focus
                if (isDown
                    && grid != null
                    && grid.hasFocus()
                    && grid.selectedPosition > 0
                ) {
                    // Back jumps to the first row and is consumed. At row 0 it falls through.
                    grid.selectedPosition = 0
                    return true
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // Left is handled on key up. Key down goes unconsumed.
                if (event?.isKeyDown == true) return false

                val grid = binding?.rows ?: run {
                    val sideMenu: SideMenuViewModel by activityViewModels()
                    // copy keeps all other side-menu state.
                    sideMenu.state.value = sideMenu.state.value.copy(drawer = MenuOpen(true))
                    return true
                }

                // Find the selected item inside the selected row
                val focusedRow = grid.findViewHolderForAdapterPosition(grid.selectedPosition)
                val holder = focusedRow as? ItemBridgeAdapter.ViewHolder
                val tabHolder = holder?.viewHolder as? MyListRowViewHolder
                val itemsGrid = tabHolder?.binding?.grid
                // -1 stands for "no row grid" and opens the menu.
                val itemIndex = itemsGrid?.selectedPosition ?: -1
                // At the left-most item (or without a row), open the side menu
                if (itemIndex <= 0) {
                    val sideMenu: SideMenuViewModel by activityViewModels()
                    sideMenu.state.value = sideMenu.state.value.copy(drawer = MenuOpen(true))
                    return true
                }

            }
        }

        // Other keys, and left presses past the first item, go to default handling.
        return false
    }

}
