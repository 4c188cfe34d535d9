package app.media.model

/** A set of channels the user picks from (a live category of a playlist): the catch-up screen's side panel lists them. */
typealias ChannelSet = Item
