/*
 * Holds one titled row whose grid shows the row's items through a leanback ArrayObjectAdapter,
 * which is bridged to the grid's RecyclerView adapter.
 */
package app.presenters

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.PresenterSelector
import app.databinding.SimpleRowBinding
import com.solsanor.iptv.utils.LifecycleViewHolder
import com.solsanor.iptv.utils.itemDiffCallback

class RowViewHolder(selector: PresenterSelector, binding: SimpleRowBinding) : LifecycleViewHolder<ChannelRow>(binding) {
    /**
     * One adapter lives as long as the holder, and bind replaces its contents instead of creating
     * a new adapter.
     */
    val adapter = ArrayObjectAdapter(selector)

    init {
        val objectAdapter = ItemBridgeAdapter(this.adapter)
        binding.grid.adapter = objectAdapter
    }

    override fun bind(row: ChannelRow?) {
        // The diff callback updates only the items that changed, and a null row empties the grid
        // and clears the title.
        adapter.setItems(row?.items ?: emptyList<Any>(), itemDiffCallback)
        (binding as SimpleRowBinding).title.text = row?.name
    }

}
