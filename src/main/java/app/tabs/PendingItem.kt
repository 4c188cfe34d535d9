package app.tabs

/** The continue-watching card item, under the name the card binder uses. */
typealias PendingItem = app.items.PendingVodItem
