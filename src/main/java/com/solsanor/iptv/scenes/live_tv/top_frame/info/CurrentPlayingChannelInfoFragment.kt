/*
 * Shows the live TV info panel for the selected channel: its title and logo, a Live/Replay badge,
 * the current programme's cover, name, description and progress, and a row of info items.
 * launchRestartableJobs combines the selected channel, the playback data and the channel's
 * programme list into a triple held in currentTopChannelInfo, whose third part feeds epg.
 * onScopeReady starts those jobs first, then collects two flows: player items go into the icon
 * row's adapter, and channel, playback state and programme are bound to the views on the UI
 * thread.
 */
package com.solsanor.iptv.scenes.live_tv.top_frame.info

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import coil.load
import com.solsanor.iptv.databinding.FragmentCurrentPlayingChannelInfoBinding
import app.nav.NavPath as NavDestination
import com.solsanor.iptv.navigation.navViewModels
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.withUi
import com.studio.jplayflix.R
import app.di.AppInjection
import app.media.model.Epg
import app.core.AppPreferences as PreferencesHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import app.livetv.header.ChannelItem
import app.livetv.info.ChannelInfoLoaderJob
import app.livetv.header.PlayData as PlaybackState
import livetv.PlayerItemPresenter
import org.kodein.di.instance
import app.player.PlayerItem
import app.player.PlayerTypeInfo
import app.media.model.EpgProgress
import app.tmdb.TmdbTitleCleaner
import app.ui.resolveThemeAttribute
import app.core.AppPreferences
import app.livetv.header.PlayData
import app.livetv.header.isAiringAt
import app.navigation.support.AppUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Clock

class CurrentPlayingChannelInfoFragment
    : BindingFragment<FragmentCurrentPlayingChannelInfoBinding>(FragmentCurrentPlayingChannelInfoBinding::inflate) {

    // Supplies settings.cleanTitles, which decides in bindChannelInfo whether the channel name
    // goes through TmdbTitleCleaner.
    private val helper: PreferencesHelper by AppInjection.injection.di.instance()
    val viewModelLazy: Lazy<LiveTvViewModel> = navViewModels<NavDestination.LiveTv, LiveTvViewModel>()
    val viewModel: LiveTvViewModel by viewModelLazy

    // Backs channelInfoIcons through the ItemBridgeAdapter made in onBindingCreated, and its items
    // are replaced in onScopeReady.
    private val adapter = ArrayObjectAdapter(PlayerItemPresenter())


    private val preferences : AppPreferences by AppInjection.injection.di.instance()

    // Stays null until the combine in launchRestartableJobs first emits, so epg emits null until
    // then.
    private val currentTopChannelInfo = MutableStateFlow<Triple<ChannelItem, PlayData?, Epg?>?>(null)

    /** The programme the panel shows: the third part of [currentTopChannelInfo]. */
    private val epg = currentTopChannelInfo.map { it?.third }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        super.launchRestartableJobs(scope)
        // combine waits until all three flows have emitted once, and null channels are filtered
        // out. The programme is picked, with the clock, only when one of the inputs emits.
        val data = combine(
            viewModel.selectedChannel.filterNotNull(),
            viewModel.playback,
            viewModel.channelEpgs
        ) { item, playDataItem, epgList ->
            Triple(item, playDataItem, findCurrentEpg(epgList, playDataItem))
        }
        scope.launch {
            data.collectLatest {
                // A StateFlow skips a value equal to the current one, so an unchanged triple does
                // not wake the epg collectors again.
                currentTopChannelInfo.value = it
            }
        }
        // Each channel shown loads its programmes, which the Replay and Upcoming tabs list too.
        scope.launch(Dispatchers.IO) {
            // collectLatest cancels the coroutine running the previous channel's loader when
            // another channel is selected.
            viewModel.selectedChannel.filterNotNull().collectLatest { ChannelInfoLoaderJob(this@CurrentPlayingChannelInfoFragment, it).run() }
        }
    }

    // Live: the programme airing now; Replay: the programme being replayed.
    private fun findCurrentEpg(
        currentEpgList: List<Epg>,
        playData: PlayData?
    ): Epg? {
        // One instant is read per call, so every programme in the list is checked against the same
        // time.
        val nowInstant = Clock.System.now()

        // Null playData gives a null type and falls to the else branch, so no programme is shown.
        return when (playData?.type) {
            // Matches the programme whose identity key equals the replayed epgId. The first match
            // wins, and no match gives null.
            PlayerTypeInfo.Replay ->
                currentEpgList.firstOrNull { program ->
                    AppUtils.identityKey(program) == playData?.epgId
                }

            // Takes the first programme airing now, so list order decides between overlapping
            // entries.
            PlayerTypeInfo.Live ->
                currentEpgList.firstOrNull { program ->
                    program.isAiringAt(nowInstant)
                }

            else -> null
        }
    }

    override fun FragmentCurrentPlayingChannelInfoBinding.onBindingCreated() = run {
        val diffAdapter = ItemBridgeAdapter(adapter)
        channelInfoIcons.run {
            adapter = diffAdapter
            isFocusable = false
            isFocusableInTouchMode = false
            // With the row and its children unfocusable, D-pad focus passes over the info icons.
            descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        }
        bottomAction.run {
            setOnClickListener { }
            // ColorStateList uses the first state set that matches. A focused button gets
            // colorOnSurfaceInverse, and any other state gets colorSurfaceInverse.
            val states = arrayOf(
                intArrayOf(android.R.attr.state_focused), intArrayOf(-android.R.attr.state_focused)
            )
            val textColors = intArrayOf(
                requireContext().resolveThemeAttribute(R.attr.colorOnSurfaceInverse),
                requireContext().resolveThemeAttribute(R.attr.colorSurfaceInverse),
            )
            setTextColor(ColorStateList(states, textColors))
        }
    }

    override fun onScopeReady(scope: CoroutineScope) {
        // Runs first so that currentTopChannelInfo, and with it epg, has a source before
        // combinedFlow below subscribes.
        launchRestartableJobs(scope)
        with(viewModel) {
            scope.launch(Dispatchers.IO) {
                // Drops placeholders and appends a label when the channel has a URL. For example,
                // [A, Placeholder, B] with URL u becomes [A, B, Label(u)]. A null channel adds no
                // label.
                combine(playerItems.items, selectedChannel) { items, channelItem ->
                    // channel info rows without placeholders, plus a label with the channel's stream url
                    items.filterNot { it is PlayerItem.Placeholder } + listOfNotNull(
                        channelItem?.channel?.getUrl()?.let { streamUrl -> PlayerItem.Label(streamUrl) }
                    )
                }.collectLatest { items ->
                    withUi { adapter.setItems(items, null) }
                }
            }
            val combinedFlow = combine(
                selectedChannel,
                playbackState,
                epg,
                transform = ::Triple,
            )
            scope.launch(Dispatchers.IO) {
                // collectLatest cancels a bind still waiting for the UI thread when newer values
                // arrive.
                combinedFlow.collectLatest { it.bindChannelInfo() }
            }
        }
    }

    private suspend fun Triple<ChannelItem?, PlaybackState?, Epg?>.bindChannelInfo() = let { (channelItem, playbackState, epg) ->
        withUi {
            // The binding is null once the view is gone. The block then returns without touching
            // any view.
            val binding = binding ?: return@withUi
            // Inside with, this@with is the playback type. Badge text, badge tint and the bottom
            // action all depend on it, and a null type gives no text and a transparent tint.
            with(playbackState?.type) {
                binding.bottomAction.isVisible = this == PlayerTypeInfo.Replay

                binding.broadcastLabel.run {
                    text = when (this@with) {
                        PlayerTypeInfo.Live -> getString(R.string.in_live)
                        PlayerTypeInfo.Replay -> getString(R.string.replay)
                        else -> null
                    }
                    backgroundTintList = when (this@with) {
                        PlayerTypeInfo.Live -> ColorStateList.valueOf(0xFFF00103.toInt())
                        PlayerTypeInfo.Replay -> ColorStateList.valueOf(0xFF3D5AFE.toInt())
                        else -> ColorStateList.valueOf(Color.TRANSPARENT)
                    }
                }
            }

            binding.progress.let {
                // The fraction is scaled to a percent, truncated and clamped: 0.456 gives 45, 1.3
                // gives 130 and then 100, and a negative value gives 0. The bar shows only for
                // Live.
                it.progress = (EpgProgress.fraction(epg) * 100).toInt().coerceIn(0..100)
                it.isVisible = playbackState?.type == PlayerTypeInfo.Live
            }

            binding.cover.load(epg?.visual)
            binding.logo.load(channelItem?.channel?.logo)

            // The trailing let returns the name unchanged, so the text is either the cleaned or
            // the raw channel name.
            binding.title.text = (if (helper.settings.cleanTitles) {
                with(TmdbTitleCleaner) { cleanTitle(channelItem?.channel?.name, true) }
            } else channelItem?.channel?.name).let { channelName ->
                channelName
            }

            // A missing or blank programme name falls back to the no_epg_found string.
            binding.subtitle.text = epg?.name?.takeIf { it.isNotBlank() } ?: getString(R.string.no_epg_found)
            binding.description.text = epg?.description
        }
    }
}
