package com.solsanor.iptv.scenes.live_tv.navigation.vertical

import androidx.fragment.app.activityViewModels
import androidx.leanback.widget.a_2
import androidx.lifecycle.lifecycleScope
import app.livetv.header.ChannelFilter
import channels.ChannelsAdapter
import com.solsanor.iptv.R
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.BindingFragment
import di.inject
import com.solsanor.iptv.utils.withMain
import com.google.android.gms.internal.measurement.i2_2
import databinding.VerticalNavBinding
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import app.core.AppPreferences
import app.ui.channel.NavItemPresenter

class VerticalNavFragment : BindingFragment<VerticalNavBinding>() {

    enum class Panel { Profiles, Categories, Channels }

    private val categoriesAdapter = a_2()
    private val channelsAdapter by lazy { ChannelsAdapter() }
    /**
     * Categories is the starting panel until focus changes.
     */
    private val focusedPanel = MutableStateFlow(Panel.Categories)

    val actionsAdapter = run {
        val viewModel = activityViewModels<LiveTvViewModel>()
        NavItemPresenter { item ->
            if (item is NavItemPresenter.NavItem.ChannelItem) {
                // Only channel items switch profile, and the switch runs in the fragment's
                // lifecycle scope rather than the restartable one.
                lifecycleScope.launch {
                    viewModel.value.switchProfile(profile = item.profile)
                }
            }
        }
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        val viewModel by activityViewModels<LiveTvViewModel>()
        val appPreferences: AppPreferences by inject()

        // Dimensions come back in pixels and are read again on each restart.
        val profilesWidth = resources.getDimension(R.dimen.vertical_nav_profiles_width)
        val categoriesWidth = resources.getDimension(R.dimen.vertical_nav_categories_width)
        val channelsWidth = resources.getDimension(R.dimen.vertical_nav_channels_width)
        val spacing = resources.getDimension(R.dimen.vertical_nav_spacing)

        scope.launch {
            // collectLatest drops an unfinished layout pass when the panel changes again, so only
            // the newest panel is animated.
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
                        channelsX = 0f
                        categoriesX = channelsWidth + spacing
                        // Profiles sits past both other columns plus two gaps, e.g. channels 300,
                        // categories 200, spacing 16 gives 2*16 + 500 = 532.
                        profilesX = spacing * 2 + (channelsWidth + categoriesWidth)
                        profilesAlpha = 0f
                        categoriesAlpha = 0.25f
                        channelsAlpha = 1f
                    }
                    Panel.Categories -> {
                        channelsX = 0f
                        categoriesX = channelsWidth + spacing
                        profilesX = spacing * 2 + (channelsWidth + categoriesWidth)
                        profilesAlpha = 1f
                        categoriesAlpha = 1f
                        channelsAlpha = 1f
                    }
                    // Categories and channels keep their negative default offsets here, so both
                    // slide out and hide while profiles sits one gap from the edge.
                    Panel.Channels -> {
                        profilesX = spacing
                        profilesAlpha = 1f
                        categoriesAlpha = 0f
                        channelsAlpha = 0f
                    }
                }
                withMain {
                    binding.profiles.animate().alpha(profilesAlpha).translationX(profilesX)
                    binding.categories.animate().alpha(categoriesAlpha).translationX(categoriesX)
                    binding.channels.animate().alpha(channelsAlpha).translationX(channelsX)
                }
            }
        }

        scope.launch {
            viewModel.currentFilter
                .map { it == ChannelFilter.ChannelsGrid }
                .distinctUntilChanged()
                .collectLatest { isChannelsGrid ->
                    if (isChannelsGrid) {
                        // In the grid filter no channel is auto-selected; a later change away from
                        // the grid restarts the inner collection below.
                        return@collectLatest
                    }
                    // Each new selected channel cancels the pending delay and selection for the
                    // previous one.
                    viewModel.selectedChannel.filterNotNull().collectLatest { channel ->
                        delay(1000L)
                        withMain {
                            // The view may have been destroyed during the one-second delay, so the
                            // binding is read again on the main thread.
                            val binding = binding ?: return@withMain
                            // Select the channel's category first, then the channel itself
                            withTimeout(2.seconds) {
                                i2_2.h(categoriesAdapter, binding.categories, channel.category)
                                i2_2.h(channelsAdapter, binding.channels, channel)
                            }
                        }
                    }
                }
        }
    }
}
