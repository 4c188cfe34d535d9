/*
 * Hosts three leanback grids, each bound through an ItemBridgeAdapter to one ArrayObjectAdapter:
 * gridTwo to headerAdapter, gridOne to channelAdapter and gridThree to programAdapter. Listeners
 * set in onBindingCreated push UI events into the MutableStateFlow fields. launchRestartableJobs
 * starts coroutines on Dispatchers.Default that read LiveTvViewModel and those flows, and touch
 * views only through withMainContext. The flows and adapters are internal so the helper
 * collectors, which are handed this fragment, can read and fill them.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import presenters.SelectedChannel as ChannelPresenter
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.screenSize as displaySize
import com.solsanor.iptv.utils.withMainContext
import databinding.FragmentHorizontalNavBinding
import app.livetv.header.ChannelFilter
import di.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.media.model.Item
import app.nav.NavPath as NavDestination
import navigation.path
import navigation.viewModel
import app.core.AppPreferences
import app.livetv.nav.ChannelPresenterFactory as HeaderPresenter
import app.livetv.nav.ProfilePresenterFactory as ProgramPresenter
import kotlinx.coroutines.flow.filterNotNull

/**
 * Three leanback grids share this fragment: gridOne shows categories, gridTwo their channels and gridThree
 * the playlists. Back presses are taken in onKey, not by the grids.
 */
class HorizontalNavFragment : BindingFragment<FragmentHorizontalNavBinding>(FragmentHorizontalNavBinding::inflate), View.OnKeyListener {
    // Flows
    internal val selectedItemState = MutableStateFlow<ProfileState?>(null)
    /**
     * The category focused in gridOne, read by DelayedSelectionHandler; through collectLatest
     * a newer focus cancels handling of an older one.
     */
    internal val focusedItemState = MutableStateFlow<Item?>(null)
    // Adapters
    internal val headerAdapter = ArrayObjectAdapter(HeaderPresenter())
    internal val channelAdapter = ArrayObjectAdapter(ChannelPresenter())
    /**
     * The program presenter gets selectedItemState, so the rows it binds can see the currently
     * selected profile.
     */
    internal val programAdapter = ArrayObjectAdapter(ProgramPresenter(selectedItemState))
    /**
     * This holds the right edge in pixels of the last laid-out program child. It is -1 until the
     * first such layout.
     */
    internal val offsetState = MutableStateFlow(-1F)

    override fun FragmentHorizontalNavBinding.onBindingCreated() {
        val liveTvViewModel by viewModel<LiveTvViewModel>(path = NavDestination.LiveTvPath::class.path)
        gridTwo.adapter = ItemBridgeAdapter(headerAdapter)
        gridOne.adapter = ItemBridgeAdapter(channelAdapter)
        gridThree.apply {
            adapter = ItemBridgeAdapter(programAdapter)
            // The offset is only recorded when the child at the adapter's last position is laid
            // out, so it tracks the full width of the program row.
            setOnChildLaidOutListener { _, view, position, _ ->
                if (position + 1 == programAdapter.size()) offsetState.value = view.right.toFloat()
            }
        }
        gridOne.apply {
            // The focused category (none for no position) goes to focusedItemState.
            setOnChildSelectedListener { _, _, position, _ ->
                focusedItemState.value = if (position in 0 until channelAdapter.size()) channelAdapter.get(position) as Item else null
            }
        }
        var synder: Any? = null
        gridThree.apply {
            // Key 23 with action 1 is the release of the D-pad centre key. On that release with an
            // active channel filter, it opens details unfiltered and consumes the key; otherwise
            // gridThree's default handling is kept.
            setOnUnhandledKeyListener { event ->
                if (event.keyCode != 23 || event.action != 1 || synder === this) {
                    return@setOnUnhandledKeyListener false
                }
                if (liveTvViewModel.channelFilter.value == ChannelFilter.None) {
                    return@setOnUnhandledKeyListener false
                }
                liveTvViewModel.navigateToDetailsUnfiltered()
                return@setOnUnhandledKeyListener true
            }
        }
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        // The screen width is read once per restart of the jobs.
        val synd = displaySize(requireContext()).width
        val liveTvViewModel = viewModel<LiveTvViewModel>(path = NavDestination.LiveTvPath::class.path)
        val helper by inject<AppPreferences>()

        scope.launch(Dispatchers.Default) {
            offsetState.collectLatest { unfilteredOffset ->
                // Centre the program grid within the screen width
                val offset = (synd - unfilteredOffset) / 2
                // binding is null once the view is gone, and the write is then skipped.
                withMainContext { binding?.gridThree?.translationX = offset }
            }
        }
        scope.launch(Dispatchers.Default) {
            // A null profile clears selectedItemState rather than wrapping null.
            liveTvViewModel.value.selectedProfile.collect { selectedItemState.value = it?.let(ProfileState::ProfileHolder) }
        }
        scope.launch(Dispatchers.Default, block = NavStateCollector(this, liveTvViewModel))
        scope.launch(Dispatchers.Default, block = ItemsCollector(this, liveTvViewModel))
        scope.launch(Dispatchers.Default, block = FilteredCollector(liveTvViewModel, lazy { helper }, this))
        scope.launch(Dispatchers.Default) {
            // filterNotNull drops cleared focus, so a null never cancels a handler that is still
            // running for the last real category.
            focusedItemState.filterNotNull().collectLatest(DelayedSelectionHandler(liveTvViewModel))
        }
        scope.launch(Dispatchers.Default, block = LaunchJobsCoroutine(this, liveTvViewModel))
    }

    override fun onHiddenChanged(hasFocus: Boolean) {
        // Nothing happens on being hidden. Shown again, focus goes to the header grid (gridTwo).
        if (hasFocus) { return }
        val gridView = binding?.gridTwo
        // The safe calls make this a no-op when the view binding is gone.
        gridView?.requestFocus()
    }

    /**
     * Only the release of Back is consumed. It resets the channel filter to None every time, even
     * when it is already None, and the key down falls through to false.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Handle key press on back
        // Check for backpress key
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
            // Select unfiltered channel
            viewModel<LiveTvViewModel>(path = NavDestination.LiveTvPath::class.path).value.channelFilter.value = ChannelFilter.None


            // Return intercepted
            return true
        }
        return false
    }
}
