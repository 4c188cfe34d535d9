package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import androidx.fragment.app.createViewModelLazy
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import app.cards.TabRowPresenter
import app.tabs.bridge.DecelerateInterpolatorProvider
import app.tabs.bridge.RecycledPoolBinder
import app.utils.DensityUtils
import com.solsanor.iptv.databinding.FragmentMainHomeBinding
import com.solsanor.iptv.ui.setSmoothScrollByBehavior
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.diffCallback
import com.solsanor.iptv.utils.runOnMainThread
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The home's "Live TV" section: the rows of channels of [HomeLiveTvViewModel], one card row each,
 * in the same rows grid as the home section. The view model is the activity's, so the rows survive
 * switching sections.
 */
class HomeLiveTvFragment : BindingFragment<FragmentMainHomeBinding>(FragmentMainHomeBinding::inflate) {

    val viewModel: Lazy<HomeLiveTvViewModel> = createViewModelLazy(
        HomeLiveTvViewModel::class,
        ViewModelStoreProvider(this),
        ActivityStoreProvider(this),
        ViewModelFactoryProvider(this),
    )

    val rowAdapter = ArrayObjectAdapter(TabRowPresenter(false))

    /** Where the section's banner stands: its texts moved by [translationX], its content [visible]. */
    data class LiveTvUiState(val translationX: Float, val visible: Boolean)

    override fun FragmentMainHomeBinding.onBindingCreated() {
        val bridgeAdapter = ItemBridgeAdapter(rowAdapter)
        // Every row's cards come from the activity's shared view pool.
        bridgeAdapter.setAdapterListener(RecycledPoolBinder(this@HomeLiveTvFragment))
        rows.adapter = bridgeAdapter
        rows.setSaveChildrenPolicy(BaseGridView.SAVE_ON_SCREEN_CHILD)
        rows.setItemSpacing(DensityUtils.dpToPx(root.context, 16))
        rows.clipChildren = false
        rows.clipToPadding = false
        rows.setSmoothScrollByBehavior(DecelerateInterpolatorProvider())
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        val model = viewModel.value
        scope.launch(Dispatchers.Default) {
            model.rows.collectLatest { rows ->
                runOnMainThread {
                    rowAdapter.setItems(rows, diffCallback)
                }
            }
        }
    }
}
