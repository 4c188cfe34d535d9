package com.solsanor.iptv.scenes.live_tv.navigation.horizontal

import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import channels.ChannelPresenter
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.displaySize
import com.solsanor.iptv.utils.withMainContext
import com.google.android.gms.internal.measurement.i2_2
import databinding.FragmentHorizontalNavBinding
import app.livetv.header.ChannelFilter
import di.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.listeners.CallbackAdapter
import listeners.SelectionListenerAdapter
import app.nav.NavDestination
import navigation.path
import navigation.viewModel
import app.core.AppPreferences
import presenters.HeaderPresenter
import presenters.ProgramPresenter

/**
 * Three leanback grids share this fragment: gridOne shows channels, gridTwo headers and gridThree
 * programs. Back presses are taken in onKey, not by the grids.
 */
class HorizontalNavFragment : BindingFragment<FragmentHorizontalNavBinding>(FragmentHorizontalNavBinding::inflate), View.OnKeyListener {
    // Flows
    internal val selectedItemState = MutableStateFlow<Any?>(null)
    /**
     * Written by the channel presenter and read by DelayedSelectionHandler; through collectLatest
     * a newer focus cancels handling of an older one.
     */
    internal val focusedItemState = MutableStateFlow<Any?>(null)
    // Adapters
    internal val headerAdapter = ArrayObjectAdapter(HeaderPresenter())
    internal val channelAdapter = ArrayObjectAdapter(ChannelPresenter(focusedItemState))
    internal val programAdapter = ArrayObjectAdapter(ProgramPresenter(selectedItemState))
    /**
     * Starts at -1 as a placeholder; its collector recomputes gridThree's translationX on every
     * emitted width.
     */
    internal val offsetState = MutableStateFlow(-1F)

    override fun FragmentHorizontalNavBinding.onBindingCreated() {
        val liveTvViewModel by viewModel<LiveTvViewModel>(path = NavDestination.LiveTvPath::class.path)
        gridTwo.adapter = ItemBridgeAdapter(headerAdapter)
        gridOne.adapter = ItemBridgeAdapter(channelAdapter)
        gridThree.apply {
            adapter = ItemBridgeAdapter(programAdapter)
            // CallbackAdapter gets 4 and SelectionListenerAdapter gets 2 along with this fragment,
            // apparently to pick which fragment callback each invokes.
            setOnChildLaidOutListener(CallbackAdapter(4, this@HorizontalNavFragment))
        }
        gridOne.apply {
            setOnChildSelectedListener(SelectionListenerAdapter(2, this@HorizontalNavFragment))
        }
        // This is reset to null and never assigned here, so the identity check below passes and
        // does not block the key.
        var synder: Any? = null
        gridThree.apply {
            setOnUnhandledKeyListener { (keyCode, event) ->
                if (keyCode != 23 || event.action != 1 || synder === this) {
                    return@setOnUnhandledKeyListener false
                }
                // Only a filtered list reroutes the center key to the unfiltered details screen.
                // With no filter the key falls through unhandled.
                if (liveTvViewModel.channelFilter.value == ChannelFilter.None) {
                    return@setOnUnhandledKeyListener false
                }
                liveTvViewModel.navigateToDetailsUnfiltered()
                return@setOnUnhandledKeyListener true
            }
        }
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        // The width is read once per job launch, so a size change applies only after the jobs
        // restart.
        val synd = displaySize(U0()).width
        val liveTvViewModel = viewModel<LiveTvViewModel>(path = NavDestination.LiveTvPath::class.path)
        val helper by inject<AppPreferences>()

        scope.launch(Dispatchers.Default) {
            offsetState.collectLatest { unfilteredOffset ->
                // Centre the program grid within the screen width
                val offset = (synd - unfilteredOffset) / 2
                // Views are touched only on the main thread. The binding can be null once the view
                // is gone, and then the update is skipped.
                withMainContext { binding?.gridThree?.translationX = offset }
            }
        }
        scope.launch(Dispatchers.Default) {
            liveTvViewModel.value.selectedItem.collect { selectedItemState.value = it }
        }
        scope.launch(Dispatchers.Default, block = NavStateCollector(this, liveTvViewModel))
        scope.launch(Dispatchers.Default, block = ItemsCollector(this, liveTvViewModel))
        scope.launch(Dispatchers.Default, block = FilteredCollector(liveTvViewModel, helper, this))
        scope.launch(Dispatchers.Default) {
            focusedItemState.collectLatest(DelayedSelectionHandler(liveTvViewModel))
        }
        // Each collector runs on Dispatchers.Default in the restartable scope and is cancelled
        // with it.
        scope.launch(Dispatchers.Default, block = LaunchJobsCoroutine(this, liveTvViewModel))
    }

    override fun onFocusChange(hasFocus: Boolean) {
        // Nothing happens on gaining focus. On losing it, focus goes to the header grid (gridTwo).
        if (hasFocus) { return }
        val gridView = binding?.gridTwo
        gridView?.requestFocus()
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        // Handle key press on back
        // Check for backpress key
        if (keyCode == KeyEvent.KEYCODE_BACK && i2_2.J(event)) {
            // Select unfiltered channel
            viewModel<LiveTvViewModel>(path = NavDestination.LiveTvPath::class.path).value.channelFilter.value = ChannelFilter.None


            // Return intercepted
            return true
        }
        // Other keys are left for the grid's default handling.
        return false
    }
}
