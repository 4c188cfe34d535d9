package models

/** The item (category or group) whose channel ordering the channel repository stores. */
typealias ChannelCategory = app.media.model.Item
