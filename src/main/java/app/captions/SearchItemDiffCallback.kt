package app.captions

import androidx.leanback.widget.DiffCallback as DiffUtilCallback
import app.presenters.ChannelRow

class SearchItemDiffCallback : DiffUtilCallback<ChannelRow>() {
    /**
     * Rows are the same item when their entry ids match.
     */
    override fun areItemsTheSame(oldItem: ChannelRow, newItem: ChannelRow): Boolean {
        return oldItem.entry.id == newItem.entry.id
    }
    override fun areContentsTheSame(oldItem: ChannelRow, newItem: ChannelRow): Boolean {
        // Contents count as equal only when the rows are equal, items included.
        return oldItem == newItem
    }
}

/** The row itself, as the entry whose id tells rows apart. */
private val ChannelRow.entry: ChannelRow get() = this
