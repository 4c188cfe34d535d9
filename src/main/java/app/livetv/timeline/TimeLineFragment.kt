/*
 * Shows a Leanback vertical grid with a header row and up to two channel rows, recently watched
 * and watchlist, built from the live TV view model. onBindingCreated sets up the grid and wraps
 * the shared adapter in an ItemBridgeAdapter. onScopeReady combines the two flows and pushes each
 * resulting list to that adapter on the main thread through the diff callback. Hiding the fragment
 * schedules a jump back to the top row after one second, and releasing Back clears the channel
 * filter.
 */
package app.livetv.timeline

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import app.livetv.header.ChannelFilter
import app.livetv.header.ChannelItem
import app.livetv.header.ChannelPresenter
import com.solsanor.iptv.databinding.FragmentTimelineBinding
import app.nav.NavPath
import app.nav.navPathViewModels
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.runOnMain
import com.solsanor.iptv.utils.screenSize as windowSize
import com.studio.jplayflix.R
import androidx.leanback.widget.DiffCallback as DiffUtilCallback
import app.core.Logger2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class TimeLineFragment :
    BindingFragment<FragmentTimelineBinding>(FragmentTimelineBinding::inflate), View.OnKeyListener {
    /**
     * Row models for the grid. hasMore in TimeLine is true when either channel list has entries.
     */
    sealed interface TimeLineItem {
        data class TimeLine(val hasMore: Boolean) : TimeLineItem
        data class Channels(val title: String, val items: List<ChannelItem>) : TimeLineItem
    }

    /**
     * Created once per fragment instance and reused across view recreations. onDestroyView empties
     * it, so a new view stays blank until the flow emits again.
     */
    val adapter by lazy {
        ArrayObjectAdapter(ChannelPresenter())
    }

    /**
     * Pending selection reset. It is cancelled on every visibility change, so only the latest hide
     * can fire.
     */
    var hiddenJob: Job? = null

    override fun onDestroyView() {
        adapter.clear()
        super.onDestroyView()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        hiddenJob?.cancel()
        // Showing the fragment only cancels the pending reset. For example, hiding and then
        // showing within one second leaves the selection where it was.
        if (!hidden) return
        hiddenJob = lifecycleScope.launch(Dispatchers.IO) {
            delay(1000)
            runOnMain {
                // binding can be null if the view was destroyed during the delay; then nothing
                // happens.
                binding?.apply {
                    try {
                        verticalGrid.setSelectedPosition(DEFAULT_POSITION)
                    } catch (e: Throwable) {
                        Logger2.error(message = "A try catch failed ", throwable = e)
                    }
                }
            }
        }
    }

    override fun FragmentTimelineBinding.onBindingCreated() {
        apply {
            val screenHeight = root.context.windowSize.height
            val grid = verticalGrid.apply {
                // One screen height of extra layout space, so rows beyond the visible area are
                // laid out ahead of scrolling.
                setExtraLayoutSpace(screenHeight)
            }
            root.apply {
                background = GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(Color.BLACK, Color.TRANSPARENT)
                )
            }
            // High-edge window alignment plus both 100% offsets pins the selected row's bottom
            // edge to the grid's bottom edge.
            grid.windowAlignment =
                BaseGridView.WINDOW_ALIGN_HIGH_EDGE
            grid.itemAlignmentOffsetPercent = 100f
            grid.windowAlignmentOffsetPercent = 100f
            grid.adapter = ItemBridgeAdapter(adapter)
        }
    }

    val diffCallback = TimeLineDiffCallback()

    override fun onScopeReady(scope: CoroutineScope) {
        val vm by navPathViewModels<LiveTvViewModel, NavPath.LiveTvPath>()

        val timeLineFlow = combine(
            vm.recentlyWatched, vm.watchlist
        ) { recentlyWatched, myWatchlist ->
            listOf(
                TimeLineItem.TimeLine(recentlyWatched.isNotEmpty() || myWatchlist.isNotEmpty()),
                TimeLineItem.Channels(getString(R.string.recently_watched), recentlyWatched).run {
                    // Empty lists become null and are dropped by filterNotNull. For example,
                    // recent [a] and watchlist [] give [TimeLine(true), Channels(recent)].
                    if (items.isEmpty()) null else this
                },
                TimeLineItem.Channels(getString(R.string.my_watchlist), myWatchlist).run {
                    if (items.isEmpty()) null else this
                }
            ).filterNotNull()
        }

        scope.launch(Dispatchers.IO) {
            // collectLatest drops an unfinished update when a newer list arrives.
            timeLineFlow.collectLatest {
                runOnMain {
                    // The adapter is mutated only on the main thread.
                    adapter.setItems(it, diffCallback)
                }
            }
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Only the key-up event is consumed; the down event returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            val vm by navPathViewModels<LiveTvViewModel, NavPath.LiveTvPath>()
            vm.channelFilter.value = ChannelFilter.None
            return true
        }
        return false
    }

    class TimeLineDiffCallback : DiffUtilCallback<TimeLineItem>() {
        // Channel rows are always rebound; the header row only when its state changed
        override fun areContentsTheSame(
            oldItem: TimeLineItem,
            newItem: TimeLineItem
        ): Boolean {
            // For example, TimeLine(true) against TimeLine(true) is equal and is not rebound,
            // while TimeLine(true) against TimeLine(false) is rebound.
            return when (oldItem) {
                is TimeLineItem.Channels -> {
                    false
                }

                is TimeLineItem.TimeLine -> {
                    newItem == oldItem
                }
            }

        }

        override fun areItemsTheSame(
            oldItem: TimeLineItem,
            newItem: TimeLineItem
        ): Boolean {
            // Matching is by class only, so any two Channels rows count as the same item. A row
            // whose title changes is rebound in place rather than moved.
            return oldItem.javaClass == newItem.javaClass
        }
    }

    companion object {
        /**
         * Index of the top row, used when resetting the selection.
         */
        const val DEFAULT_POSITION = 0
    }
}
