package com.solsanor.iptv.scenes.tabs.fragments.movies

import kotlinx.datetime.Instant

/** 1970-01-01T00:00:00Z, the date the film comparators give an item that has none. */
internal val Instant.Companion.EPOCH: Instant get() = Instant.fromEpochMilliseconds(0)
