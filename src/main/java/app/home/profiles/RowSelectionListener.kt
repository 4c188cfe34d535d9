package app.home.profiles

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.OnChildViewHolderSelectedListener
import androidx.recyclerview.widget.RecyclerView
import app.cards.MyListRowViewHolder
import app.databinding.SimpleRowBinding
import com.solsanor.iptv.scenes.tabs.fragments.main.MainFragment

/**
 * Ecouteur de changement de ligne sélectionnée
 *
 * when the selected row changes, the fragment's child selection listener is moved
 * from the grid of the previous row to the grid of the new row,
 *
 * then it is told which child is currently selected in the new row
 */
class RowSelectionListener(val fragment: MainFragment) : OnChildViewHolderSelectedListener() {
    override fun onChildViewHolderSelected(
        parent: RecyclerView, child: RecyclerView.ViewHolder?, position: Int, subposition: Int
    ) {
        // Null when the selected child is not a row built by MyListRowViewHolder; the old grid is
        // still detached below.
        val rowHolder: MyListRowViewHolder? = (child as? ItemBridgeAdapter.ViewHolder)?.viewHolder as? MyListRowViewHolder

        // Detaches the listener from the previous row first, so only one row's grid ever reports
        // child selection to the fragment.
        fragment.selectedRowHolder?.let { holder ->
            (holder.binding as SimpleRowBinding?)?.grid?.setOnChildViewHolderSelectedListener(null)
        }

        fragment.selectedRowHolder = rowHolder
        val grid = (rowHolder?.binding as SimpleRowBinding?)?.grid
        // -1 when there is no new row or grid, so the listener is then never attached or called.
        val selectedPosition = grid?.selectedPosition ?: -1
        val selectedChild: RecyclerView.ViewHolder? = (rowHolder?.binding as SimpleRowBinding?)?.grid?.findViewHolderForAdapterPosition(selectedPosition)
        grid?.let {
            val listener = fragment.childSelectedListener
            it.setOnChildViewHolderSelectedListener(listener)
            // Called right away because attaching the listener does not report the child already
            // selected in the new row.
            listener.onChildViewHolderSelected(it, selectedChild as? ItemBridgeAdapter.ViewHolder, selectedPosition, 0)
        }
    }
}
