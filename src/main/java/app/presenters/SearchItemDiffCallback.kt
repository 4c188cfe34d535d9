package app.presenters

import androidx.leanback.widget.DiffCallback as DiffUtilCallback

class SearchItemDiffCallback : DiffUtilCallback<Any>() {
    override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean {
        // These casts throw ClassCastException for any item that is not a ChannelRow.
        oldItem as ChannelRow
        newItem as ChannelRow
        return false
    }

    /**
     * Only the item ids are compared, so other field changes on the same id count as unchanged.
     */
    override fun areContentsTheSame(
        oldItem: Any,
        newItem: Any
    ): Boolean = (oldItem as ChannelRow).item.id == (newItem as ChannelRow).item.id
}

/** The row itself, as the item whose id tells rows apart. */
private val ChannelRow.item: ChannelRow get() = this
