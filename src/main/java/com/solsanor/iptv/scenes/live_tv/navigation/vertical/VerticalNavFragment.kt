/*
 * Drives a three-column leanback navigation panel for live TV: profile and action items, a
 * category list and a channel list. The three adapters are fed by LiveTvViewModel flows in
 * coroutines started from launchRestartableJobs, and each job switches to the main thread before
 * touching an adapter or view. The key listeners on each grid write the active column into
 * categoryState. A collector of that state resizes and pads the categories column and hands focus
 * to the recorded column. A second state, focusedPanel, drives the slide and fade of the columns,
 * while another job scrolls both lists to the view model's selected channel whenever the filter is
 * not the channels grid.
 */
package com.solsanor.iptv.scenes.live_tv.navigation.vertical

import android.view.KeyEvent
import android.view.View
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.dp
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.databinding.FragmentVerticalNavBinding
import app.nav.NavPath as MyNavigator
import app.nav.navPathViewModels
import app.nav.navigateWithDefaults
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.itemDiffCallback
import com.solsanor.iptv.utils.runOnMain
import com.solsanor.iptv.utils.screenSize
import di.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.livetv.header.ChannelFilter
import app.livetv.header.ChannelsController
import app.core.AppPreferences
import app.ui.channel.ChannelDelegate
import app.tv.keys.MultiKeyListener
import app.ui.channel.NavItemPresenter
import app.ui.channel.NavItemPresenter.NavItem
import presenters.SelectedChannel
import androidx.lifecycle.lifecycleScope
import com.solsanor.iptv.utils.withMain
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.withTimeout
import com.studio.jplayflix.R

class VerticalNavFragment : BindingFragment<FragmentVerticalNavBinding>(FragmentVerticalNavBinding::inflate),
    View.OnKeyListener {

    /**
     * NavColumn is the active column shared by the key listeners, the click handlers and the
     * layout collector; Panel is only read by the animation job in launchPanelJobs.
     */
    enum class NavColumn { Profiles, Categories, Channels }

    enum class Panel { Profiles, Categories, Channels }

    /**
     * Collected in launchPanelJobs to place and fade the columns; the Categories start value lays
     * all three out side by side at full opacity.
     */
    private val focusedPanel = MutableStateFlow(Panel.Categories)

    /**
     * Its click handler only reacts to a ChannelItem, switching the view model's profile in
     * lifecycleScope so the suspend call ends with the fragment; the lazy view model is resolved
     * at click time.
     */
    val actionsAdapter = run {
        val viewModel = navPathViewModels<LiveTvViewModel, MyNavigator.LiveTvPath>()
        NavItemPresenter { item ->
            if (item is NavItemPresenter.NavItem.ChannelItem) {
                lifecycleScope.launch {
                    viewModel.value.switchProfile(profile = item.profile)
                }
            }
        }
    }

    var job: Job? = null

    /**
     * Written by the column key listeners, the Search click and the channel-filter collector;
     * collected in launchRestartableJobs, where each change resizes the categories column and may
     * move focus.
     */
    val categoryState = MutableStateFlow(NavColumn.Categories)

    /** The active column, under the name the key listeners read it. */
    val focusedColumn: MutableStateFlow<NavColumn> get() = categoryState

    /**
     * The items are Settings, Search and then one ChannelItem per profile, as set in
     * launchRestartableJobs. A ChannelItem click selects that profile on the view model's own
     * scope on Dispatchers.Default, so the work is tied to the view model rather than to this
     * fragment.
     */
    private val navItemsAdapter = ArrayObjectAdapter(
        NavItemPresenter { item ->
            when {
                item == NavItem.NavItemType.Settings -> findNavController().navigateWithDefaults(MyNavigator.SettingsPath)
                item == NavItem.NavItemType.Search -> {
                    val viewModel by navPathViewModels<LiveTvViewModel, MyNavigator.LiveTvPath>()
                    viewModel.channelFilter.value = ChannelFilter.None
                    binding?.channels?.requestFocus()
                    // Recorded before navigating away, so the column collector and onHiddenChanged
                    // send focus to the channels list rather than the categories list.
                    categoryState.value = NavColumn.Channels
                    findNavController().navigateWithDefaults(MyNavigator.LiveSearchPath)
                }
                item is NavItem.ChannelItem -> {
                    val viewModel by navPathViewModels<LiveTvViewModel, MyNavigator.LiveTvPath>()
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        viewModel.selectProfile(item.profile)
                    }
                }
            }
        }
    )

    val categoriesAdapter = ArrayObjectAdapter(SelectedChannel())
    /**
     * The controller is created on the first read of channelsAdapter, which happens when the view
     * binds it or in onDestroy.
     */
    private val channelsAdapterLazy = lazy { ChannelsController(ChannelDelegate()) }

    val channelsAdapter: ChannelsController
        get() = channelsAdapterLazy.value

    /**
     * The adapters are fields and so outlive each view. They are released and emptied here, before
     * super, when the fragment itself goes.
     */
    override fun onDestroy() {
        channelsAdapter.release()
        navItemsAdapter.clear()
        categoriesAdapter.clear()
        super.onDestroy()
    }

    /**
     * Detaches the selection listener before the view is torn down, so selection events from the
     * dying grid no longer reach selectCategory.
     */
    override fun onDestroyView() {
        binding?.categories?.setOnChildSelectedListener(null)
        super.onDestroyView()
    }

    /**
     * Once the fragment is shown again, it asks the column recorded in categoryState to take focus
     * back, so the last active column keeps it.
     */
    override fun onHiddenChanged(hasFocus: Boolean) {
        val b = binding ?: return
        if (hasFocus) return
        when (categoryState.value) {
            NavColumn.Profiles -> b.profiles.requestFocus()
            NavColumn.Categories -> b.categories.requestFocus()
            NavColumn.Channels -> b.channels.requestFocus()
        }
    }

    override fun FragmentVerticalNavBinding.onBindingCreated() {
        val viewModel by navPathViewModels<LiveTvViewModel, MyNavigator.LiveTvPath>()
        categories.apply {
            adapter = ItemBridgeAdapter(categoriesAdapter)
            // Selection drives this, not clicks, so stepping through categories with the D-pad
            // switches category as focus passes over each row.
            setOnChildSelectedListener { _, _, position, _ ->
                viewModel.selectCategory(position)
            }
        }
        channels.apply {
            adapter = ItemBridgeAdapter(channelsAdapter)
        }
        profiles.apply {
            // Together with the two 50% offsets, this lines up the midpoint of the selected item
            // with the middle of the window.
            windowAlignment = BaseGridView.WINDOW_ALIGN_HIGH_EDGE
            itemAlignmentOffsetPercent = 50f
            windowAlignmentOffsetPercent = 50f
            adapter = ItemBridgeAdapter(navItemsAdapter)
            // Right only records Categories and consumes the key. The move itself comes from the
            // categoryState collector, which calls onHiddenChanged(false) while the root holds
            // focus.
            setOnUnhandledKeyListener { event ->
                if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    categoryState.value = NavColumn.Categories
                    true
                } else {
                    false
                }
            }
        }
        // When categories has no handler for DPAD_LEFT, focus moves to profiles. The requestFocus
        // result becomes the handled value, so if the move fails the key is left unhandled.
        // The column's own key listener runs first: Right records Channels as the active column
        // (whose collector moves the focus there), and Up/Down wrap round the list.
        val columnKeys = MultiKeyListener(this@VerticalNavFragment, 0, this)
        // The result of columnKeys is discarded, so only the Left branch decides whether the key
        // counts as handled.
        categories.setOnUnhandledKeyListener { event ->
            columnKeys.onUnhandledKey(event)
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                categoryState.value = NavColumn.Profiles
                profiles.requestFocus()
            } else {
                false
            }
        }
        // Only ACTION_DOWN events are handled. Back clears the filter and consumes the key; the
        // filter collector then records Categories as the active column.
        channels.setOnUnhandledKeyListener { event ->
            when {
                event.action != KeyEvent.ACTION_DOWN -> false
                event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT -> {
                    categoryState.value = NavColumn.Categories
                    categories.requestFocus()
                }
                event.keyCode == KeyEvent.KEYCODE_BACK -> {
                    viewModel.channelFilter.value = ChannelFilter.None
                    true
                }
                else -> false
            }
        }
    }

    /**
     * Every collector runs in the scope it is given. Column widths are taken as fractions of the
     * screen in dp: on a screen 960 dp wide, categories get 240 dp and channels 288 dp, converted
     * to pixels.
     */
    override fun launchRestartableJobs(scope: CoroutineScope) {
        val viewModel by navPathViewModels<LiveTvViewModel, MyNavigator.LiveTvPath>()
        launchPanelJobs(scope)
        val screenSize = requireContext().screenSize()
        // Screen size in dp; the column widths are fractions of it converted back to pixels
        val screenDpSize = Size(screenSize.width.toFloat(), screenSize.height.toFloat()).toDpSize()
        val categoriesWidth = (screenDpSize.width * 0.25f).toPx()
        val channelsWidth = (screenDpSize.width * 0.3f).toPx()
        val paddingWide = 32.dp.toPx()
        val paddingNarrow = 48.dp.toPx()
        val helper: AppPreferences by inject()
        with(scope) {
            launch(Dispatchers.Default) {
                // A profile is marked current only when a selection exists and the ids match; with
                // no selection, every profile's state is false.
                combine(viewModel.profiles, viewModel.selectedProfile) { profiles, current ->
                    profiles.map { profile ->
                        profile.copy(state = current != null && profile.id == current.id)
                    }
                }.map { profiles -> profiles.map { NavItem.ChannelItem(it) } }
                    .collectLatest { items ->
                        runOnMain {
                            // Settings and Search always come first, so profile items start at
                            // index 2; with a null diff callback the whole list is replaced.
                            navItemsAdapter.setItems(
                                listOf(NavItem.NavItemType.Settings, NavItem.NavItemType.Search) + items,
                                null
                            )
                        }
                    }
            }
            launch(Dispatchers.Default) {
                observeGetCategoryList(lazy { viewModel }, lazy { helper }, this@VerticalNavFragment)
            }
            launch(Dispatchers.Default) {
                // Only categories allowed by the preference helper are shown. Positions passed to
                // selectCategory refer to this filtered list.
                // Diffed by id, so the category in focus keeps it when a group (history) comes or goes.
                viewModel.categories.collectLatest { categories ->
                    val visible = categories.filter { helper.isCategoryVisible(it) }
                    runOnMain { categoriesAdapter.setItems(visible, itemDiffCallback) }
                }
            }
            // The categories column widens from 25% to 30% of the screen width while Channels is
            // active. With Profiles active its left padding grows from 32 dp to 48 dp, and the
            // other three paddings are kept.
            launch(Dispatchers.Default) {
                categoryState.collectLatest { column ->
                    runOnMain {
                        // The view may already be gone when the state changes; in that case the
                        // layout step is skipped.
                        val categories = binding?.categories ?: return@runOnMain
                        categories.layoutParams = categories.layoutParams.apply {
                            width = (if (column == NavColumn.Channels) channelsWidth else categoriesWidth).toInt()
                        }
                        val padding = if (column == NavColumn.Profiles) paddingNarrow else paddingWide
                        categories.setPadding(
                            padding.toInt(),
                            categories.paddingTop,
                            categories.paddingRight,
                            categories.paddingBottom
                        )
                        // While the columns hold the focus, the column recorded as active takes it (onHiddenChanged's rule).
                        if (binding?.root?.hasFocus() == true) onHiddenChanged(false)
                    }
                }
            }
            // Any change of the filter to None returns the active column to Categories, whether it
            // came from a Back handler or from Search. Other filters leave the column as it is.
            launch(Dispatchers.Default) {
                viewModel.channelFilter.collectLatest { filter ->
                    if (filter == ChannelFilter.None) {
                        categoryState.value = NavColumn.Categories
                    }
                }
            }
        }
    }

    /**
     * The column widths and the spacing are dimension resources read in pixels, so translationX
     * moves each column by whole column widths.
     */
    private fun launchPanelJobs(scope: CoroutineScope) {
        val viewModel by navPathViewModels<LiveTvViewModel, MyNavigator.LiveTvPath>()
        val appPreferences: AppPreferences by inject()

        val profilesWidth = resources.getDimension(R.dimen.vertical_nav_profiles_width)
        val categoriesWidth = resources.getDimension(R.dimen.vertical_nav_categories_width)
        val channelsWidth = resources.getDimension(R.dimen.vertical_nav_channels_width)
        val spacing = resources.getDimension(R.dimen.vertical_nav_spacing)

        scope.launch {
            focusedPanel.collectLatest { panel ->
                val binding = binding ?: return@collectLatest
                // By default every column is shifted out by its own width and hidden
                var profilesX = -profilesWidth
                var categoriesX = -categoriesWidth
                var channelsX = -channelsWidth
                var profilesAlpha = 0f
                var categoriesAlpha = 0f
                var channelsAlpha = 0f
                when (panel) {
                    Panel.Profiles -> {
                        profilesX = 0f
                        categoriesX = profilesWidth + spacing
                        // Channels sits past both other columns plus two gaps (the order of the
                        // columns' key listeners), e.g. profiles 200, categories 200, spacing 16 gives 2*16 + 400 = 432.
                        channelsX = spacing * 2 + (profilesWidth + categoriesWidth)
                        profilesAlpha = 0f
                        categoriesAlpha = 0.25f
                        channelsAlpha = 1f
                    }
                    // All three columns are opaque and laid out left to right. For example,
                    // profiles 200 and spacing 16 put the categories column at 216.
                    Panel.Categories -> {
                        profilesX = 0f
                        categoriesX = profilesWidth + spacing
                        channelsX = spacing * 2 + (profilesWidth + categoriesWidth)
                        profilesAlpha = 1f
                        categoriesAlpha = 1f
                        channelsAlpha = 1f
                    }
                    // Profiles are only nudged right by one gap. Categories and channels keep
                    // their default off-screen offsets and are fully transparent.
                    Panel.Channels -> {
                        profilesX = spacing
                        profilesAlpha = 1f
                        categoriesAlpha = 0f
                        channelsAlpha = 0f
                    }
                }
                // The animations are started on the main thread. Starting new alpha and
                // translation animations on a view replaces the ones still running on those
                // properties.
                withMain {
                    binding.profiles.animate().alpha(profilesAlpha).translationX(profilesX)
                    binding.categories.animate().alpha(categoriesAlpha).translationX(categoriesX)
                    binding.channels.animate().alpha(channelsAlpha).translationX(channelsX)
                }
            }
        }

        // distinctUntilChanged restarts this job only when the filter moves into or out of
        // ChannelsGrid. While the grid is active, no channel tracking runs.
        scope.launch {
            viewModel.currentFilter
                .map { it == ChannelFilter.ChannelsGrid }
                .distinctUntilChanged()
                .collectLatest { isChannelsGrid ->
                    if (isChannelsGrid) {
                        return@collectLatest
                    }
                    viewModel.selectedChannel.filterNotNull().collectLatest { channel ->
                        delay(1000L)
                        withMain {
                            val binding = binding ?: return@withMain
                            // Select the channel's category first, then the channel itself
                            withTimeout(2.seconds) {
                                selectItem(categoriesAdapter, binding.categories, channel.category)
                                selectItem(channelsAdapter, binding.channels, channel)
                            }
                        }
                    }
                }
        }
    }

    /**
     * This listener is handed to MultiKeyListener for the categories column. Only a Back key-up is
     * consumed: it clears the filter, which the filter collector turns into a return to the
     * Categories column. A null event falls through to false.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP -> {
                val viewModel by navPathViewModels<LiveTvViewModel, MyNavigator.LiveTvPath>()
                viewModel.channelFilter.value = ChannelFilter.None
                return true
            }
            else -> false
        }
    }
}
