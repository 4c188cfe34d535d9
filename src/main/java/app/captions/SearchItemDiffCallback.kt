package app.captions

import adapter.DiffUtilCallback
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
