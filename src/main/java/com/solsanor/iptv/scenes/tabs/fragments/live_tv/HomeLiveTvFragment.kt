package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.createViewModelLazy
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import app.cards.MyListRowViewHolder
import app.cards.TabRowPresenter
import app.tabs.bridge.DecelerateInterpolatorProvider
import app.tabs.bridge.RecycledPoolBinder
import app.utils.DensityUtils
import com.solsanor.iptv.databinding.FragmentMainHomeBinding
import com.solsanor.iptv.ui.setSmoothScrollByBehavior
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.diffCallback
import com.solsanor.iptv.utils.runOnMainThread
import home.openHomeMenu
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The home's "Live TV" section: the rows of channels of [HomeLiveTvViewModel], one card row each,
 * in the same rows grid as the home section. The view model is the activity's, so the rows survive
 * switching sections.
 */
class HomeLiveTvFragment : BindingFragment<FragmentMainHomeBinding>(FragmentMainHomeBinding::inflate), View.OnKeyListener {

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

    /** As home's rows (MainFragment.onKey): Left (on its release) at the selected row's first card, or with no row, opens the menu. */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode != KeyEvent.KEYCODE_DPAD_LEFT || event.action != KeyEvent.ACTION_UP) return false
        val rows = binding?.rows
        val row = (rows?.findViewHolderForAdapterPosition(rows.selectedPosition) as? ItemBridgeAdapter.ViewHolder)?.viewHolder
        if (((row as? MyListRowViewHolder)?.binding?.grid?.selectedPosition ?: -1) > 0) return false
        openHomeMenu()
        return true
    }
}
