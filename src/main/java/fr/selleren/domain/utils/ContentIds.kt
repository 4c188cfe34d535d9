package fr.selleren.domain.utils

import app.media.model.Profile

/** A panel id (stream, category) as the app stores it: moved into the profile's id block. */
fun idFor(id: Int, profile: Profile): Long = id.toLong().addProfileBase(profile)

/** A stored (global) id as the cloud sync sends it: the panel's own id, without the profile's block. */
fun Long.toContentId(profile: Profile): Long = removeProfileBase(profile)

/** [toContentId] under the name the playback readers use. */
fun Long.contentIdFor(profile: Profile): Long = removeProfileBase(profile)

/** A panel id received from the cloud sync, moved back into the profile's id block. */
fun Long.resolveId(profile: Profile): Long = addProfileBase(profile)

/** [resolveId] under the name the sync writers use. */
fun Long.toLocalId(profile: Profile): Long = addProfileBase(profile)
