package com.solsanor.iptv.scenes.tabs.fragments.main

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solsanor.iptv.scenes.tabs.buildDescription
import com.solsanor.iptv.scenes.tabs.buildInfoChips
import com.solsanor.iptv.scenes.tabs.buildTitle
import com.solsanor.iptv.scenes.tabs.getCategoryName
import com.solsanor.iptv.scenes.tabs.getDisplayName
import di.inject
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.resolvers.SeriesResolver
import app.core.Logger2 as Logger
import app.core.AppPreferences as PreferencesHelper
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import app.ui.LoadingStateSource
import app.media.model.SeriesItem as MediaItem
import app.media.model.Series
import kotlinx.datetime.Instant as Timestamp
import viewstate.DetailsState
import app.home.profiles.HomeRows as SelectedChannel

/**
 * Holds the home rows and the focused item's header, and runs one background job per kind of work.
 * A new request of the same kind cancels the previous job before starting its own.
 */
class MainViewModel : ViewModel() {

    val context: Context by inject()
    private val helper: PreferencesHelper by inject()
    val movieResolver: MovieResolver by inject()
    val seriesResolver: SeriesResolver by inject()
    val channelResolver: ChannelResolver by inject()

    /**
     * Every refresh and the selection path read from or write to this one holder, so stateFlow and
     * rows show the same data.
     */
    private val stateHolder = SelectedChannel()
    val stateFlow = stateHolder.state
    /** The focused item's header: a DetailsState once its details are fetched, a tiles.HeaderDetails from onItemSelectedDetails. */
    val detailsState = MutableStateFlow<Any?>(null)

    private val emptyItems = emptyList<Any>()

    /**
     * Each job slot holds only the latest job of its kind. Refreshes of different kinds can still
     * run at once.
     */
    private var movieRefreshJob:   Job? = null
    private var seriesRefreshJob:  Job? = null
    private var channelRefreshJob: Job? = null
    private var itemSelectionJob:  Job? = null

    // The same dependencies under the names the home rows' builders use.
    val lazyContext: Lazy<Context> = lazy { context }
    val lazyChannelResolver: Lazy<ChannelResolver> = lazy { channelResolver }
    fun movieResolver(): MovieResolver = movieResolver
    fun seriesResolver(): SeriesResolver = seriesResolver

    /** The home rows; each builder sets its own rows and publishes them. */
    val rows get() = stateHolder
    /**
     * rows and homeRows both return stateHolder itself.
     */
    val homeRows get() = stateHolder

    /** The profiles the rows were last built for; the same profiles again rebuild nothing. */
    var profileUuids: List<String>? = null

    /** When the item was last played: a film's own date, a series' latest watched episode's. */
    fun lastPlayedDate(item: MediaItem): Timestamp? = lastWatchedDate(item)

    /** Selects the item a card stands for (a wrapped item's inner item). */
    fun selectItem(item: Any?) = onItemSelected(item)

    companion object {
        fun contextOf(viewModel: MainViewModel): Context = viewModel.context
        fun channelResolverOf(viewModel: MainViewModel): ChannelResolver = viewModel.channelResolver
    }

    /**
     * Three collectors run on Default for the ViewModel's lifetime. cancelRequests triggers
     * refreshSeries, retryRequests triggers refreshMovies, and refreshRequests triggers
     * refreshChannels.
     */
    init {
        val stateUtils: LoadingStateSource by inject()
        viewModelScope.launch(Dispatchers.Default) {
            stateUtils.cancelRequests.collect { refreshSeries() }
        }
        viewModelScope.launch(Dispatchers.Default) {
            stateUtils.retryRequests.collect { refreshMovies() }
        }
        viewModelScope.launch(Dispatchers.Default) {
            stateUtils.refreshRequests.collect { refreshChannels() }
        }
    }

    /**
     * force is passed straight to the resolver by id. onItemSelected always passes true. Any other
     * kind of item is returned as it is.
     */
    internal suspend fun fetchDetails(force: Boolean, item: MediaItem): MediaItem = when (item) {
        is Movie -> movieResolver.resolve(item.id, force)
        is Series -> seriesResolver.resolve(item.id, force)
        // Nothing else has details to fetch.
        else -> item
    }

    // For a series, the most recently watched episode gives the date.
    private fun lastWatchedDate(item: MediaItem): Timestamp? = when (item) {
        is Movie -> item.watchState?.watchedAt
        is Series -> item.episodes
            .filter { it.watchState != null }
            .maxByOrNull { it.watchState?.watchedAt?.toEpochMillis() ?: 0L }
            ?.watchState?.watchedAt
        else -> null
    }

    /**
     * The date function handed to updateMovies is lastWatchedDate. For a series, that is the
     * newest watchedAt among episodes with a watch state.
     */
    private fun refreshMovies() {
        movieRefreshJob?.cancel()
        movieRefreshJob = viewModelScope.launch(Dispatchers.IO) {
            stateHolder.updateMovies(movieResolver) { lastWatchedDate(it) }
        }
    }

    private fun refreshSeries() {
        seriesRefreshJob?.cancel()
        seriesRefreshJob = viewModelScope.launch(Dispatchers.IO) {
            stateHolder.updateSeries(seriesResolver) { lastWatchedDate(it) }
        }
    }

    /**
     * Channels get the context as well as the resolver, and no date function.
     */
    private fun refreshChannels() {
        channelRefreshJob?.cancel()
        channelRefreshJob = viewModelScope.launch(Dispatchers.IO) {
            stateHolder.updateChannels(context, channelResolver)
        }
    }

    /**
     * Cancelling the previous selection job means only the most recent focus can fetch. Example:
     * focus A at 0 s, then B at 2 s. A's delay is cancelled, and B is fetched at 5 s.
     */
    fun onItemSelected(item: Any?) {
        itemSelectionJob?.cancel()
        itemSelectionJob = viewModelScope.launch(Dispatchers.Default) {
            // Anything that is not a MediaItem only cancels the pending fetch. It leaves
            // detailsState as it is.
            if (item !is MediaItem) return@launch
            // The categories are read at selection time, not three seconds later when the chips
            // are built.
            val categories = stateHolder.categories.value
            // coroutineScope does not return until the inner launch finishes, so itemSelectionJob
            // stays active for the whole delay and fetch.
            coroutineScope {
                // Full details are fetched only once the item has stayed selected for three seconds.
                val selection = launch {
                    try {
                        delay(3000L)
                        // The fetch is skipped when the preference is off or the item already has
                        // details. In that case detailsState keeps its last value.
                        if (!helper.autoFetchDetails.enabled || item.hasDetails) return@launch
                        val details = fetchDetails(true, item)
                        val title = buildTitle(details)
                        val description = buildDescription(details)
                        val chips = buildInfoChips(details, categories)
                        val category = getCategoryName(details)
                        val displayName = getDisplayName(details)
                        // The header is published only after every builder has succeeded. A
                        // failure partway through publishes nothing.
                        detailsState.value = DetailsState(title, displayName, description, chips, category)
                    } catch (e: Throwable) {
                        // A CancellationException is rethrown after logging so the cancel from a
                        // newer selection still ends the coroutine. Any other error is logged and
                        // swallowed.
                        if (e is CancellationException) {
                            Logger.debug("Details fetch cancelled for item ${item.name}")
                            throw e
                        }
                        Logger.debug("Details fetch failed for item ${item.name}: $e")
                    }
                }
                selection.join()
            }
        }
    }
}
