package items

import app.media.model.Identifiable
import app.media.model.SeriesItem

/** A film or series with its rank in a trending row ([index] 0 is shown as "1"). */
data class IndexedItem(val index: Int, val content: SeriesItem) : Identifiable {
    override val id: Any get() = content.id
}
