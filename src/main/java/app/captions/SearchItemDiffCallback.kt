package app.captions

import androidx.leanback.widget.DiffCallback as DiffUtilCallback
import app.presenters.ChannelRow

class SearchItemDiffCallback : DiffUtilCallback<ChannelRow>() {
    /**
     * Returns false for every pair of rows.
     */
    override fun areItemsTheSame(oldItem: ChannelRow, newItem: ChannelRow): Boolean {
        return false
    }
    override fun areContentsTheSame(oldItem: ChannelRow, newItem: ChannelRow): Boolean {
        // Contents count as equal when the entry ids match, so other fields are not compared.
        return oldItem.entry.id == newItem.entry.id
    }
}

/** The row itself, as the entry whose id tells rows apart. */
private val ChannelRow.entry: ChannelRow get() = this
