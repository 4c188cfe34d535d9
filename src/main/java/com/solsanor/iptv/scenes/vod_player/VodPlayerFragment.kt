package com.solsanor.iptv.scenes.vod_player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.VodPlayerBinding
import app.media.model.Category
import app.nav.NavPath
import app.nav.navPathViewModels
import app.player.ExoPlayerController
import app.player.PlayerItem
import app.player.PlayerUiState
import app.vodplayer.OnPauseCoroutine
import app.vodplayer.VodClickListener
import app.vodplayer.VodFocusRequester
import app.vodplayer.VodJobCancelListener
import app.vodplayer.VodSeekObserver
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.studio.jplayflix.R
import fr.selleren.domain.entities.PlayableEpg
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The VOD player (route `vod_player?type=&vodId=&withPlayback=`): plays a movie, an episode or a
 * replayed programme, with the transport bar (play/pause, restart, next episode, audio and
 * subtitles, fit mode), the seek slider and the error and ended-programme dialogs. The helpers in
 * this package and in app.vodplayer each run one part of it against this fragment.
 */
class VodPlayerFragment : Fragment() {

    /** How the video fills the screen. */
    sealed class VideoFitMode {
        /**
         * One of AspectRatioFrameLayout's resize modes, by its value: RESIZE_MODE_FIT (0),
         * FIXED_WIDTH (1), FIXED_HEIGHT (2), FILL (3), ZOOM (4).
         */
        data class PresetFitMode(val preset: Int) : VideoFitMode() {
            val mode: Int get() = preset
        }

        /** The video's own ratio; the height comes first, as VodClickListener builds it. */
        data class CustomRatioMode(val height: Int, val width: Int) : VideoFitMode()
    }

    /** Set between onCreateView and onDestroyView; the helpers skip their work while it is null. */
    var binding: VodPlayerBinding? = null
        private set

    /** Kept by this route's back stack entry, so the captions dialog over it reads the same state. */
    val viewModel: VodPlayerViewModel by navPathViewModels<VodPlayerViewModel, NavPath.VodPlayer>()

    /** Created with the view, released with it. */
    var playerController: ExoPlayerController? = null
        private set

    /** The controller that selects tracks and restarts; null while there is no view. */
    val player: ExoPlayerController? get() = playerController

    /** The ExoPlayer instance the player view shows, if any. */
    val exoPlayerItem: Player? get() = binding?.playerView?.player

    /** The pending seek of the slider; a newer slider move cancels it. */
    var sliderJob: Job? = null

    val fitMode = MutableStateFlow<VideoFitMode>(VideoFitMode.PresetFitMode(AspectRatioFrameLayout.RESIZE_MODE_FIT))

    /** Built once, on first error; ErrorDialogShower sets its message before each show. */
    val errorDialog: Lazy<AlertDialog> = lazy {
        AlertDialog.Builder(requireActivity())
            .setPositiveButton(R.string.ok) { _, _ -> findNavController().popBackStack() }
            .create()
    }

    /** Items of the information list under the title. */
    val playerItemsAdapter = PlayerItemsAdapter()

    fun requirePlayer(): ExoPlayerController =
        checkNotNull(playerController) { "VodPlayerFragment $this has no player." }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = BindingInflater(inflater, container, false)
        this.binding = binding
        binding.episodeList.adapter = playerItemsAdapter
        // aspect ratio cycles the fit mode; captions opens the audio and subtitle picker
        binding.previousAction.setOnClickListener(VodClickListener(this, 0))
        binding.nextAction.setOnClickListener(VodClickListener(this, 1))
        // the binding's playPauseAction is the restart button, its rewindAction the next-episode one
        binding.playPauseAction.setOnClickListener(app.tv.epg.ClickHandler(11, this))
        binding.rewindAction.setOnClickListener(app.ui.ClickListener(10, this))
        binding.seekBar.onValueChange = VodJobCancelListener(this)
        binding.seekBar.onSeekFinished = VodSeekObserver(this)
        binding.seekBar.onUpPressed = VodFocusRequester(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireNotNull(binding)
        val model = viewModel
        val controller = ExoPlayerController(requireContext(), viewLifecycleOwner.lifecycleScope, PlayerUiState(), isLive = false)
        playerController = controller
        binding.playerView.player = controller.player
        // The view model's state follows this player: progress, tracks, errors and the end.
        model.state.attach(controller.player)
        val args = readArgs()
        // A replay's programme waits in the previous entry's saved state: "epg" from the channel
        // guide (ReplayEpgCoroutine), "playable_epg" from catch-up (EpgNavigationCoroutine). Under
        // "epg" the guide and catch-up screens also keep the plain programme they opened: not a replay.
        val replay = findNavController().previousBackStackEntry?.savedStateHandle
            ?.let { it.get<Any>("epg") as? PlayableEpg ?: it.get<PlayableEpg>("playable_epg") }
        // Loaded once per view; the jobs below follow what it sets.
        viewLifecycleOwner.lifecycleScope.launch {
            model.onCompose(args.vodId, args.type, replay, args.withPlayback)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchRestartableJobs(this, model)
            }
        }
    }

    private fun launchRestartableJobs(scope: CoroutineScope, model: VodPlayerViewModel) {
        val jobs: List<suspend (CoroutineScope) -> Unit> = listOf(
            LaunchRestartableJobs(this, model),
            CollectModelJob(this, model),
            StateCollectJob12(this, model),
            StateCollectJob13(this, model),
            TitlePairJob14(this, model),
            PlayableFlowCollector(this, model),
            PlayPauseJob(this, model),
            ProgressJob(this, model),
            ElapsedTimeJob(this, model),
            SliderStateCollector(this, model),
            RestartJobCollector(this, model),
            ErrorFlowCollector(this, model),
        )
        jobs.forEach { job -> scope.launch { job(this) } }
        playerController?.let { controller ->
            scope.launch { controller.trackFlow.collect { model.state.update() } }
            scope.launch {
                controller.playerState.flow.collect { infos -> model.playlist.items.value = infos.flatMap { PlayerItem.of(it) } }
            }
        }
        scope.launch { fitMode.collectLatest(AspectRatioCollector(this@VodPlayerFragment)) }
        scope.launch { AudioResultFlow(this@VodPlayerFragment)().collectLatest(AudioResultCollector(this@VodPlayerFragment, model)) }
        scope.launch { SubtitleResultFlow(this@VodPlayerFragment)().collectLatest(SubtitleSelectionCollector(model, this@VodPlayerFragment)) }
    }

    override fun onPause() {
        // Progress is saved whenever the player leaves the screen.
        playerController?.let { lifecycleScope.launch { OnPauseCoroutine(viewModel, viewModel.state)() } }
        super.onPause()
    }

    override fun onDestroyView() {
        sliderJob?.cancel()
        viewModel.state.detach()
        playerController?.release()
        playerController = null
        if (errorDialog.isInitialized()) errorDialog.value.dismiss()
        binding = null
        super.onDestroyView()
    }

    private fun readArgs(): NavPath.VodPlayer {
        val arguments = requireArguments()
        return NavPath.VodPlayer(
            type = arguments.getSerializable("type") as Category.CategoryType,
            vodId = arguments.getLong("vodId"),
            withPlayback = arguments.getBoolean("withPlayback")
        )
    }

    /** The information list under the title (quality, audio layout, ...), one line a PlayerItem. */
    class PlayerItemsAdapter : ListAdapter<PlayerItem, RecyclerView.ViewHolder>(PlayerItemDiff) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(
                LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false)
            ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder.itemView as android.widget.TextView).text = getItem(position).toString()
        }
    }

    private object PlayerItemDiff : DiffUtil.ItemCallback<PlayerItem>() {
        override fun areItemsTheSame(oldItem: PlayerItem, newItem: PlayerItem) = oldItem == newItem
        override fun areContentsTheSame(oldItem: PlayerItem, newItem: PlayerItem) = oldItem == newItem
    }
}
