/*
 * Shows the selected channel's upcoming programmes in a horizontal row, using a view model that
 * lives in the live TV destination's back stack entry. Each programme list from that view model
 * passes through EpgFlow, which drops programmes that have already begun. The result is posted to
 * the adapter on the main thread, and one item is then selected. Clicking an item saves the
 * channel id and the programme in the current entry's saved state and then navigates to the
 * programme details.
 */
package valledor

import android.view.KeyEvent
import androidx.fragment.app.createViewModelLazy
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.navigation.fragment.findNavController
import app.reflect.AnnotationLookup
import app.livetv.header.isAiringAt as isCurrent
import app.media.model.Epg
import app.media.model.IdentifiableEpg
import com.solsanor.iptv.databinding.FragmentLiveTopFramePastEpgBinding
import app.nav.NavPath as MyNavigator
import app.nav.navigate
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.runOnMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

class ValleDorFragment :
    BindingFragment<FragmentLiveTopFramePastEpgBinding>(FragmentLiveTopFramePastEpgBinding::inflate) {

    // The view model is shared with the live TV destination's back stack entry
    private val viewModel: LiveTvViewModel by run {
        // The route comes from an annotation on the LiveTv class; the cast throws if that
        // annotation is not a MyNavPath.
        val path = (AnnotationLookup.find(MyNavigator.LiveTv::class.java) as MyNavigator.MyNavPath).path
        // Lazy, so the nav controller is queried only when the view model is first read, once the
        // fragment is attached.
        val backStackEntry = lazy { findNavController().getBackStackEntry(path) }
        createViewModelLazy(
            LiveTvViewModel::class,
            { backStackEntry.value.viewModelStore },
            { backStackEntry.value.defaultViewModelCreationExtras },
            { backStackEntry.value.defaultViewModelProviderFactory },
        )
    }

    private val epgAdapter = ArrayObjectAdapter(
        EpgAdapter(
            { epg: Epg ->
                val navController = findNavController()
                val channel = viewModel.l.value

                // Both values go on the entry that sits below the details screen, and they are set
                // before navigating; channel_id is null when no channel is selected.
                navController.currentBackStackEntry!!.savedStateHandle.set("channel_id", channel?.id)
                navController.currentBackStackEntry!!.savedStateHandle.set("epg", epg)

                navController.navigate(MyNavigator.EpgDetails) {}
            },
            {}
        )
    )

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun FragmentLiveTopFramePastEpgBinding.onBindingCreated() {
        horizontalGrid.adapter = ItemBridgeAdapter(epgAdapter)
        var lastKeyEvent: KeyEvent? = null
        horizontalGrid.setOnUnhandledKeyListener { event ->
            // each unhandled key event is handed to the activity once
            if (event === lastKeyEvent) {
                false
            } else {
                lastKeyEvent = event
                activity?.dispatchKeyEvent(event) ?: false
            }
        }
    }

    override fun onScopeReady(scope: CoroutineScope) {
        with(viewModel) {
            scope.launch(Dispatchers.IO) {
                // collectLatest cancels work on an older list when a newer one arrives, so only
                // the latest list reaches the adapter.
                EpgFlow(n).collectLatest { epgList ->
                    val position = if (epgList.isEmpty()) {
                        -1
                    } else if (epgList.size == 1) {
                        DEFAULT_INDEX
                    } else {
                        val now = Clock.System.now()

                        // the running programme, else the one starting closest to now
                        with(epgList) {
                            // For example, at 20:00 with programmes beginning at 20:30 and 21:00,
                            // none is airing, the gaps are 30 and 60 minutes, and index 0 is
                            // picked.
                            indexOfFirst { it.epg.isCurrent(now) }.takeIf { it >= 0 }
                                ?: minByOrNull { (now - it.epg.begin).absoluteValue }?.let { indexOf(it) }
                                ?: -1
                        }
                    }

                    // getOrNull turns position -1 into null, so an empty list sets no selection.
                    val selected = epgList.getOrNull(position)

                    // Collection runs on Dispatchers.IO, so the adapter is updated on the main
                    // thread.
                    runOnMain { epgAdapter.setItems(epgList, null) }

                    if (selected != null) {
                        // The binding is null once the view is gone, and selection is then
                        // skipped.
                        val horizontalGrid = binding?.horizontalGrid
                        if (horizontalGrid != null) {
                            epgAdapter.selectOnMain(horizontalGrid, selected)
                        }
                    }
                }
            }
        }
    }

    // Keeps only the programmes that have not started yet
    private class EpgFlow(private val flow: StateFlow<List<Epg>>) :
        Flow<List<IdentifiableEpg>> {
        /**
         * The time is read again on each upstream emission, so a programme that starts later stays
         * in the row until the view model emits a new list.
         */
        override suspend fun collect(collector: FlowCollector<List<IdentifiableEpg>>) {
            flow.collect { epgsList ->
                val now = Clock.System.now()
                val upperEpgList = epgsList
                    .filter { it.begin > now }
                    .map(::IdentifiableEpg)

                collector.emit(upperEpgList)
            }
        }
    }
}

/** The playing channel and its programmes, as this row reads them. */
private val LiveTvViewModel.l get() = selectedChannel
private val LiveTvViewModel.n get() = epgList
