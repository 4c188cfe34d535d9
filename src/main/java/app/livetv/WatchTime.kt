package app.livetv

import app.core.AppPreferences
import app.core.PreferenceKey
import app.di.TimeConstants
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * Live TV watched today (AppPreferences.liveTvTimer, which starts the count again each day); setting
 * it stores the new total.
 */
var AppPreferences.liveTvWatchTime: Duration
    get() = liveTvTimer()
    set(value) {
        preferences.store.set(Long::class.javaObjectType, PreferenceKey.LIVE_TV_TIMER_ELAPSED, value.inWholeMilliseconds)
    }

/** Live TV a free account may watch a day; past it the player stops until the next day. */
val TimeConstants.WATCH_TIME_LIMIT: Duration get() = 30.minutes
