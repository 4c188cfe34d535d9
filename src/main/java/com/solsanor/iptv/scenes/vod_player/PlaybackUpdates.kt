package com.solsanor.iptv.scenes.vod_player

import app.core.AppPreferences
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.datetime.Instant

private val playbackUpdateEvents = MutableSharedFlow<Instant>(extraBufferCapacity = 1)

/**
 * The moments progress was saved, for the screens that show progress to refresh; one per app,
 * as the preferences are.
 */
val AppPreferences.playbackUpdates: MutableSharedFlow<Instant> get() = playbackUpdateEvents
