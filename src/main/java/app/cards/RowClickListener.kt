/*
 * Turns every child-selection change in the row's grid into a new focus-trigger value.
 */
package app.cards

import androidx.recyclerview.widget.RecyclerView
import java.util.UUID

class RowClickListener internal constructor(
    private val holder: MyListRowViewHolder,
) : androidx.leanback.widget.OnChildViewHolderSelectedListener() {
    override fun onChildViewHolderSelected(
        parent: RecyclerView,
        child: RecyclerView.ViewHolder?,
        position: Int,
        subposition: Int,
    ) {
        // A fresh UUID differs from the previous value, so the state flow emits even when the same
        // position is selected again.
        holder.focusTrigger.value = UUID.randomUUID()
    }
}
