package com.solsanor.iptv.utils

import app.media.model.Profile

/** How a playlist (profile) is named in lists: its name. */
fun Profile.toDisplayString(): String = name
