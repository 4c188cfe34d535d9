/*
 * Reapplies the fragment's last selection in two steps. First it passes the saved row with the
 * rows adapter and the bottom list to i2_2.i. Then it does the same with the saved column, using
 * the adapter and grid of the row holder at that row. The whole attempt is limited to two seconds,
 * and any failure is swallowed.
 */
package app.movies.ui

import androidx.leanback.widget.ItemBridgeAdapter
import app.databinding.GridPanelBaseBinding
import app.cards.MyListRowViewHolder
import com.solsanor.iptv.scenes.tabs.fragments.movies.MoviesFragment
import com.google.android.gms.internal.measurement.i2_2
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.withTimeout

suspend fun reselectAfterResume(fragment: MoviesFragment) {
    try {
        withTimeout(2.toDuration(DurationUnit.SECONDS)) {
            scrollRows(fragment)
        }
    } catch (e: Throwable) {
        // a failed or timed-out restore is ignored
    }
}

suspend fun scrollRows(fragment: MoviesFragment) {

    // With no binding there are no lists to act on, so the function returns early.
    val binding =
        (fragment.binding as GridPanelBaseBinding?)
            ?: return

    i2_2.i(
        fragment.lastSelection.row,
        fragment.rowsAdapter,
        binding.bottomList,
    )

    // If the result is not an ItemBridgeAdapter.ViewHolder wrapping a MyListRowViewHolder, the
    // cast throws and reselectAfterResume absorbs the exception.
    val rowHolder =
        (binding.bottomList.G(fragment.lastSelection.row)
                as ItemBridgeAdapter.ViewHolder).viewHolder
                as MyListRowViewHolder

    i2_2.i(
        fragment.lastSelection.column,
        rowHolder.adapter,
        rowHolder.binding.grid,
    )
}
