package com.solsanor.iptv.utils

import app.media.model.Profile

/** The name a playlist (profile) is shown under: its own name; null when there is no profile. */
val Profile?.profileDisplayName: String? get() = this?.name
