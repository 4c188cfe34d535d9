package com.solsanor.iptv.scenes.create_profile

import app.di.TimeConstants
import kotlin.time.Duration

/** How often a new playlist is refreshed in the background. */
val TimeConstants.defaultProfilePeriod: Duration get() = TimeConstants.day

/** A new playlist's guide time offset: none. */
val TimeConstants.defaultEpgPeriod: Duration get() = TimeConstants.zeroDuration
