/*
 * Shows a side list (groups, fed by profilesAdapter) and a card grid (fed by cardsAdapter) that
 * both route unhandled keys to onKey. A global focus listener is attached only between onResume
 * and onPause. launchRestartableJobs combines the home menu state with focusedFlow to slide and
 * fade the side panel in or out, and hands the fragment and view model to job objects on the
 * Default and IO dispatchers. onKey reads the view model's focused panel to decide whether D-pad
 * right moves focus between panels, while left opens the home menu and back returns the grid to
 * its first item.
 */
package com.solsanor.iptv.scenes.catchup

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.screenSize as displaySize
import com.solsanor.iptv.utils.withMainContext
import com.solsanor.iptv.scenes.live_tv.navigation.vertical.VerticalNavFragment.Panel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import app.databinding.FragmentVodListBinding
import home.HomeViewModel
import home.openHomeMenu
import presenters.SelectedChannel
import app.tv.epg.ReplayFocusListener
import app.tv.epg.ChannelGridAdapter

class ReplayableChannelsFragment : BindingFragment<FragmentVodListBinding>(FragmentVodListBinding::inflate),
    View.OnKeyListener {
    private val viewModel by viewModels<ReplayableChannelsViewModel>()
    /**
     * Added in onResume and removed in onPause, so it only sees focus changes while the screen is
     * resumed.
     */
    private val focusChangeListener = ReplayFocusListener(this)
    val focusedFlow = MutableStateFlow(false)
    val selectedChannelSet = MutableStateFlow<Any?>(null)
    /**
     * Read by position in ResetSelectionJob, which casts each item to ChannelSet.
     */
    val profilesAdapter = ArrayObjectAdapter(SelectedChannel())
    val cardsAdapter = ArrayObjectAdapter(ChannelGridAdapter())

    companion object {
        private const val INITIAL_POSITION = 0
    }

    override fun onPause () {
        super.onPause()
        binding?.groups?.viewTreeObserver?.removeOnGlobalFocusChangeListener(focusChangeListener)
    }


    override fun onResume() {
        super.onResume()
        binding?.groups?.viewTreeObserver?.addOnGlobalFocusChangeListener(focusChangeListener)
    }

    override fun FragmentVodListBinding.onBindingCreated() {
        // A 48 dp gap between grid items.
        val gridSpacing = dpToPx(48)
        binding.grid.apply {
            setItemSpacing(gridSpacing)
        }

        binding.groups.apply {
            requestFocus()
            // On a rebind the existing bridge adapter is kept and only pointed at the adapter
            // again.
            if (adapter == null) {
                adapter = ItemBridgeAdapter(profilesAdapter)
            } else {
                (adapter as ItemBridgeAdapter).setAdapter(profilesAdapter)
            }
        }

        binding.grid.apply {
            if (adapter == null) {
                adapter = ItemBridgeAdapter(cardsAdapter)
            } else {
                (adapter as ItemBridgeAdapter).setAdapter(cardsAdapter)
            }
            // The grid only takes focus when it has cards; otherwise focus stays on the groups
            // list requested above.
            if (cardsAdapter.size() > 0) {
                requestFocus()
            }
        }

        // Keys that neither list consumes reach onKey, so the panel, menu and back rules apply to
        // both lists.
        this@ReplayableChannelsFragment.binding?.grid?.setOnUnhandledKeyListener { event -> onKey(view, event.keyCode, event) }
        this@ReplayableChannelsFragment.binding?.groups?.setOnUnhandledKeyListener { event -> onKey(view, event.keyCode, event) }
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        val viewModel = viewModel
        // The activity-scoped lazy delegate is created on the main dispatcher, and runBlocking
        // waits for it before going on.
        val homeViewModel by runBlocking(Dispatchers.Main.immediate) { this@ReplayableChannelsFragment.activityViewModels<HomeViewModel>() }
        // Combines the home selections with this screen's focus state
        val menuVisible = combine(homeViewModel.selections, focusedFlow, MenuVisibilityPredicate())

        // For a 1920 px wide screen this is 384 px, the distance both views slide left when the
        // panel hides.
        val sidePanelWidth = requireView().displaySize.width * 0.2f

        scope.launch(Dispatchers.Default, block = ReplayableChannelsFragmentLaunchRestartableJobsClosure(viewModel))

        scope.launch(Dispatchers.Default) {
            // collectLatest drops an unfinished step if a newer visibility value arrives.
            menuVisible.collectLatest { visible ->
                withMainContext {
                    binding?.apply {
                        // Shown: panel at 160 px and opaque, with the grid at 48 px; hidden: both
                        // move to -sidePanelWidth and the panel fades to 0.
                        val translation = if (visible) 160f else -sidePanelWidth
                        groups.animate().translationX(translation)
                            .alpha(if (visible) 1f else 0f).start()
                        gridAndRows.animate().translationX(
                            if (visible) 48f else -sidePanelWidth
                        ).start()
                    }
                }
            }
        }

        scope.launch(Dispatchers.IO) {
            // The flow source is resolved on the main thread; a null result ends this job without
            // collecting.
            val selections = withMainContext(SelectionsFlowSource(this@ReplayableChannelsFragment)) ?: return@launch
            selections.collectLatest(ChannelSelectionJob(this@ReplayableChannelsFragment, viewModel))
        }

        scope.launch(Dispatchers.IO, block = ChannelListJob(this, viewModel))

        scope.launch(Dispatchers.IO, block = LateralMenuJob(this, viewModel))
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        val focusedPanel = viewModel.focusedPanel.value
        if (KeyEvent.KEYCODE_DPAD_RIGHT == keyCode) {
            // Both key actions are consumed, but only ACTION_DOWN moves the panel, so one press
            // moves it one step: Profiles to Categories, Categories to Channels.
            return when (focusedPanel) {
                Panel.Categories -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        viewModel.focusedPanel.value = Panel.Channels
                    }
                    true
                }
                Panel.Profiles -> {
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        viewModel.focusedPanel.value = Panel.Categories
                    }
                    true
                }

                // Returning false lets the grid handle right presses itself.
                Panel.Channels -> false
            }
        }

        // LEFT from the side panel, the screen's first column, or with nothing of the screen focused (no channel
        // set), opens the home menu (on the press, as RIGHT acts).
        if (KeyEvent.KEYCODE_DPAD_LEFT == keyCode && binding?.let { it.groups.hasFocus() || !it.root.hasFocus() } != false) {
            // With no binding the condition above is null != false, which is true, so the key is
            // still consumed here.
            if (event.action == KeyEvent.ACTION_DOWN) openHomeMenu()
            return true
        }

        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Consumed only on ACTION_UP while the grid has focus past its first item; for
            // example, at position 5 it jumps to 0, and at 0 back is passed on.
            return binding?.grid?.let { grid ->
                if (event.action == KeyEvent.ACTION_UP && grid.hasFocus() && grid.selectedPosition > INITIAL_POSITION) {
                    grid.selectedPosition = INITIAL_POSITION
                    true
                } else false
            } ?: false
        }

        return false
    }
}

/** The home menu's state, which decides with this screen's focus whether the side panel shows. */
private val HomeViewModel.selections get() = menuState
