/*
 * Hosts three Leanback grids and exposes their UI state as MutableStateFlows that coroutine jobs
 * observe. The grid listeners push selection, focus and child position into those flows.
 * onScopeReady launches the collectors on Dispatchers.Default, and adapter updates are switched
 * back to the main thread. The profiles adapter always begins with a loading entry placed ahead of
 * the view model's profiles. Releasing the back key clears the view model's channel filter.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid

import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import app.channels.ChannelGridAdapter
import app.channels.GradientFadeDecoration
import app.channels.LiveTopFrameAdapter
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.navigation.horizontal.ProfileState
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.runOnMain
import com.solsanor.iptv.utils.screenSize
import databinding.FragmentChannelsGridBinding
import di.inject
import app.core.AppPreferences as PreferencesHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.livetv.header.ChannelFilter
import app.media.model.Item
import navigation.ScreenType
import navigation.navGraphViewModels
import app.livetv.nav.ProfilePresenterFactory as ProfilesPresenter

class ChannelsGridFragment : BindingFragment<FragmentChannelsGridBinding>(FragmentChannelsGridBinding::inflate),
    View.OnKeyListener {

    val channelsState = MutableStateFlow<ProfileState?>(null)
    /**
     * Written by the horizontal grid's selection listener and handed to the LiveTopFrameAdapter
     * presenter.
     */
    val focusedChannelState = MutableStateFlow<Item?>(null)
    val horizontalAdapter = ArrayObjectAdapter(LiveTopFrameAdapter(focusedChannelState))
    val verticalAdapter = ArrayObjectAdapter(ChannelGridAdapter(null))
    val channelsAdapter = ArrayObjectAdapter(ProfilesPresenter(channelsState))
    /**
     * -1 means no profile child has been laid out yet.
     */
    val itemSpacingState = MutableStateFlow(-1.0f)
    /**
     * The vertical grid's selected index, -1 until the first selection. Both visibility collectors
     * use collectLatest, so a new position cancels any handling of the previous one that is still
     * in progress.
     */
    val selectedPositionState = MutableStateFlow(-1)
    val scrollListener = ChannelsGridDiffCallback()

    val preferences: PreferencesHelper by inject()

    /**
     * Refocuses the vertical grid each time the fragment is shown again. Hiding the fragment does
     * nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            binding?.verticalGrid?.requestFocus()
        }
    }

    override fun FragmentChannelsGridBinding.onBindingCreated() {
        val spacing = dp(48)

        with(binding.verticalGrid) {
            setItemSpacing(spacing)
        }

        binding.profilesGrid.apply {
            adapter = ItemBridgeAdapter(channelsAdapter)
            // Every child layout overwrites the value, so the flow holds the x of whichever child
            // was laid out last.
            setOnChildLaidOutListener { _, view, _, _ ->
                itemSpacingState.value = view.x
            }
        }

        binding.horizontalGrid.run {
            adapter = ItemBridgeAdapter(horizontalAdapter)
        }

        with(binding.verticalGrid) {
            adapter = ItemBridgeAdapter(verticalAdapter)

            addItemDecoration(GradientFadeDecoration(), 0)

            binding.horizontalGrid.setOnChildSelectedListener { _, _, position, _ ->
                focusedChannelState.value = if (position >= 0) horizontalAdapter.get(position) as Item? else null
            }

            setOnChildSelectedListener { _, _, position, _ ->
                selectedPositionState.value = position
            }

            // Keys that the vertical grid leaves unhandled move focus to the horizontal grid.
            setOnUnhandledKeyListener {
                binding.horizontalGrid.requestFocus()
            }
        }
    }

    override fun onScopeReady(scope: CoroutineScope) {
        val screenWidth = requireView().screenSize.width
        val viewModel = navGraphViewModels<LiveTvViewModel, ScreenType.Root>().value

        val helper: PreferencesHelper by inject()

        scope.launch(Dispatchers.Default) {
            // Runs on Default, but setItems is wrapped in runOnMain because adapter changes notify
            // views. Example: profiles A and B become [LoadingState, Holder(A), Holder(B)].
            viewModel.profiles.map { profiles -> profiles.map { ProfileState.ProfileHolder(it) } }
                .collectLatest { profiles ->
                    runOnMain {
                        channelsAdapter.setItems(listOf<ProfileState>(ProfileState.LoadingState) + profiles, null)
                    }
                }
        }
        // Each job receives this fragment so it can reach the shared flows and adapters. All of
        // them run concurrently and are cancelled along with the scope.
        scope.launch(Dispatchers.Default, block = GridStateCollector(screenWidth, this))
        scope.launch(Dispatchers.Default, block = ModelStateCollector(viewModel, this))
        scope.launch(Dispatchers.Default) { selectedPositionState.collectLatest(CategoriesVisibilityCollector(this@ChannelsGridFragment)) }
        scope.launch(Dispatchers.Default) { selectedPositionState.collectLatest(ProfilesVisibilityCollector(this@ChannelsGridFragment)) }
        // The helper is only resolved once the restart job reads it.
        scope.launch(Dispatchers.Default, block = ChannelsRestartJob(viewModel, lazy { helper }, this))
        scope.launch(Dispatchers.Default, block = ChannelsGridCollectJob(viewModel, this))
        scope.launch(Dispatchers.Default, block = ChannelsGridModelCollector(viewModel, this))
    }

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
        // Only the key release is consumed. The press returns false, so it passes on to other
        // handlers.
        if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
            navGraphViewModels<LiveTvViewModel, ScreenType.Root>().value.channelFilter.value = ChannelFilter.None
            return true
        }
        return false
    }

}
