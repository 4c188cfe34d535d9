package app.items

import app.media.model.SeriesItem
import guide.schedule.Identifiable

/** A card of the "recently watched" row: a film or series started and not finished. */
data class PendingVodItem(val series: SeriesItem) : Identifiable {
    override val id: String get() = series.id.toString()
    override val name: String get() = series.name
    override val alias: String? get() = null
}
