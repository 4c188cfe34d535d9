package com.solsanor.iptv.scenes.live_tv.fragments

import android.os.Bundle
import android.transition.Fade
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.captions.TrackPlayingCollector
import app.core.AppPreferences
import app.databinding.PlayerZappingLayoutBinding
import app.livetv.header.ChannelFilter
import app.livetv.header.NavAction
import app.livetv.topframe.LiveTvTopFrameFragment
import app.nav.NavPath
import app.premium.PremiumService
import app.livetv.header.runLiveTvInit
import app.media.model.Playback
import app.player.ExoPlayerController
import com.google.android.exoplayer2.Player
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.navigation.horizontal.HorizontalNavFragment
import com.solsanor.iptv.scenes.live_tv.navigation.vertical.VerticalNavFragment
import com.solsanor.iptv.scenes.live_tv.top_frame.channels_grid.ChannelsGridFragment
import com.solsanor.iptv.utils.BindingFragment
import com.studio.jplayflix.R
import di.inject
import hh.KeyAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * The live TV screen (route `live_tv?resumeLatestChannel=&channelId=&categoryId=&profileId=`, ids
 * -1 when absent): the player full screen, the zapping card with the channel on air, and the
 * panels (navigation, top frame, channels grid, guide, time line) that [LiveTvViewModel.channelFilter]
 * opens over it. The view model lives in this destination's back stack entry, where every panel
 * and dialog finds it.
 */
class LiveTvFragment : BindingFragment<PlayerZappingLayoutBinding>(LiveTvInflater), View.OnKeyListener {

    companion object {
        /** The destination's route pattern, as the navigation graph registers it. */
        const val ROUTE =
            "live_tv?resumeLatestChannel={resumeLatestChannel}&channelId={channelId}&categoryId={categoryId}&profileId={profileId}"
    }

    private val backStackEntry by lazy { findNavController().getBackStackEntry(ROUTE) }

    val viewModel: LiveTvViewModel by createViewModelLazy(
        LiveTvViewModel::class,
        { backStackEntry.viewModelStore },
        { backStackEntry.defaultViewModelCreationExtras },
        { backStackEntry.defaultViewModelProviderFactory },
    )

    val prefs: AppPreferences by inject()

    /** The player of this view; null while the view does not exist. */
    var controller: ExoPlayerController? = null
        private set
    val playerController: ExoPlayerController? get() = controller

    /** The binding while the view exists, else null (collectors may outlive the view by a frame). */
    val zappingBinding: PlayerZappingLayoutBinding? get() = runCatching { binding }.getOrNull()

    /** Whether the zapping card shows; it hides itself two seconds after being shown. */
    val zapVisibilityState = MutableStateFlow(false)

    // How each panel comes in and goes.
    val navigationTransition: Transition = Slide(Gravity.START)
    val timeLineTransition: Transition = Slide(Gravity.END)
    val topFrameTransition: Transition = Slide(Gravity.BOTTOM)
    val channelsTransition: Transition = Fade()

    /** Shown when the free daily live TV time is used up; its button opens the settings. */
    val timeoutDialog: AlertDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.information)
            .setMessage(R.string.live_tv_time_limit_reached)
            .setPositiveButton(R.string.settings) { _, _ -> findNavController().navigate("settings") }
            .create()
    }

    /**
     * Shows or hides the panel [containerId], animating the change with [transition]; a panel shown takes the focus, as
     * its onHiddenChanged(false) gives it.
     */
    fun applyContainerVisibility(containerId: Int, visible: Boolean, transition: Transition) {
        val binding = zappingBinding ?: return
        val container = binding.root.findViewById<android.view.View>(containerId) ?: return
        if (container.isVisible == visible) return
        TransitionManager.beginDelayedTransition(binding.fragments, transition)
        container.isVisible = visible
        if (visible) childFragmentManager.findFragmentById(containerId)?.onHiddenChanged(false)
    }

    override fun PlayerZappingLayoutBinding.onBindingCreated() {
        val playerController = ExoPlayerController(requireContext(), viewLifecycleOwner.lifecycleScope, viewModel.playerState)
        controller = playerController
        playerView.player = playerController.player
    }

    /** Puts the panels in their containers; NavigationVisibilityUpdater shows the one asked for. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) return
        childFragmentManager.beginTransaction()
            .replace(R.id.navigationContainer, if (prefs.liveTvPreferences.useVerticalNav) VerticalNavFragment() else HorizontalNavFragment())
            .replace(R.id.topFrameContainer, LiveTvTopFrameFragment())
            .replace(R.id.timeLineContainer, app.livetv.timeline.TimeLineFragment())
            .replace(R.id.channelsGridContainer, ChannelsGridFragment())
            .replace(R.id.epgContainer, EpgGridFragment())
            .commit()
    }

    /** The key whose press was taken on the bare picture, until its release. */
    private var pressedKey: Int? = null

    /**
     * A key on the bare picture does what the user's key mapping (LiveTvPreferences.keyMapping)
     * binds it to: open a panel, the channel's details, or zap to the neighbour channel. With a
     * panel open, the panel handles its keys, but for the release of the press that opened it.
     */
    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_UP && keyCode == pressedKey.also { pressedKey = null }) return true
        val model = viewModel
        val panel = when (model.channelFilter.value) {
            ChannelFilter.None -> null
            ChannelFilter.Navigation -> R.id.navigationContainer
            ChannelFilter.Details -> R.id.timeLineContainer
            ChannelFilter.TopFrame -> R.id.topFrameContainer
            ChannelFilter.ChannelsGrid -> R.id.channelsGridContainer
            ChannelFilter.Epg -> R.id.epgContainer
        }
        if (panel != null) {
            return (childFragmentManager.findFragmentById(panel) as? View.OnKeyListener)?.onKey(view, keyCode, event) == true
        }
        if (event.action != KeyEvent.ACTION_DOWN) return false
        val action = prefs.liveTvPreferences.keyMapping.entries.entries
            .firstOrNull { it.value.keyCode == keyCode && it.value.longClick == event.isLongPress }?.key ?: return false
        pressedKey = keyCode
        when (action) {
            KeyAction.ShowGrid -> model.channelFilter.value = ChannelFilter.ChannelsGrid
            KeyAction.ShowNavigation -> model.channelFilter.value = ChannelFilter.Navigation
            KeyAction.ShowBanner -> model.channelFilter.value = ChannelFilter.TopFrame
            KeyAction.ShowTimeLine -> model.channelFilter.value = ChannelFilter.Details
            KeyAction.ShowEpg -> model.channelFilter.value = ChannelFilter.Epg
            KeyAction.ShowDetails -> model.selectedChannel.value?.let {
                findNavController().navigate(NavPath.ChannelDetails(it.id, null).pathText)
            }
            KeyAction.ChannelUp -> zap(1)
            KeyAction.ChannelDown -> zap(-1)
        }
        return true
    }

    /** Plays the channel [step] places from the one on air in the listed channels (none past either end). */
    fun zap(step: Int) {
        val model = viewModel
        val channels = model.selectedChannels.value
        val index = channels.indexOfFirst { it.id == model.selectedChannel.value?.id }
        val next = channels.getOrNull(index + step) ?: return
        viewLifecycleOwner.lifecycleScope.launch { model.selectChannel(next) }
    }

    override fun onScopeReady(scope: CoroutineScope) {
        val model = viewModel
        scope.launch { startLiveTv(model) }
        // What the view model asks to play reaches the player; null stops it.
        scope.launch {
            model.replayState.collectLatest { data ->
                val player = controller ?: return@collectLatest
                if (data == null) {
                    player.player.stop()
                    return@collectLatest
                }
                player.play(data.url, Playback(-1L, 0.0, Clock.System.now(), data.startAt, null, null), data.type, null)
                // Once it plays, the channel goes in the watch history and the lists reload.
                if (model.selectedChannel.value != null) ChannelReloadLauncher(scope, model).run()
            }
        }
        // The panel asked for shows, the others hide.
        scope.launch(Dispatchers.Default, block = NavigationStateLauncher(model, this))
        // Each channel change shows the zapping card with the channel's name, programme and logo.
        scope.launch {
            model.selectedChannel.collectLatest { item ->
                ChannelInfoUpdater(this@LiveTvFragment, item).invoke()
                if (item != null) zapVisibilityState.value = true
            }
        }
        scope.launch(Dispatchers.Default) { zapVisibilityState.collectLatest(VisibilityCollector(this@LiveTvFragment)) }
        // On the main thread: the player is read and listened to there.
        scope.launch { trackPlaying() }
    }

    /** Fills the lists and starts the channel the route asks for. */
    private suspend fun startLiveTv(model: LiveTvViewModel) {
        val args = arguments
        val channelId = args?.getLong("channelId", -1L)?.takeIf { it != -1L }
        val categoryId = args?.getLong("categoryId", -1L)?.takeIf { it != -1L }
        val profileId = args?.getLong("profileId", -1L)?.takeIf { it != -1L }
        val resume = args?.getBoolean("resumeLatestChannel", false) ?: false
        val nav = when {
            channelId != null && categoryId != null -> NavAction.PlayChannel(channelId, categoryId)
            categoryId != null -> NavAction.FocusCategory(categoryId)
            profileId != null -> NavAction.Profile(profileId)
            resume -> NavAction.Dismiss
            else -> NavAction.Idle
        }
        // Runs once per view model: coming back to the screen keeps what it showed.
        if (model.currentProfile.value != null) return
        model.runLiveTvInit(nav) { channel -> model.selectChannel(channel) }
    }

    /**
     * Counts the time live TV plays (the player's playing state, [playerIsPlaying]) towards the free
     * daily limit, unless the user bought premium; past it the player stops and [timeoutDialog]
     * shows (TrackPlayingCollector).
     */
    private suspend fun trackPlaying() {
        val isPlaying = playerIsPlaying() ?: return
        val premium: PremiumService by inject()
        if (premium.getUserStatus().purchases.isNotEmpty()) return
        isPlaying.distinctUntilChanged().collectLatest { TrackPlayingCollector(this).invoke(it) }
    }

    /** Whether the player plays, as it reports it; null while the view does not exist. */
    private fun playerIsPlaying(): Flow<Boolean>? {
        val player = controller?.player ?: return null
        return callbackFlow {
            val listener = object : Player.Listener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    trySend(isPlaying)
                }
            }
            trySend(player.isPlaying)
            player.addListener(listener)
            awaitClose { player.removeListener(listener) }
        }
    }

    override fun onDestroyView() {
        controller?.release()
        controller = null
        super.onDestroyView()
    }
}
