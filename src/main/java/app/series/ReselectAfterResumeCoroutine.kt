/*
 * Restores the fragment's saved row and column after a resume, within a two-second limit. It
 * passes the saved row to i with the row adapter and list. It then looks up that row's holder and
 * passes the saved column to i with the holder's adapter and grid.
 */
package app.series

import androidx.leanback.widget.ItemBridgeAdapter
import app.cards.MyListRowViewHolder
import com.solsanor.iptv.scenes.tabs.fragments.series.SeriesFragment
import com.google.android.gms.internal.measurement.i
import kotlinx.coroutines.withTimeout
import kotlin.time.Duration.Companion.seconds

private suspend fun SeriesFragment.reselectAfterResume() {
    // Failures and timeouts are ignored
    runCatching {
        withTimeout(2.seconds) {
            // With no binding there are no views, so nothing is restored.
            val binding = binding ?: return@withTimeout
            i(selectedChannel.row.toInt(), rowAdapter, binding.rows)
            // If the row is not a list row, these casts throw, and runCatching absorbs the error.
            val holder = binding.rows.G(selectedChannel.row.toInt()) as ItemBridgeAdapter.ViewHolder
            val rowHolder = holder.viewHolder as MyListRowViewHolder
            i(selectedChannel.column.toInt(), rowHolder.adapter, rowHolder.binding.grid)
        }
    }
}
