package app.home.profiles

import androidx.leanback.widget.ItemBridgeAdapter
import app.cards.MyListRowViewHolder
import app.databinding.SimpleRowBinding
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.scenes.tabs.fragments.main.MainFragment

/**
 * Ecouteur qui donne à la grille de chaque ligne la pool de vues recyclées
 *
 * shared by the activity
 */
class RecycledPoolBinder(val fragment: MainFragment) : ItemBridgeAdapter.AdapterListener() {
    override fun onCreate(holder: ItemBridgeAdapter.ViewHolder) {
        // Rows of other holder types keep their own pool.
        val rowHolder = holder.viewHolder as? MyListRowViewHolder ?: return
        ((rowHolder.binding) as SimpleRowBinding).grid.setRecycledViewPool((fragment.requireActivity() as LegacyActivity).recycledViewPool)
    }
}
