/*
 * Shows the details screen as a vertical grid whose row presenters come from
 * VodDetailsRowPresenterSelector. Once the scope is ready, each list from the view model's
 * itemsFlow replaces the adapter contents through ActionDiffCallback. onRowSelected stores a
 * position in the view model's selectedIndex.
 */
package app.episodes

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.VerticalGridView
import app.density.densityFactory
import app.density.toPx
import app.episodes.ChildSelectedListener
import app.nav.NavPath as NavDestination
import app.nav.navPathViewModels as createScopedViewModel
import app.seasons.VodDetailsRowPresenterSelector
import com.solsanor.iptv.databinding.FragmentVodDetailsBinding
import com.solsanor.iptv.scenes.vod_details.VodDetailsViewModel
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.screenSize
import com.solsanor.iptv.utils.updateOnMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class VodDetailsFragment :
    BindingFragment<FragmentVodDetailsBinding>(FragmentVodDetailsBinding::inflate) {

    private val viewModel by createScopedViewModel<VodDetailsViewModel, NavDestination.VodDetails>()

    /**
     * Built on first use, so the view model is not read while the fragment is being constructed.
     */
    private val adapter by lazy {
        VodDetailsRowPresenterSelector(
            viewModel = viewModel,
            seasonActions = ActionHandler(this),
            episodeActions = SelectedChannel(this),
        ).let(::ArrayObjectAdapter)
    }

    override fun FragmentVodDetailsBinding.onBindingCreated() {
        verticalGrid.apply {
            // Lays out one extra screen height of rows offscreen, so neighbouring rows exist
            // before scrolling reaches them.
            setExtraLayoutSpace(context.screenSize().height)
            clipChildren = false
            clipToPadding = false
            // With the item offset and window offset both at 50%, the selected row's center lines
            // up with the window's middle, and the high edge stops scrolling at the end of the
            // list.
            windowAlignment =
                VerticalGridView.WINDOW_ALIGN_HIGH_EDGE
            itemAlignmentOffsetPercent = 50f
            windowAlignmentOffsetPercent = 50f
            setItemSpacing(requireContext().densityFactory.toPx(48))
            adapter = ItemBridgeAdapter(this@VodDetailsFragment.adapter)
            setOnChildSelectedListener(
                ChildSelectedListener(8, this@VodDetailsFragment),
            )
        }
    }

    override fun onScopeReady(scope: CoroutineScope) {
        val model = viewModel
        scope.launch(Dispatchers.Main) {
            // collectLatest cancels an unfinished update when a newer list is emitted.
            model.itemsFlow.collectLatest { items ->
                updateOnMain {
                    adapter.setItems(items, ActionDiffCallback())
                }
            }
        }
    }

    /** The details grid selected the row at [position]. */
    fun onRowSelected(position: Int) {
        viewModel.selectedIndex.value = position
    }
}
