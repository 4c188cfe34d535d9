package com.solsanor.iptv.scenes.live_tv.top_frame.actions

import app.livetv.header.ChannelItem

/** The header an other source is listed under: the name of the playlist (server) it comes from. */
internal val ChannelItem.groupName: String? get() = serverName
