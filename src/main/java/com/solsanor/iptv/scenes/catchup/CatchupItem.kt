package com.solsanor.iptv.scenes.catchup

import app.media.model.Epg

/** One row of the catch-up list: the programmes of a day that start in one time of day. */
data class CatchupItem(
    val timeOfDay: CatchupViewModel.TimeOfDay,
    val items: List<Epg>,
)
