package app.livetv.header

/** The channel the live TV screen plays, as its start-up reads it. */
typealias SelectedChannel = ChannelItem
