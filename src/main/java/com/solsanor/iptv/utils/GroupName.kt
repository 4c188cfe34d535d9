package com.solsanor.iptv.utils

import app.media.model.Profile

/** The header a group of sources shows: the name of the playlist (profile) they come from. */
fun groupName(profile: Profile): String = profile.name
