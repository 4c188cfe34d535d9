package app.items

import app.media.model.Identifiable
import app.media.model.SeriesItem

/** A card of the "recently watched" row: a film or series started and not finished. */
data class PendingVodItem(val series: SeriesItem) : Identifiable {
    override val id: Any get() = series.id
}
