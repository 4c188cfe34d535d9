/*
 * The a override unwraps the child to a MyListRowViewHolder and passes it to the fragment's
 * onRowSelected.
 */
package app.movies.ui

import androidx.leanback.widget.BaseGridView
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.r_2
import androidx.recyclerview.widget.RecyclerView
import app.cards.MyListRowViewHolder
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesFragment

class RowSelectionListener(

    val fragment: MoviesFragment,

) : r_2() {

    override fun a(
        parent: BaseGridView,
        child: RecyclerView.ViewHolder?,
        position: Int,
    ) {

        // Safe casts turn a null child or any other holder type into null instead of throwing.
        val rowHolder =
            ((child as? ItemBridgeAdapter.ViewHolder)?.viewHolder
                    as? MyListRowViewHolder)

        fragment.onRowSelected(rowHolder)
    }
}
