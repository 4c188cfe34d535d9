/*
 * Shows one title section of the details page: the section's name above a horizontal grid of
 * cards, all drawn by a single RecommendationPresenter. Each view holder keeps its own
 * ArrayObjectAdapter. Binding fills that adapter with the section's items, and unbinding empties
 * it, so a recycled row never shows the previous section's cards.
 */
package app.vod.presenters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import app.databinding.SimpleRowBinding
import app.extensions.densityOf
import app.extensions.toPixel
import com.solsanor.iptv.scenes.vod_details.VodDetailsItem
import com.studio.jplayflix.R

/**
 * Row presenter of the details page's title sections (similar titles, recommendations): the
 * section's name above a horizontal grid of recommendation cards.
 */
class ItemsPresenter : Presenter() {
    /**
     * One card presenter is shared by every row's adapter, so it must hold no per-row state.
     */
    private val cardPresenter = RecommendationPresenter()

    private class RowViewHolder(val binding: SimpleRowBinding, val items: ArrayObjectAdapter) :
        ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = SimpleRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val items = ArrayObjectAdapter(cardPresenter)
        val density = densityOf(parent.context)
        // Padding and item spacing are raw pixels; only the grid's height and top margin go
        // through the context's density.
        binding.title.setPadding(96, 0, 96, 0)
        binding.grid.apply {
            setPadding(96, 24, 96, 0)
            // The grid gets new layout params, so any constraints from the layout are lost; the
            // title constraint below must be set again here.
            layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                density.toPixel(180)
            ).apply {
                topMargin = density.toPixel(12)
                // Under the row's title, as the layout places it.
                topToBottom = binding.title.id
            }
            setItemSpacing(48)
            adapter = ItemBridgeAdapter(items)
        }
        return RowViewHolder(binding, items)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Both casts throw if the row receives a holder or item of another type.
        val holder = viewHolder as RowViewHolder
        val section = item as VodDetailsItem.ItemsSection
        // A null diff callback replaces the whole list at once rather than diffing it.
        holder.items.setItems(section.items, null)
        // The when covers every section subtype, so a new kind of section needs its own title
        // string here.
        holder.binding.title.setText(
            when (section) {
                is VodDetailsItem.ItemsSection.Similar -> R.string.similar_content
                is VodDetailsItem.ItemsSection.Recommendations -> R.string.recommendations
            }
        )
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        (viewHolder as RowViewHolder).items.clear()
    }
}
