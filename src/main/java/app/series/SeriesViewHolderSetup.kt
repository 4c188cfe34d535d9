/*
 * When the bridge adapter creates a list-row holder, its grid gets save-children policy 1 and
 * shares the activity's recycled view pool.
 */
package app.series

import androidx.leanback.widget.ItemBridgeAdapter
import app.cards.MyListRowViewHolder
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.tabs.fragments.series.SeriesFragment

class SeriesViewHolderSetup(private val fragment: SeriesFragment) : ItemBridgeAdapter.AdapterListener() {
    override fun onCreate(bridgeHolder: ItemBridgeAdapter.ViewHolder) {
        (bridgeHolder.viewHolder as? MyListRowViewHolder)?.also { holder ->
            holder.binding.grid.setSaveChildrenPolicy(1)
            // Sharing one pool lets card views be reused across rows. The cast requires the host
            // activity to be a LegacyActivity.
            holder.binding.grid.setRecycledViewPool((fragment.requireActivity() as LegacyActivity).recycledViewPool)
        }
    }
}
