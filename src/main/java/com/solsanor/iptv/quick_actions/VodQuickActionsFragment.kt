/*
 * A dialog shows quick actions for a film or series. On creation it starts a preview load for the
 * vod id and type in its arguments. Once the scope is ready, three coroutines react to state
 * flows. Grid selection goes to SelectionCollector, the current item is resolved and bound to the
 * view, and loadingState is handed to LoadingStateAction. Each pipeline uses collectLatest, so
 * newer values cancel work still running for older ones.
 */
package com.solsanor.iptv.quick_actions

import android.os.Bundle

import androidx.activity.ComponentDialog as k_2
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope

import com.solsanor.iptv.databinding.*
import com.solsanor.iptv.utils.BindingDialogFragment
import com.solsanor.iptv.utils.awaitBinding

import di.inject

import app.media.model.Category
import fr.selleren.domain.entities.Movie
import app.media.model.Series
import app.media.model.SeriesItem
import fr.selleren.domain.resolvers.MovieResolver
import app.vod.resolvers.SearchResolver
import fr.selleren.domain.resolvers.SeriesResolver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

import app.nav.NavPath
import app.presenters2.ItemPresenterSelector as QuickActionsPresenterSelector

class VodQuickActionsFragment :
    BindingDialogFragment<FragmentVodQuickActionsBinding>(FragmentVodQuickActionsBinding::inflate) {
    internal val searchResolver: SearchResolver by inject()
    internal val seriesResolver: SeriesResolver by inject()
    internal val movieResolver: MovieResolver by inject()

    /**
     * Starts null. filterNotNull below keeps the details pipeline idle until an item is selected
     * or resolved.
     */
    internal val selectedId = MutableStateFlow<SeriesItem?>(null)
    private val selectionCollector = SelectionCollector(selectedId, this)

    /**
     * When non-null, this wins over selectedId in the details pipeline.
     */
    internal val resultFlow = MutableStateFlow<SeriesItem?>(null)
    /**
     * True only while waiting for and running the cache-preferring retry. It is reset on every
     * exit path.
     */
    private val loadingState = MutableStateFlow(false)

    internal val adapter = ArrayObjectAdapter(QuickActionsPresenterSelector(0))

    override fun FragmentVodQuickActionsBinding.onBindingCreated(component: k_2) {
        episodesGrid.apply {
            // Spacing is 16 dp converted to pixels for the current display.
            setItemSpacing(16.dpToPixels())
            adapter = ItemBridgeAdapter(this@VodQuickActionsFragment.adapter)
            // Grid selection is forwarded to selectionCollector, which was built around
            // selectedId.
            setOnChildSelectedListener { parent, view, position, id ->
                selectionCollector.onSelectedListener(parent, view, position, id)
            }
        }
    }

    override fun onScopeReady(scope: CoroutineScope) {
        scope.launch(Dispatchers.Default) {
            combine(
                selectionCollector,
                selectedId,
                VodQuickActionsFragmentLaunchRestartableJobsClosure1x1(this@VodQuickActionsFragment),
            )
                .collectLatest(SelectionAction(this@VodQuickActionsFragment))
        }

        // Binds the resolved item, then retries with preferredCache when details are still missing
        scope.launch(Dispatchers.Default) {
            // Example: with selected = A and result = null the item is A. Once result becomes B,
            // the item is B whatever is selected.
            combine(
                selectedId,
                resultFlow,
            ) { selected, result ->
                result ?: selected
            }.filterNotNull()
                .collectLatest { item ->
                    try {
                        // First attempt never asks for the preferred cache. Any item that is
                        // neither Movie nor Series comes back unchanged.
                        val details = fetchDetails(item, preferCache = false)
                        awaitBinding(VodQuickActionsBindCoroutine(this@VodQuickActionsFragment, details))

                        // The loading flag is raised 500 ms in, and the retry runs 2 s later. A
                        // newer item arriving in that window cancels both delays and the retry
                        // through collectLatest.
                        if (!details.hasDetails) {
                            delay(500)
                            loadingState.value = true
                            delay(2_000)
                            val details2 = fetchDetails(details, preferCache = true)
                            awaitBinding(VodQuickActionsBindCoroutine(this@VodQuickActionsFragment, details2))
                        }

                        // Without this reset the loading state would stay true after a retry.
                        loadingState.value = false
                    } catch (e: Throwable) {
                        loadingState.value = false
                        // Rethrowing after the reset lets cancellation from collectLatest
                        // propagate normally.
                        throw e
                    }
                }
        }

        scope.launch(Dispatchers.Default) {
            // Only the action for the newest loading value keeps running.
            loadingState.collectLatest(LoadingStateAction(this@VodQuickActionsFragment))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = requireArguments()
        // getLong yields 0 when the key is absent.
        val vodId = args.getLong("vodId")
        // Throws if the argument is missing or is not a Category.Type.
        val type = args.getSerializable("type") as Category.Type
        val previewPath = NavPath.VodPreviewPath(vodId, type)

        // The preview load runs on the IO dispatcher and is tied to the fragment lifecycle.
        lifecycleScope.launch(Dispatchers.IO, block = PreviewLoader(previewPath, this))
    }

    // Resolves without preferredCache first; resolves again with it only when asked and details are missing
    private suspend fun fetchDetails(item: SeriesItem, preferCache: Boolean): SeriesItem {
        // Only films and series have details to resolve; any other item is kept as it is.
        return when (item) {
            is Movie -> {
                val cached = movieResolver.resolve(item.id, preferredCache = false)
                // Example: preferCache = true and the first result lacks details, so a second
                // resolve with the preferred cache is returned. In every other case the first
                // result is returned.
                if (preferCache && !cached.hasDetails) {
                    movieResolver.resolve(item.id, preferredCache = true)
                } else {
                    cached
                }
            }

            is Series -> {
                val cached = seriesResolver.resolve(item.id, preferredCache = false)
                if (preferCache && !cached.hasDetails) {
                    seriesResolver.resolve(item.id, preferredCache = true)
                } else {
                    cached
                }
            }
            else -> item
        }
    }
}
