package valledor

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BaseGridView
import app.media.model.IdentifiableEpg
import com.solsanor.iptv.utils.runOnMain
import com.solsanor.iptv.utils.selectItem

/** The programme an item of the top frame's programme rows wraps. */
internal val IdentifiableEpg.epg get() = value

/** Selects [item] in [grid], which shows this adapter's items, on the main thread. */
internal suspend fun ArrayObjectAdapter.selectOnMain(grid: BaseGridView, item: Any) =
    runOnMain { selectItem(this, grid, item) }
