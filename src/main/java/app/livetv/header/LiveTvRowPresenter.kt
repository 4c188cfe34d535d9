/*
 * Presents live TV rows. It inflates the row layout, sets its insets and focus alignment, and
 * builds a HeaderViewHolder2 whose grid shows ChannelItem cards through ChannelPresenterFactory.
 * Each holder gets its own presenter selector.
 */
package app.livetv.header

import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import app.databinding.LinearRowBinding
import app.extensions.densityOf
import app.livetv.nav.ChannelPresenterFactory
import app.utils.DensityUtils

class LiveTvRowPresenter : LifecyclePresenter() {
	override fun inflateBinding(
		layoutInflater: LayoutInflater,
		parent: RecyclerView
	): LinearRowBinding {
		return LinearRowBinding.inflate(layoutInflater, parent, false).apply {
			val density = densityOf(root.context)
			// Without an item animator, changes to the cards appear at once.
			grid.itemAnimator = null
			val offset = 80f
			// The same 80 dp goes on both sides of the grid and on the title's start margin, so
			// the title and the first card share one inset.
			grid.setPadding(DensityUtils.dpToPx(density, offset), 0, DensityUtils.dpToPx(density, offset), 0)
			val params = rowTitle.layoutParams as LinearLayout.LayoutParams
			params.marginStart = DensityUtils.dpToPx(density, offset)
			// The params are assigned back so the view picks up the changed margin.
			rowTitle.layoutParams = params
			// Align focused items to the bottom edge of the row
			val facet = ItemAlignmentFacet()
			val alignment = ItemAlignmentFacet.ItemAlignmentDef()
			alignment.itemAlignmentOffsetPercent = 100f
			// The alignment point is at 100% of the item's height plus 96 pixels; this number is
			// not converted from dp.
			alignment.itemAlignmentOffset = 96
			facet.alignmentDefs = arrayOf(alignment)
			// The facet is set on the presenter, not on the view, so every row it presents shares
			// it; each inflation sets it again.
			setFacet(ItemAlignmentFacet::class.java, facet)
		}
	}

	override fun createHolder(binding: ViewBinding): LifecycleViewHolder<Any?> {
		val presenterSelector = ClassPresenterSelector().apply {
			addClassPresenter(ChannelItem::class.java, ChannelPresenterFactory())
		}
		return HeaderViewHolder2(binding as LinearRowBinding, presenterSelector)
	}
}
