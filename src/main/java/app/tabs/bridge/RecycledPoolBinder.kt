/*
 * Points each newly created row grid at the hosting LegacyActivity's recycledViewPool. Only
 * holders that are a MyListRowViewHolder are changed; requireActivity throws if the fragment is
 * detached.
 */
package app.tabs.bridge

import androidx.leanback.widget.ItemBridgeAdapter
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.tabs.fragments.live_tv.HomeLiveTvFragment
import app.databinding.SimpleRowBinding
import app.cards.MyListRowViewHolder

class RecycledPoolBinder(val fragment: HomeLiveTvFragment): ItemBridgeAdapter.AdapterListener() {
    override fun onCreate(row: ItemBridgeAdapter.ViewHolder) {
        (row.viewHolder as? MyListRowViewHolder)?.let {
            (it.binding as SimpleRowBinding).grid.setRecycledViewPool((fragment.requireActivity() as LegacyActivity).recycledViewPool)
        }
    }
}
