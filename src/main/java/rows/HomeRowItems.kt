package rows

/** The card items of the home rows, under the names the row builders use. */
typealias SeriesEntry = app.items.PendingVodItem
typealias RankedItem = items.IndexedItem
