package app.items

import app.media.model.SeriesItem
import guide.schedule.Identifiable

/** A card of a trending row: a film or series with its place in the ranking (0 for the first). */
data class RankedVodItem(val rank: Int, val item: SeriesItem) : Identifiable {
    override val id: String get() = item.id.toString()
    override val name: String get() = item.name
    override val alias: String? get() = null
}
