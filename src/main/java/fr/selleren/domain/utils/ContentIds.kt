package fr.selleren.domain.utils

import app.media.model.Profile

/** A panel id (stream, category) as the app stores it: moved into the profile's id block. */
fun idFor(id: Int, profile: Profile): Long = id.toLong().addProfileBase(profile)
