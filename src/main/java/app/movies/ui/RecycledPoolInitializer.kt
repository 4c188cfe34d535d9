/*
 * When the bridge adapter creates a view holder that is a MyListRowViewHolder, this listener gives
 * that row's inner grid the activity's shared recycled view pool. Sharing the pool lets item views
 * be reused across rows, and any other holder type is skipped.
 */
package app.movies.ui

import androidx.leanback.widget.ItemBridgeAdapter
import com.solsanor.iptv.LegacyActivity
import app.cards.MyListRowViewHolder
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesFragment

class RecycledPoolInitializer(

    val fragment: MoviesFragment,

) : ItemBridgeAdapter.AdapterListener() {

    override fun onCreate(adapterViewHolder: ItemBridgeAdapter.ViewHolder) {

        val rowHolder =
            (adapterViewHolder.viewHolder
                    as? MyListRowViewHolder)
                ?: return

        // requireActivity throws when the fragment is not attached, and the cast throws unless the
        // host is a LegacyActivity.
        rowHolder.binding.grid.setRecycledViewPool(
            (fragment
                .requireActivity() as LegacyActivity)
                .recycledViewPool
        )
    }
}
