/*
 * A dialog fragment that loads one episode and its series, then keeps a set of quick actions and a
 * details view in step with them. onCreate reads the episode id, publishes the episode, then the
 * series, and fetches the series a second time if it lacks details. onScopeReady starts two
 * collectors on Dispatchers.Default that both watch selectedSeries and selectedEpisode. One builds
 * the actions and the other shows the details. removeFromHistory writes new values into the same
 * two flows, so both collectors run again.
 */
package com.solsanor.iptv.scenes.vod_details.fragments

import android.os.Bundle
import androidx.activity.ComponentDialog as k_2
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import com.solsanor.iptv.databinding.*
import com.solsanor.iptv.utils.BindingDialogFragment
import di.inject
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.resolvers.SeriesResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import app.media.model.Series
import app.nav.NavPath
import app.vod.resolvers.PlaybackRemoteSource
import app.presenters2.ItemPresenterSelector as LinkedPresenterSelector

class EpisodeQuickActionsFragment : BindingDialogFragment<FragmentVodQuickActionsBinding>(FragmentVodQuickActionsBinding::inflate) {
    val selectedSeries = MutableStateFlow<Series?>(null)
    val selectedEpisode = MutableStateFlow<Episode?>(null)
    val selectedTmdbEpisode = MutableStateFlow<Any?>(null)

    val seriesResolver: SeriesResolver by inject()
    /**
     * Items added here appear in episodesGrid through the ItemBridgeAdapter set in
     * onBindingCreated.
     */
    val adapter = ArrayObjectAdapter(LinkedPresenterSelector(1))

    override fun FragmentVodQuickActionsBinding.onBindingCreated(dialog: k_2) {
        val horizontalRecyclerView = episodesGrid
        horizontalRecyclerView.setItemSpacing(dp(16))
        horizontalRecyclerView.adapter = ItemBridgeAdapter(adapter)
        horizontalRecyclerView.setOnChildSelectedListener { _, _, _, _ -> }
    }


    /**
     * Deletes the episode's saved playback, then reloads the series and the episode.
     */
    internal suspend fun removeFromHistory(it: Series, episode: Episode) {
        // Injected at each call rather than held as a field.
        val resolver: PlaybackRemoteSource by inject()
        val watchedEpisode = episode
        resolver.deleteEpisodePlayback(watchedEpisode.id);
        // Both are reloaded before either flow is updated
        val series = seriesResolver.getSeries(it.id, false)
        val updatedEpisode = seriesResolver.repository.getEpisode(episode.id)
        // Setting a value that differs from the current one makes both combine pipelines in
        // onScopeReady emit again.
        selectedSeries.value = series
        selectedEpisode.value = updatedEpisode
    }

    override fun onScopeReady(scope: CoroutineScope) {
        scope.launch(Dispatchers.Default) {
            // Both sources are StateFlows that start at null, so combine emits at once and
            // BuildActionsSuspend can receive a null series or episode.
            combine(
                selectedSeries,
                selectedEpisode,
                BuildActionsSuspend(this@EpisodeQuickActionsFragment)
            ).collect(ActionsCollector(this@EpisodeQuickActionsFragment))
        }

        scope.launch(Dispatchers.Default) {
            // filterNotNull drops null items coming out of FilteredFlow before
            // ShowDetailsCollector sees them.
            SeriesEpisodeFlow(
                FilteredFlow(combine(selectedSeries, selectedEpisode, PairCombiner())).filterNotNull()
            ).collect(ShowDetailsCollector(this@EpisodeQuickActionsFragment))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if no arguments were set, and getLong returns 0 when "episodeId"
        // is missing.
        val args = requireArguments()
        val path = NavPath.EpisodePreviewPath(args.getLong("episodeId"))

        lifecycleScope.launch(Dispatchers.Default) {
            // The episode is published before the series is fetched, so the first emissions pair
            // that episode with a null series.
            val episode = seriesResolver.repository.getEpisode(path.episodeId).also {
                selectedEpisode.value = it
            }
            val series = seriesResolver.getSeries(episode.seriesId, false).also {
                selectedSeries.value = it
            }

            // When the first result has no details, the series is fetched again with true and
            // published again, so collectors can see two series values.
            if (!series.hasDetails) seriesResolver.getSeries(episode.seriesId, true).also {
                selectedSeries.value = it
            }
        }
    }
}
