package com.solsanor.iptv.utils

import app.media.model.Profile
import kotlin.math.absoluteValue

// The card colours of the playlists (ARGB), one per playlist in turn.
private val profileColors = longArrayOf(0xFF1E88E5, 0xFF43A047, 0xFFE53935, 0xFFFB8C00, 0xFF8E24AA, 0xFF00ACC1)

/** The colour of this playlist's card while it is the selected one: picked by its id, so it stays the same. */
fun Profile.colorOf(): Long = profileColors[(id % profileColors.size).toInt().absoluteValue]
