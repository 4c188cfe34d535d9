/*
 * On each child selection, the listener clears the fragment's selected row holder, waits 100 ms,
 * and then sets the chosen child's list-row holder. A new selection cancels the pending job first,
 * so rapid moves only apply the last one.
 */
package app.series

import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.b_2
import androidx.leanback.widget.r_2
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.cards.MyListRowViewHolder
import com.solsanor.iptv.scenes.tabs.fragments.series.SeriesFragment
import com.solsanor.iptv.utils.runSuspend
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SeriesSelectionListener(private val fragment: SeriesFragment) :
    r_2() {
    override fun a(parent: b_2, child: RecyclerView.ViewHolder?, position: Int) {
        fragment.also { frag ->
            frag.job?.cancel()
            // The job runs in the view lifecycle scope, so it stops when the fragment's view is
            // destroyed.
            frag.job = frag.viewLifecycleOwner.lifecycleScope.launch {
                frag.setSelectedRowViewHolder(null)
                runSuspend {
                    delay(100L)
                }
                // A child that is not a list row yields null, which leaves the selection cleared.
                frag.setSelectedRowViewHolder((child as? ItemBridgeAdapter.ViewHolder)?.viewHolder as? MyListRowViewHolder)
            }
        }
    }
}
