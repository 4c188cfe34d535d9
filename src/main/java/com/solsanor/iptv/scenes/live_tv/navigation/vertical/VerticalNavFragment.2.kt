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
import app.nav.navigate
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.runOnMain
import com.solsanor.iptv.utils.screenSize
import com.google.android.gms.internal.measurement.i2_2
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
import app.ui.channel.NavItemPresenter
import app.ui.channel.NavItemPresenter.NavItem
import presenters.SelectedChannel

class VerticalNavFragment : BindingFragment<FragmentVerticalNavBinding>(FragmentVerticalNavBinding::inflate),
    View.OnKeyListener {

    enum class NavColumn { Profiles, Categories, Channels }

    var job: Job? = null

    private val categoryState = MutableStateFlow(NavColumn.Categories)

    private val navItemsAdapter = ArrayObjectAdapter(
        NavItemPresenter { item ->
            when {
                item == NavItem.NavItemType.Settings -> findNavController().navigate(MyNavigator.SettingsPath)
                // Search clears the channel filter, moves focus to the channel list and records
                // Channels as the active column before opening the search screen.
                item == NavItem.NavItemType.Search -> {
                    val viewModel by navPathViewModels<LiveTvViewModel, MyNavigator.LiveTvPath>()
                    viewModel.channelFilter.value = ChannelFilter.None
                    binding?.channels?.requestFocus()
                    categoryState.value = NavColumn.Channels
                    findNavController().navigate(MyNavigator.LiveSearchPath)
                }
                item is NavItem.ChannelItem -> {
                    val viewModel by navPathViewModels<LiveTvViewModel, MyNavigator.LiveTvPath>()
                    // Profile selection runs off the main thread in the view model's scope, so it
                    // continues after this fragment is torn down.
                    viewModel.viewModelScope.launch(Dispatchers.Default) {
                        viewModel.selectProfile(item.profile)
                    }
                }
            }
        }
    )

    private val categoriesAdapter = ArrayObjectAdapter(SelectedChannel())
    private val channelsAdapterLazy = lazy { ChannelsController(ChannelDelegate()) }

    private val channelsAdapter: ChannelsController
        get() = channelsAdapterLazy.value

    /**
     * Adapters are released and cleared before the superclass teardown runs.
     */
    override fun B0() {
        channelsAdapter.release()
        navItemsAdapter.clear()
        categoriesAdapter.clear()
        super.B0()
    }

    /**
     * The selection listener is detached so that a view being torn down cannot report selections
     * to the view model.
     */
    override fun C0() {
        binding?.categories?.setOnChildSelectedListener(null)
        super.C0()
    }

    /**
     * Once the fragment loses focus, it asks the column recorded in categoryState to take focus
     * back, so the last active column keeps it.
     */
    override fun F0(hasFocus: Boolean) {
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
            setOnChildSelectedListener { _, _, position, _ ->
                viewModel.selectCategory(position)
            }
        }
        channels.apply {
            adapter = ItemBridgeAdapter(channelsAdapter)
        }
        profiles.apply {
            windowAlignment = BaseGridView.WINDOW_ALIGN_HIGH_EDGE
            itemAlignmentOffsetPercent = 50f
            windowAlignmentOffsetPercent = 50f
            adapter = ItemBridgeAdapter(navItemsAdapter)
            // Moving right out of profiles only records the active column and consumes the key. No
            // focus request is made here.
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
        categories.setOnUnhandledKeyListener { event ->
            if (event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                categoryState.value = NavColumn.Profiles
                profiles.requestFocus()
            } else {
                false
            }
        }
        // Only key-down events are acted on. DPAD_LEFT returns focus to categories. BACK clears
        // the channel filter and consumes the key.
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

    override fun launchRestartableJobs(scope: CoroutineScope) {
        val viewModel by navPathViewModels<LiveTvViewModel, MyNavigator.LiveTvPath>()
        val screenSize = U0().screenSize()
        // Screen size in dp; the column widths are fractions of it converted back to pixels
        val screenDpSize = Size(screenSize.width.toFloat(), screenSize.height.toFloat()).toDpSize()
        val categoriesWidth = (screenDpSize.width * 0.25f).toPx()
        val channelsWidth = (screenDpSize.width * 0.3f).toPx()
        val paddingWide = 32.dp.toPx()
        val paddingNarrow = 48.dp.toPx()
        val helper: AppPreferences by inject()
        with(scope) {
            launch(Dispatchers.Default) {
                combine(viewModel.profiles, viewModel.selectedProfile) { profiles, current ->
                    profiles.map { profile ->
                        profile.copy(isSelected = current != null && profile.id == current.id)
                    }
                }.map { profiles -> profiles.map { NavItem.ChannelItem(it) } }
                    .collectLatest { items ->
                        runOnMain {
                            // Settings and Search always come first, followed by one entry per
                            // profile. The entry whose id matches the selected profile is marked
                            // selected, and no entry is marked when there is no selection.
                            navItemsAdapter.setItems(
                                listOf(NavItem.NavItemType.Settings, NavItem.NavItemType.Search) + items,
                                null
                            )
                        }
                    }
            }
            launch(Dispatchers.Default) {
                viewModel.channels.collectLatest { channels ->
                    runOnMain { channelsAdapter.submitList(channels) }
                }
            }
            launch(Dispatchers.Default) {
                // Only categories allowed by the preference helper are shown. Positions passed to
                // selectCategory refer to this filtered list.
                viewModel.categories.collectLatest { categories ->
                    val visible = categories.filter { helper.isCategoryVisible(it) }
                    runOnMain { categoriesAdapter.setItems(visible, null) }
                }
            }
            // Width and left padding of the categories column follow categoryState. The column
            // widens to the channels fraction while the channel list has focus, and takes the
            // larger left padding while the profiles column is active.
            launch(Dispatchers.Default) {
                categoryState.collectLatest { column ->
                    runOnMain {
                        // The layout params object is mutated and then reassigned. Setting
                        // layoutParams again is what requests a new layout. The job returns
                        // quietly if the view binding is already gone.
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
                    }
                }
            }
            // Whenever the filter goes back to None, focus tracking returns to the categories
            // column. This undoes the Channels state set when search opens.
            launch(Dispatchers.Default) {
                viewModel.channelFilter.collectLatest { filter ->
                    if (filter == ChannelFilter.None) {
                        categoryState.value = NavColumn.Categories
                    }
                }
            }
        }
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        return when {
            keyCode == KeyEvent.KEYCODE_BACK && event != null && i2_2.J(event) -> {
                val viewModel by navPathViewModels<LiveTvViewModel, MyNavigator.LiveTvPath>()
                viewModel.channelFilter.value = ChannelFilter.None
                return true
            }
            else -> false
        }
    }
}
