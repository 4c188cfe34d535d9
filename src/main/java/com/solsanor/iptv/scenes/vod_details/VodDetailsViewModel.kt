package com.solsanor.iptv.scenes.vod_details

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.solsanor.iptv.StateUtils
import com.solsanor.iptv.utils.coalesce
import com.solsanor.iptv.utils.onMain
import app.vod.resolvers.MovieData as MovieExtras
import di.inject
import fr.selleren.domain.entities.Movie
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.resolvers.SeriesResolver
import fr.selleren.domain.resolvers.findData
import app.resolver.Item
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import app.core.Logger2 as Logger
import app.seasons.VodDetailsArguments
import app.seasons.vodId
import app.seasons.EpisodeHolder
import app.seasons.SeasonCard
import app.seasons.getSeasonsAndEpisodes
import app.vod.resolvers.TitleDetails
import app.media.model.Category
import app.media.model.SeriesItem
import app.media.model.SeriesItem as Vod
import app.media.model.FavData
import app.seasons.ToggleFavoriteAction
import app.ui.LoadingStateSource
import kotlinx.datetime.Clock

@OptIn(ExperimentalCoroutinesApi::class)
class VodDetailsViewModel : ViewModel() {
    val selectedIndex = MutableStateFlow(-1)
    private val getMovie: MovieResolver by inject()
    private val getSeries: SeriesResolver by inject()
    private var refreshJob: Job? = null
    private val vod: MutableStateFlow<Result<Vod>?> = MutableStateFlow(null)
    private val isLoading: MutableStateFlow<Boolean> = MutableStateFlow(true)
    private val isRefreshing: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val backdrop: MutableStateFlow<String?> = MutableStateFlow(null)
    private val vodData: MutableStateFlow<Any?> = MutableStateFlow(null)
    private val movieExtras: MutableStateFlow<MovieExtras?> = MutableStateFlow(null)
    private val otherQualities: Flow<List<Any>?> = vod
        .distinctUntilChangedBy { it?.getOrNull()?.id }
        .mapLatest { OtherQualitiesLoader()(it) }
        .flowOn(Dispatchers.Default)
    /**
     * Rows keep a fixed order: vod, data, extras, qualities.
     */
    val rows: Flow<List<Any?>> = combine(vod, vodData, movieExtras, otherQualities) { current, data, extras, qualities ->
        listOf(current, data, extras, qualities)
    }
    private val stateUtils: StateUtils by inject()
    /**
     * Combine only fires once every source has emitted, so onStart supplies a first tick before
     * any state update. Each tick or vod change restarts the 500 ms wait, so bursts collapse into
     * one series resolve.
     */
    val episodes: Flow<SeriesItem?> = combine(stateUtils.refreshRequests.onStart<Any> { emit(Unit) }, vod) { values -> values }
        .transformLatest { values ->
            delay(500L)
            @Suppress("UNCHECKED_CAST")
            val current = (values[1] as Result<Vod>?)?.getOrNull()
            val series = if (current is SeriesItem) getSeries.resolve(current.id, false) else null
            emit(series)
        }
        .map { it }

    override fun onCleared() {
        vod.value = null
        backdrop.value = null
        vodData.value = null
        movieExtras.value = null
    }

    fun refresh(vodDetailsArguments: VodDetailsArguments, b: Boolean) {
        val current = vod.value
        if (current != null) {
            val movie = current.getOrNull()
            if (movie != null) {
                // A different id clears every flow so nothing from the previous title stays on
                // screen.
                if (movie.id != vodDetailsArguments.vodId) {
                    movieExtras.value = null
                    vodData.value = null
                    vod.value = null
                    backdrop.value = null
                } else if (!b && movie.hasDetails()) {
                    return
                }
            }
        }
        isRefreshing.value = true
        isLoading.value = true
        // Cancel the previous load so a slower earlier request cannot overwrite the state of a
        // newer one.
        refreshJob?.cancel()
        refreshJob = viewModelScope.launch(Dispatchers.Default) {
            // The first pass passes false and is published at once; the second pass passes true
            // and replaces it only on success.
            val metaData: Result<Vod> = runCatching {
                when (vodDetailsArguments.type) {
                    Category.CategoryType.Series -> getSeries.resolve(vodDetailsArguments.vodId, false)
                    Category.CategoryType.Movies -> getMovie.resolve(vodDetailsArguments.vodId, false)
                    Category.CategoryType.Live -> error("")
                }
            }
            ensureActive()
            vod.value = metaData

            if (metaData.isSuccess) {
                if (metaData.getOrThrow().hasDetails()) {
                    backdrop.value = coalesce(
                        metaData.getOrNull()?.artwork?.backdrop,
                        metaData.getOrNull()?.artwork?.cover
                    )
                }
            }

            // Extras are loaded only for movies; a failure is logged and leaves them null.
            if (vodDetailsArguments.type == Category.CategoryType.Movies && metaData.isSuccess) {
                movieExtras.value = try {
                    getMovie.resolveDetails(metaData.getOrThrow() as Movie)
                } catch (t: Throwable) {
                    if (t is CancellationException) throw t
                    Logger.error(message = "A try catch failed ", throwable = t)
                    null
                }
            }

            val refreshed: Result<Vod> = runCatching {
                when (vodDetailsArguments.type) {
                    Category.CategoryType.Series -> getSeries.resolve(vodDetailsArguments.vodId, true)
                    Category.CategoryType.Movies -> getMovie.resolve(vodDetailsArguments.vodId, true)
                    Category.CategoryType.Live -> error("")
                }
            }

            ensureActive()

            // On failure, vod keeps the first-pass result and the backdrop falls back to its
            // artwork.
            if (refreshed.isFailure) {
                val context: Context by inject()
                backdrop.value = coalesce(
                    metaData.getOrNull()?.artwork?.backdrop,
                    metaData.getOrNull()?.artwork?.cover
                )
                // A CancellationException caught by runCatching shows no toast.
                if (refreshed.exceptionOrNull() !is CancellationException) {
                    onMain {
                        Toast.makeText(context, refreshed.exceptionOrNull()?.message, Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                vod.value = refreshed
                // Freshly loaded artwork first, the earlier result as fallback
                backdrop.value = coalesce(
                    refreshed.getOrNull()?.artwork?.backdrop,
                    metaData.getOrNull()?.artwork?.backdrop,
                    refreshed.getOrNull()?.artwork?.cover,
                    metaData.getOrNull()?.artwork?.cover
                )
            }

            // isLoading ends after both passes, while isRefreshing stays set until the extra data
            // is collected.
            isLoading.value = false
            val data = refreshed.getOrNull()
            if (data == null) {
                isRefreshing.value = false
                return@launch
            }

            if (data.isBadMetaData()) {
                vodData.value = null
                isRefreshing.value = false
                return@launch
            }

            // vodData is fetched once per id; it is only reset above when the id changes.
            if (vodData.value != null) {
                isRefreshing.value = false
                return@launch
            }

            // Errors end the flow quietly, and onCompletion clears isRefreshing either way.
            getSeries.findData(data)
                .catch { }
                .onCompletion { isRefreshing.value = false }
                .collect { vodData.value = it }
            isRefreshing.value = false
        }
    }

    /** The loaded item (or the failure), as the action helpers read and update it. */
    val resultState: MutableStateFlow<Result<Vod>?> get() = vod
    val state: MutableStateFlow<Result<Vod>?> get() = vod

    val movieResolver: Lazy<MovieResolver> = lazy { getMovie }
    val seriesResolver: Lazy<SeriesResolver> = lazy { getSeries }

    /** Loads the item again; with [force] the stored details are fetched anew. */
    fun query(vodDetailsArguments: VodDetailsArguments, force: Boolean) = refresh(vodDetailsArguments, force)

    /** Adds the shown item to "My watchlist" ([favorite] true) or removes it. */
    fun toggleFavorite(favorite: Boolean) {
        val item = vod.value?.getOrNull() as? SeriesItem ?: return
        val outcome: Lazy<LoadingStateSource> = lazy { val source: LoadingStateSource by inject(); source }
        viewModelScope.launch(Dispatchers.Default) {
            ToggleFavoriteAction(item, this@VodDetailsViewModel, FavData(favorite, Clock.System.now()), outcome).run()
        }
    }

    /** Flags the shown item's metadata as wrong and loads it again. */
    fun reportBadMetaData() {
        viewModelScope.launch(Dispatchers.Default) { VodDetailsViewModelReportBadMetaDataClosure(this@VodDetailsViewModel)(this) }
    }

    /** The player launch started from the details host, cancelled when its view goes. */
    var playbackJob: Job? = null

    /** True while the item is being loaded (the host shows its loading card). */
    val loading: StateFlow<Boolean> get() = isLoading

    /** The backdrop (or cover) the host shows behind the details. */
    val posterUrl: StateFlow<String?> get() = backdrop

    /** The host hands its route's arguments over; the item is loaded as [refresh] decides. */
    fun updateArguments(vodDetailsArguments: VodDetailsArguments, force: Boolean) = refresh(vodDetailsArguments, force)

    /** The item (or its failure) whose plot and title the pages over the details show. */
    val selectedItem: StateFlow<Result<Vod>?> get() = vod

    /**
     * The row selected in the details grid (-1 before any): the host blurs its background once a
     * row below the header is selected.
     */
    val itemCount: StateFlow<Int> get() = selectedIndex

    /** The TMDB title details of the shown item (null until fetched, or after a failed refresh). */
    val titleDetails: MutableStateFlow<Any?> get() = vodData

    /** The rows of the details page, built from the item, its TMDB data, its extras and its other sources. */
    @Suppress("UNCHECKED_CAST")
    val itemsFlow: Flow<List<VodDetailsItem>> = rows.map { (current, data, extras, qualities) ->
        VodDetailsViewModelRowsClosure()(
            current as Result<SeriesItem>?,
            data as TitleDetails?,
            extras as MovieExtras?,
            qualities as List<*>?
        )
    }

    /** The shown series' seasons and episodes (both empty for a film), as the episodes page lists them. */
    val seasonsAndEpisodes: Flow<Pair<List<SeasonCard>, List<EpisodeHolder>>> = episodes.map {
        it?.getSeasonsAndEpisodes() ?: (emptyList<SeasonCard>() to emptyList())
    }
}
