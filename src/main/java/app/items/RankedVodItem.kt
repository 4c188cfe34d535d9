package app.items

/** A trending card (a film or series with its rank), under the name the card selector uses. */
typealias RankedVodItem = items.IndexedItem
