/*
 * Presents one titled, horizontally scrolling row: inflateBinding pads and sizes the row's grid
 * and title, and createHolder hands the binding to a RowViewHolder. That holder fills the grid
 * through an adapter whose item presenters come from the selector built here.
 */
package app.presenters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SimpleRowBinding
import app.utils.DensityFactory
import app.utils.DensityUtils
import com.solsanor.iptv.utils.Binding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class ChannelGridPresenter(fragment: Fragment) : LifecyclePresenter() {
    /**
     * One selector is built per presenter and shared by every row holder it creates.
     */
    val rowFactory = SearchItemPresenterSelector(fragment)

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): Binding {
        val binding = SimpleRowBinding.inflate(inflater, parent, false)
        binding.root.apply {
            alpha = 1f
            val density = DensityFactory.create(context)
            binding.grid.apply {
                // The 80 dp left padding matches the title's left padding below, so the first card
                // lines up under the row title; the grid keeps 120 dp on the right and none at the
                // bottom.
                setPadding(
                    DensityUtils.roundToPx(density, 80f),
                    DensityUtils.roundToPx(density, 12f),
                    DensityUtils.roundToPx(density, 120f),
                    0
                )
                layoutParams =
                    ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.MATCH_PARENT,
                        ConstraintLayout.LayoutParams.WRAP_CONTENT
                    ).apply { topToBottom = binding.title.id } // under the row's title, as the layout places it
                // The row's height wraps its cards, so the row grows to whatever height the item
                // presenters give their cards.
                setRowHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                setItemSpacing(DensityUtils.roundToPx(density, 8f))
            }

            binding.title.setPadding(
                DensityUtils.roundToPx(density, 80f),
                0,
                DensityUtils.roundToPx(density, 48f),
                0
            )
        }

        return binding
    }

    /**
     * The cast relies on inflateBinding always returning a SimpleRowBinding.
     */
    override fun createHolder(binding: Binding): LifecycleViewHolder<*> = RowViewHolder(
        rowFactory,
        binding as SimpleRowBinding
    )
}
