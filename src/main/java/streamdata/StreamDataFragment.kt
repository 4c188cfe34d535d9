package streamdata

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import app.nav.NavPath
import app.nav.navPathViewModels
import com.solsanor.iptv.databinding.FragmentLiveTopFramePastEpgBinding
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.withUi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import livetv.PlayerItemPresenter

/**
 * The top frame's "Stream info" tab: the playing stream's details (resolution, codecs, bit rates,
 * audio layout), one line a player item, in a row.
 */
class StreamDataFragment :
    BindingFragment<FragmentLiveTopFramePastEpgBinding>(FragmentLiveTopFramePastEpgBinding::inflate) {

    private val viewModel: LiveTvViewModel by navPathViewModels<LiveTvViewModel, NavPath.LiveTv>()

    private val itemsAdapter = ArrayObjectAdapter(PlayerItemPresenter())

    override fun FragmentLiveTopFramePastEpgBinding.onBindingCreated() {
        horizontalGrid.adapter = ItemBridgeAdapter(itemsAdapter)
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            viewModel.playerItems.items.collectLatest { items ->
                withUi { itemsAdapter.setItems(items, null) }
            }
        }
    }
}
