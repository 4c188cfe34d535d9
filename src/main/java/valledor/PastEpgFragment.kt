/*
 * Shows the channel's already-started programmes in a horizontal leanback grid, kept in step with
 * the view model's guide list. Each emission is filtered to entries starting before now and pushed
 * into the shared ArrayObjectAdapter on the main thread. The grid then moves to the programme
 * airing now or, failing that, the one starting closest to now. Clicks select a programme in the
 * view model, while long clicks pass the channel and programme to a details screen through saved
 * state.
 */
package valledor

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.runOnMain
import com.solsanor.iptv.databinding.FragmentLiveTopFramePastEpgBinding
import app.captions.DelegatingListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.datetime.Clock
import kotlin.jvm.internal.Ref
import app.livetv.header.isAiringAt as isLive
import app.media.model.IdentifiableEpg
import app.nav.NavPath as Destinations
import navigation.navGraphViewModel
import app.nav.navigate

class PastEpgFragment : BindingFragment<FragmentLiveTopFramePastEpgBinding>(FragmentLiveTopFramePastEpgBinding::inflate) {

    private val viewModel: LiveTvViewModel by navGraphViewModel<LiveTvViewModel, Destinations.LiveTvPath>()

    /**
     * Held by the fragment rather than the view, so the restartable job refills the same adapter
     * that onBindingCreated attaches to each new grid.
     */
    private val epgAdapter = ArrayObjectAdapter(
        EpgAdapter(
            onEpgClicked = {
                val netId = viewModel.selectedChannel.value
                viewModel.selectEpg(it, 0F, netId)
            },
            onEpgLongClicked = {
                val controller = findNavController()
                val model = viewModel
                controller.currentBackStackEntry!!.savedStateHandle.set("channel_id", model.selectedChannel.value?.id)
                controller.currentBackStackEntry!!.savedStateHandle.set("epg", it)
                controller.navigate(Destinations.EpgDetailsPath) {}
            }
        )
    )

    override fun FragmentLiveTopFramePastEpgBinding.onBindingCreated() {
        val rowPresenter = ItemBridgeAdapter(epgAdapter)

        binding.horizontalGrid.apply {
            adapter = rowPresenter
            setOnUnhandledKeyListener(DelegatingListener(Ref.ObjectRef<Any?>(), 2, this@PastEpgFragment))
        }
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        val model = viewModel
        scope.launch(Dispatchers.Default) {
            val list = model.epgList.map { epgs ->
                val date = Clock.System.now()
                epgs.filter {
                    it.begin < date
                }.map(::IdentifiableEpg)
            }
            // collectLatest cancels the work for an older list, including a pending selection, as
            // soon as a newer list arrives.
            list.collectLatest { value ->
                // Focus the programme airing now, otherwise the one closest in time
                var index: Int
                if (value.isEmpty()) {
                    index = -1
                } else if (value.size == 1) {
                    index = 0
                } else {
                    val date = Clock.System.now()
                    index = value.indexOfFirst { it.epg.isLive(date) }.takeIf {
                        it >= 0 && it < value.size
                    } ?: run {
                        // Every begin is in the past, so the smallest gap is the latest start.
                        // With starts at 10:00, 11:00 and 12:00 and now at 12:30, the gaps are
                        // 150, 90 and 30 minutes, giving index 2. indexOf returns the first equal
                        // entry if duplicates exist.
                        value.minByOrNull { (date - it.epg.begin).absoluteValue }?.let {
                            value.indexOf(it)
                        }
                    } ?: -1
                }
                val position = value.getOrNull(index)
                runOnMain {
                    epgAdapter.setItems(value, null)
                }
                // An index of -1 gives null here, so an empty list still replaces the items but
                // selects nothing.
                position ?: return@collectLatest
                // Selection is given up after 2.5 seconds, and it is skipped when the view binding
                // no longer exists.
                withTimeoutOrNull(2500L) {
                    val horizontal = binding?.horizontalGrid ?: return@withTimeoutOrNull null
                    epgAdapter.selectOnMain(horizontal, position)
                }
            }
        }
    }

    companion object {
        const val initialPosition = 0
    }
}
