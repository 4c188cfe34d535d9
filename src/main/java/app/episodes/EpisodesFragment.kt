/*
 * Shows a VOD title's seasons and episodes in two leanback grids, with a poster background and a
 * cleaned title taken from a view model shared with the VOD details destination. Selecting a row
 * in either grid cancels any pending selection job and launches a new handler for that position.
 * The episode grid's selected position is kept in a state flow and combined with the seasons data
 * for the season presenter. Once the scope is ready, four coroutines collect view model flows and
 * push the results into the views.
 */
package app.episodes

import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solsanor.iptv.databinding.FragmentEpisodesBinding
import com.solsanor.iptv.scenes.vod_details.VodDetailsViewModel
import com.solsanor.iptv.utils.BindingFragment
import app.captions.ItemDiffCallback
import com.solsanor.iptv.utils.displayOf
import com.solsanor.iptv.utils.runWhenResumed
import app.livetv.header.ChannelsController
import app.nav.NavPath
import app.nav.navPathViewModels
import app.tmdb.TmdbTitleCleaner
import app.vod.presenters.EpisodePresenter
import app.vod.presenters.SeasonPresenter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class EpisodesFragment : BindingFragment<FragmentEpisodesBinding>(FragmentEpisodesBinding::inflate) {
    // Shared with the VOD details destination's back stack entry
    private val viewModel: VodDetailsViewModel by navPathViewModels<VodDetailsViewModel, NavPath.VodDetailsPath>()
    /**
     * Starts at RecyclerView.NO_POSITION (-1) until the episodes grid reports a selection; each
     * new value re-emits the combined pair the SeasonPresenter receives.
     */
    private val selectedPosition = MutableStateFlow<Int?>(RecyclerView.NO_POSITION)

    val episodeAdapter: ChannelsController =
        ChannelsController(EpisodePresenter())

    /**
     * Lazy, so viewModel.seasonsAndEpisodes is not read until onBindingCreated first uses the
     * adapter.
     */
    private val seasonAdapter: ChannelsController by lazy {
        ChannelsController(
            SeasonPresenter(
                combine(viewModel.seasonsAndEpisodes, selectedPosition) { items, position -> items to position }
            )
        )
    }
    /** The seasons list, under the name the selection handlers read. */
    val seasonsAdapter: ChannelsController get() = seasonAdapter

    /** The scroll to the last watched episode, started once the episodes arrive. */
    var scrollJob: Job? = null
    var adapterOne: Job? = null
    var adapterTwo: Job? = null
    var adapterThree: Job? = null

    override fun FragmentEpisodesBinding.onBindingCreated() {
        // Extra layout space of one screen height lets the seasons grid lay out rows beyond the
        // visible area ahead of scrolling.
        val screenHeight = root.context.displayOf().height
        seasonsGrid.apply {
            setExtraLayoutSpace(screenHeight)
            requestFocus()
            adapter = ItemBridgeAdapter(seasonAdapter)
        }
        episodesGrid.apply {
            adapter = ItemBridgeAdapter(episodeAdapter)
            // Inside apply the bare selectedPosition is the grid's own, so this seeds the flow
            // with the episodes grid's current selection.
            this@EpisodesFragment.selectedPosition.value = selectedPosition
        }
        seasonsGrid.setOnChildSelectedListener { _, _, position, _ ->
            adapterOne?.cancel(); adapterThree?.cancel(); adapterTwo?.cancel()
            adapterTwo = viewLifecycleOwner.lifecycleScope.launch(block = SeasonSelectionHandler(this@EpisodesFragment, position))
        }
        episodesGrid.apply {
            setOnChildSelectedListener { _, _, position, _ ->
                this@EpisodesFragment.selectedPosition.value = position
                adapterOne?.cancel(); adapterTwo?.cancel(); adapterThree?.cancel()
                adapterThree = viewLifecycleOwner.lifecycleScope.launch(block = EpisodeSelectionHandler(this@EpisodesFragment, position))
            }
        }

    }

    override fun onScopeReady(scope: CoroutineScope) {
        with(viewModel) {
            scope.launch(Dispatchers.Default) {
                // Only the seasons half of the pair is used; collectLatest drops a pending update
                // when a newer list arrives.
                seasonsAndEpisodes.map { it.first }.collectLatest { list ->
                    runWhenResumed {
                        seasonAdapter.setItems(list, ItemDiffCallback())
                    }
                }
            }
            scope.launch(Dispatchers.Default) {
                posterUrl.collectLatest { backgroundUrl ->
                    runWhenResumed {
                        // binding can be null once the view is gone, in which case the poster load
                        // is skipped.
                        binding?.let {
                            Glide.with(this@EpisodesFragment)
                                .load(backgroundUrl)
                                .into(it.imageView)
                        }
                    }
                }
            }
            scope.launch(Dispatchers.Default) {
                selectedItem.collectLatest { progress ->
                    runWhenResumed {
                        binding?.titleView?.apply {
                            // When nothing is selected, or the selection's result holds no value,
                            // the title becomes the cleaned empty string.
                            text = TmdbTitleCleaner.cleanTitle(
                                progress?.getOrNull()?.name ?: "",
                                false
                            )
                        }
                    }
                }
            }
            // EpisodesLaunchCollector receives both the view model and this fragment.
            scope.launch(Dispatchers.Default, block = EpisodesLaunchCollector(this@with, this@EpisodesFragment))
        }
    }

}
