package com.solsanor.iptv.scenes.tabs.fragments.main

import app.core.AppPreferences
import app.media.model.Playback
import fr.selleren.domain.entities.Episode
import fr.selleren.domain.entities.Movie
import hh.HomeScreenPreferences
import kotlinx.datetime.Instant

/** A film's playback: where and when it was last watched, null if never. */
internal val Movie.watchState: Playback? get() = playback

/** An episode's playback: where and when it was last watched, null if never. */
internal val Episode.watchState: Playback? get() = playback

/** When the playback was last saved. */
internal val Playback.watchedAt: Instant get() = date

internal fun Instant.toEpochMillis(): Long = toEpochMilliseconds()

/** The home screen's "load metadata on home" setting. */
internal val AppPreferences.autoFetchDetails: HomeScreenPreferences get() = bookmarkPrefs

internal val HomeScreenPreferences.enabled: Boolean get() = fetchMetaDataOnHomeScreen
