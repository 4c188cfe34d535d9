package app.cards

import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import java.util.UUID

/**
 * Listens to the row selection of the grid a selectable row sits in: each change gives the row a
 * new focus trigger, so it works out its alpha again (hidden above the selection, opaque when
 * selected, dimmed below).
 */
class RowSelectionListener(private val holder: MyListRowViewHolder) : OnChildViewHolderSelectedListener() {
    override fun onChildViewHolderSelected(
        parent: RecyclerView,
        child: RecyclerView.ViewHolder?,
        position: Int,
        subposition: Int,
    ) {
        holder.focusTrigger.value = UUID.randomUUID()
    }
}
