package fr.selleren.domain.utils

import app.media.model.Profile

/** The playlist (profile) whose id block holds this film's or series' id. */
suspend fun Long.findPlaylist(): Profile = relatedProfile()

/** [findPlaylist] for callers that pass the id as the argument. */
@JvmName("findPlaylistOf")
suspend fun findPlaylist(id: Long): Profile = id.relatedProfile()

/** The panel's own stream id of a film stored under this global id. */
fun Long.toRemoteStreamId(playlist: Profile): Long = removeProfileBase(playlist)

/** The panel's own series id of a series stored under the global [id]. */
fun remoteSeriesId(id: Long, playlist: Profile): Long = id.removeProfileBase(playlist)

/** The first of [values] that is neither null nor blank. */
fun firstNotBlank(vararg values: String?): String? = values.firstOrNull { !it.isNullOrBlank() }


/** The playlist (profile) of [profiles] whose id block holds [id], as the series store names it. */
fun profileOfId(id: Long, profiles: List<Profile>): Profile? = findProfile(id, profiles)
