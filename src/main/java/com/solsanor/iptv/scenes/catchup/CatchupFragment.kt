/*
 * Shows a channel's catch-up schedule as two panels: a list of days and a grid of programme rows,
 * with a mode flow deciding which panel is active. The restartable jobs copy the view model's
 * days, rows and selected day into the adapters and title, and a separate job animates the days
 * panel away or back whenever the mode changes. D-pad left and right in onKey are the only writers
 * of the mode, and choosing a programme stores it in the back-stack state before navigating to its
 * preview.
 */
package com.solsanor.iptv.scenes.catchup

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import browse.CatchupMode
import com.solsanor.iptv.databinding.FragmentEpgListBinding
import app.databinding.SimpleRowBinding
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.isSelect
import com.solsanor.iptv.utils.measureSize
import com.solsanor.iptv.utils.withMain
import app.media.model.Epg as EpgProgram
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.solsanor.iptv.scenes.catchup.DaySelectionListener as CompositeListener
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate
import app.tv.epg.EpgEmptyStateAdapter
import app.tv.epg.EpgEmptyStateItem
import app.tv.epg.EpgFooterPresenter
import app.tv.epg.SharedInstanceHolder

class CatchupFragment :
    BindingFragment<FragmentEpgListBinding>(FragmentEpgListBinding::inflate),
    View.OnKeyListener {

    val viewModel by viewModels<CatchupViewModel>()
    /**
     * Starts in Categories. Profiles is not a valid mode here, and both the animation job and
     * onKey raise an error on it.
     */
    private val modeFlow = MutableStateFlow(CatchupMode.Categories)

    val categoriesAdapter = ArrayObjectAdapter(CategoryPresenter())
    val epgAdapter = ArrayObjectAdapter(
        ClassPresenterSelector().apply {
            // Each CatchupItem row gets an EpgPresenter whose callback receives the chosen
            // programme.
            addClassPresenter(CatchupItem::class.java, EpgPresenter { item: EpgProgram ->
                val navController = findNavController()
                // The next destination reads the chosen programme from the saved state.
                navController.currentBackStackEntry!!.savedStateHandle["epg"] = item
                // The preview path gets the same channel id this fragment was opened with.
                navController.navigate(NavPath.EpgPreview(getChannelArgs().channelId), EmptyNavOptionsBlock)
            })
            addClassPresenter(EpgEmptyStateItem::class.java, EpgEmptyStateAdapter())
            addClassPresenter(SharedInstanceHolder::class.java, EpgFooterPresenter())
        }
    )

    override fun FragmentEpgListBinding.onBindingCreated() {
        title.isVisible = true
        categoriesView.requestFocus()
        // The adapters are fragment fields, so when the view is rebuilt the bridge adapter is
        // reused or repointed and the loaded items are kept.
        if (categoriesView.adapter == null) {
            categoriesView.adapter = ItemBridgeAdapter(categoriesAdapter)
        } else {
            (categoriesView.adapter as ItemBridgeAdapter).setAdapter(categoriesAdapter)
        }
        if (gridView.adapter == null) {
            gridView.adapter = ItemBridgeAdapter(epgAdapter)
        } else {
            (gridView.adapter as ItemBridgeAdapter).setAdapter(epgAdapter)
        }
        // The grid only takes focus from the days list when rows are already loaded, such as after
        // the view is rebuilt.
        if (epgAdapter.size() > 0) {
            gridView.requestFocus()
        }
        categoriesView.setOnChildSelectedListener(CompositeListener(1, this@CatchupFragment))
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        val model = viewModel
        val dispatcher = Dispatchers.IO

        scope.launch(dispatcher) {
            // Measured once, and its width sets the slide distance used for Cards.
            val viewSize = requireView().measureSize()
            val valueAnimator = ValueAnimator()
            binding?.run {
                valueAnimator.addUpdateListener { animator ->
                    categoriesView.alpha = animator.getAnimatedValue("categoriesAlpha") as Float
                    background.alpha = animator.getAnimatedValue("blurAlpha") as Float
                    categoriesView.translationX = animator.getAnimatedValue("categoriesX") as Float
                }
                valueAnimator.duration = 200
            }
            // Slide the categories panel and swap focus whenever the mode changes.
            modeFlow.collectLatest { mode ->
                withMain {
                    val binding = binding ?: return@withMain
                    with(binding) {
                        val categoriesView = categoriesView
                        var alphaTarget = 1f
                        var xTarget = 0f

                        when (mode) {
                            CatchupMode.Cards -> {
                                // For a 1920 px wide view, the days panel slides to -960 and fades
                                // to 0.
                                xTarget = -(viewSize.width * 0.5f)
                                alphaTarget = 0f
                                gridView.requestFocus()
                            }
                            CatchupMode.Categories -> {
                                categoriesView.requestFocus()
                            }
                            CatchupMode.Profiles -> error("")
                        }
                        // The background fades out in Cards and back in for Categories, and the
                        // arrow shows only in Cards.
                        val blurTarget = if (mode == CatchupMode.Cards) 0f else 1f
                        arrow.isInvisible = mode != CatchupMode.Cards
                        // Cancelling and restarting from the views' current alpha and translation
                        // lets a mode change during an animation continue smoothly instead of
                        // jumping.
                        valueAnimator.cancel()
                        valueAnimator.setValues(
                            PropertyValuesHolder.ofFloat("categoriesAlpha", categoriesView.alpha, alphaTarget),
                            PropertyValuesHolder.ofFloat("blurAlpha", background.alpha, blurTarget),
                            PropertyValuesHolder.ofFloat("categoriesX", categoriesView.translationX, xTarget)
                        )
                        valueAnimator.start()
                    }
                }
            }
        }

        scope.launch(dispatcher) {
            val formatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
            // The title follows the selected day, shown as a short localized date-time.
            model.selectedDay.collectLatest(EpgTimeCollector(model, this@CatchupFragment, formatter))
        }
        scope.launch(dispatcher) {
            // Adapter items are replaced only on the main thread, and a null diff callback
            // replaces every item.
            model.days.collectLatest { categories ->
                withMain { categoriesAdapter.setItems(categories, null) }
            }
        }
        scope.launch(dispatcher) {
            model.data.collectLatest { rows ->
                withMain { epgAdapter.setItems(rows, null) }
            }
        }
    }

    /**
     * Bundle.getLong gives 0 when "channelId" is missing.
     */
    fun getChannelArgs() = requireArguments().let {
        NavPath.CatchupPath(it.getLong("channelId"))
    }

    /**
     * Returning true consumes the key. In Categories, left is swallowed, and right is swallowed
     * and switches to Cards when event.isSelect holds. In Cards, right falls through unhandled.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
        var handled = false
        val currentMode: CatchupMode = modeFlow.value
        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> when (currentMode) {
                CatchupMode.Categories -> handled = true
                CatchupMode.Cards -> {
                    val binding = binding
                    // With no view left there is no row to inspect, so the fragment just returns
                    // to Categories.
                    if (binding == null) {
                        modeFlow.value = CatchupMode.Categories
                        return true
                    }
                    val possibleEpgPosition = binding.gridView.selectedPosition
                    val epgList = (binding.gridView.findViewHolderForAdapterPosition(possibleEpgPosition)
                        as? ItemBridgeAdapter.ViewHolder)?.viewHolder as? EpgPresenter.EpgViewHolder
                    // A null row or binding is not in range, so the mode changes. If the selected
                    // row's inner grid is at position 3, false is returned and that grid scrolls
                    // left. At position 0, left leaves the grid.
                    if ((epgList?.binding as SimpleRowBinding?)?.grid?.selectedPosition in 1..Int.MAX_VALUE) {
                        return false
                    }
                    if (event.isSelect) {
                        modeFlow.value = CatchupMode.Categories
                    }
                    return true
                }
                CatchupMode.Profiles -> error("Invalid mode : $currentMode")
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> when (currentMode) {
                CatchupMode.Categories -> {
                    if (event.isSelect) {
                        modeFlow.value = CatchupMode.Cards
                    }
                    handled = true
                }
                CatchupMode.Cards -> Unit
                CatchupMode.Profiles -> error("Invalid mode : $currentMode")
            }
        }
        return handled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched in lifecycleScope during onCreate, so it is tied to the fragment rather than to
        // the scope given to launchRestartableJobs.
        lifecycleScope.launch(Dispatchers.IO, block = CatchupFragmentOnCreateClosure(viewModel, this))
    }
}
