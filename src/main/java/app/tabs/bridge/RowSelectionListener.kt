package app.tabs.bridge

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import com.solsanor.iptv.scenes.tabs.fragments.live_tv.HomeLiveTvFragment
import app.databinding.SimpleRowBinding
import app.cards.MyListRowViewHolder

/**
 * Moves the fragment's child selection listener from the previously selected row's grid
 * to the newly selected row's grid and reports that grid's current selection to it.
 */
class RowSelectionListener(
    val fragment: HomeLiveTvFragment
): OnChildViewHolderSelectedListener() {

    override fun a(
        parent: BaseGridView,
        child: RecyclerView.ViewHolder?,
        position: Int
    ) {
        val row = (child as? ItemBridgeAdapter.ViewHolder)?.viewHolder as? MyListRowViewHolder
        // Detach from the old row's grid first, or both grids would feed the same listener.
        fragment.rowHolder?.let { (it.binding as SimpleRowBinding?)?.grid?.setOnChildViewHolderSelectedListener(null) }
        fragment.rowHolder = row
        val rowGrid = (row?.binding as SimpleRowBinding?)?.grid
        // -1 when no row is selected, so the listener still gets a call and can clear its state.
        val pos = rowGrid?.selectedPosition ?: -1
        val holder = rowGrid?.G(pos)
        if (rowGrid != null) {
            rowGrid.setOnChildViewHolderSelectedListener(fragment.childSelectedListener)
            // Push the current selection right away, since attaching a listener does not fire for
            // an item already selected.
            fragment.childSelectedListener.a(rowGrid, holder as? ItemBridgeAdapter.ViewHolder, pos)
        }
    }
}
