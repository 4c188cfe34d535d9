package app.media.model

/** What a channel list is ordered within: a category or a channel group. */
typealias ChannelOwner = Item
