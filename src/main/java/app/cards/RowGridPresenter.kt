/*
 * Presenter for a row whose grid is sized by its Size, padded by centerContent and aligned by
 * fullHeight. It registers an item alignment facet on itself and hands every view holder the same
 * card selector. Presenters with equal settings compare equal.
 */
package app.cards

import app.utils.DensityFactory
import app.utils.DensityUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ItemAlignmentFacet as k_2
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleRowBinding
import app.rows.ChannelItem as RowViewModel
import com.solsanor.iptv.ui.InspectableVerticalGridView
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.screenSize

class RowGridPresenter(
    val centerContent: Boolean,
    val fullHeight: Boolean,
    val size: RowViewModel.Size,
) : LifecyclePresenter() {
    /**
     * Fixed at 1, so the row heights below stay at 160 and 220 dp.
     */
    val spanCount = 1
    /**
     * One selector per presenter, shared by every row holder it creates.
     */
    val viewPool = ContentCardSelector()

    /**
     * equals and hashCode both ignore viewPool, so equal presenters hash the same.
     */
    override fun equals(other: Any?) = (other as? RowGridPresenter)?.let {
        spanCount == it.spanCount &&
            fullHeight == it.fullHeight &&
            centerContent == it.centerContent &&
            size == it.size
    } ?: false

    override fun hashCode(): Int {
        var result = spanCount
        result = 31 * result + fullHeight.hashCode()
        result = 31 * result + size.hashCode()
        result = 31 * result + centerContent.hashCode()
        return result
    }

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): SimpleRowBinding {
        val binding = SimpleRowBinding.inflate(inflater, parent, false)
        val view = binding.root
        val density = DensityFactory.create(view.context)
        binding.grid.apply {
            // The grid's size does not depend on adapter contents, so item changes can skip
            // relayout of the grid.
            setHasFixedSize(true)
            // With no item animator, updates apply without animation.
            itemAnimator = null
            setItemSpacing(DensityUtils.dp(density, 8))
            when (size) {
                // A Small row is 160 dp tall per span; a Medium row is 220 dp. Plain group
                // params: Leanback 1.0.0's grid converts them, while RecyclerView's own would
                // pass its check and fail its cast.
                RowViewModel.Size.Small -> view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp(density, 160) * spanCount,
                )
                RowViewModel.Size.Medium -> view.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DensityUtils.dp(density, 220) * spanCount,
                )
                // A row of Unknown size fails when its view is inflated.
                RowViewModel.Size.Unknown -> throw NotImplementedError()
            }
            val screen = view.context.screenSize()
            // Start and end padding are 104 dp for centred content and 80 dp otherwise, and the
            // title margin below repeats the same value.
            setPadding(
                DensityUtils.dpToPx(density, if (centerContent) 104f else 80f),
                0,
                DensityUtils.dpToPx(density, if (centerContent) 104f else 80f),
                0,
            )
            binding.rowTitle.apply {
                layoutParams = (layoutParams as ConstraintLayout.LayoutParams).apply {
                    marginStart = DensityUtils.dpToPx(density, if (centerContent) 104f else 80f)
                }
            }
            // Registered on the presenter, keyed by the facet class, so every inflation replaces
            // the previous facet.
            val facet = k_2().apply {
                alignmentDefs = arrayOf(
                    k_2.ItemAlignmentDef().apply {
                        if (!fullHeight) {
                            // The anchor sits 112 dp above the screen bottom, measured from the
                            // item's top without padding adjustment; with 112 dp as 224 px, a 1080
                            // px screen gives 856.
                            itemAlignmentOffset = screen.height - DensityUtils.dp(density, 112)
                            itemAlignmentOffsetPercent = 0f
                            isItemAlignmentOffsetWithPadding = false
                        } else {
                            // The anchor is at mid-screen minus the RecyclerView's vertical
                            // padding, so 1080 px with 40 and 20 px padding gives 480.
                            itemAlignmentOffset = screen.height / 2 - parent.paddingTop - parent.paddingBottom
                            itemAlignmentOffsetPercent = 0f
                            isItemAlignmentOffsetWithPadding = false
                        }
                    },
                )
            }
            this@RowGridPresenter.setFacet(k_2::class.java, facet)
        }
        return binding
    }

    /**
     * Parent must be an InspectableVerticalGridView, and only full-height rows are selectable.
     */
    override fun createViewHolder(parent: ViewGroup, binding: androidx.viewbinding.ViewBinding) = MyListRowViewHolder(
        parentRow = parent as InspectableVerticalGridView,
        binding = binding as SimpleRowBinding,
        cardsPresenter = viewPool,
        isRowSelectable = fullHeight,
    )
}
