package app.presenters

import androidx.leanback.widget.DiffCallback as DiffUtilCallback

class SearchItemDiffCallback : DiffUtilCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // These casts throw ClassCastException for any item that is not a ChannelRow.
        oldItem as ChannelRow
        newItem as ChannelRow
        return oldItem.item.id == newItem.item.id
    }

    /**
     * Rows count as unchanged only when equal, items included, so new results are rebound.
     */
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean = oldItem == newItem
}

/** The row itself, as the item whose id tells rows apart. */
private val ChannelRow.item: ChannelRow get() = this
