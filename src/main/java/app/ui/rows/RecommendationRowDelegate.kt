/*
 * Builds a horizontal recommendation row. inflateBinding sizes and pads a SimpleRowBinding in
 * code, and createHolder wraps it in a RowViewHolder whose items are all rendered by one
 * RecommendationItemDelegate. Each card is a CardImageTitleBinding filled by the shared
 * RecommendationBinder object. All sizes are given as values converted with DensityUtils.toPx
 * against the context's DensityFactory.
 */
package app.ui.rows

import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.SinglePresenterSelector as b0_2
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.CardImageTitleBinding
import app.databinding.SimpleRowBinding
import app.presenters.RowViewHolder
import app.utils.DensityFactory
import app.utils.DensityUtils
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class RecommendationRowDelegate : LifecyclePresenter() {
    /**
     * One item presenter instance is shared by every row holder this delegate creates.
     */
    val itemDelegate = RecommendationItemDelegate()

    override fun inflateBinding(layoutInflater: LayoutInflater, viewGroup: RecyclerView): ViewBinding {
        val binding: SimpleRowBinding = SimpleRowBinding.inflate(layoutInflater, viewGroup, false)
        val view = binding.getRoot()
        view.setAlpha(1.0f)
        val context = view.getContext()
        val densityFactory = DensityFactory.fromContext(context)
        // The grid gets 48 of side padding and 12 of top padding with none at the bottom, and the
        // title gets the same side padding.
        binding.grid.setPadding(
            DensityUtils.toPx(densityFactory, 48f),
            DensityUtils.toPx(densityFactory, 12f),
            DensityUtils.toPx(densityFactory, 48f),
            0
        )
        binding.title.setPadding(
            DensityUtils.toPx(densityFactory, 48f),
            0,
            DensityUtils.toPx(densityFactory, 48f),
            0
        )
        // A fresh ConstraintLayout.LayoutParams replaces the grid's inflated params, so
        // constraints from the XML are dropped and only the ones set here apply. Width -1 is
        // MATCH_PARENT and height is 180.
        val layoutParams = ConstraintLayout.LayoutParams(-1, DensityUtils.toPx(densityFactory, 180f))
        layoutParams.topMargin = DensityUtils.toPx(densityFactory, 16f)
        // Under the row's title, as the layout places it.
        layoutParams.topToBottom = binding.title.id
        binding.grid.setLayoutParams(layoutParams)
        // Rows 140 tall sit inside the 180-tall grid, which also carries 12 of top padding.
        binding.grid.setRowHeight(DensityUtils.toPx(densityFactory, 140f))
        binding.grid.setItemSpacing(DensityUtils.toPx(densityFactory, 18f))
        return binding
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
        val binding = binding as SimpleRowBinding
        return RowViewHolder(
            b0_2(itemDelegate),
            binding
        )
    }




    /**
     * Nested presenter for single cards. Every holder it makes uses the RecommendationBinder
     * object, so binding keeps no per-holder state.
     */
    class RecommendationItemDelegate : LifecyclePresenter() {
        override fun inflateBinding(layoutInflater: LayoutInflater, viewGroup: RecyclerView): ViewBinding {
            return CardImageTitleBinding.inflate(layoutInflater, viewGroup, false)
        }

        override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
            val binding = binding as CardImageTitleBinding
            return LifecycleViewHolder.BindingLifecycleViewHolder(
                binding,
                RecommendationBinder
            )
        }


    }
}
