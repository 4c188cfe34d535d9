package com.solsanor.iptv.utils

import app.media.model.Profile

/** The name the user gave the playlist. */
fun Profile.playlistName(): String = name
