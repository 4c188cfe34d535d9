package com.solsanor.iptv.utils

import app.core.AppPreferences
import app.media.model.Profile
import di.inject

/** The colours a profile card may be given (opaque ARGB), one picked at random per profile. */
private val PROFILE_COLORS = arrayListOf(
    0xFFE53935.toInt(), 0xFF8E24AA.toInt(), 0xFF3949AB.toInt(), 0xFF039BE5.toInt(),
    0xFF00897B.toInt(), 0xFF7CB342.toInt(), 0xFFFDD835.toInt(), 0xFFFB8C00.toInt(),
)

/** The profile's card colour: stored per profile in the preferences, picked on first use. */
fun profileColor(profile: Profile): Long {
    val preferences: AppPreferences by inject()
    return preferences.profileColor(profile, PROFILE_COLORS)
}
