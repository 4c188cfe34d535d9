package com.solsanor.iptv.scenes.vod_details

import app.core.Logger2

class RefreshErrorLogger(private val model: VodDetailsViewModel) {
    suspend operator fun invoke(error: Throwable?) {
        // Mask 3: the first two arguments take their defaults.
        Logger2.warn(throwable = error)
        // Clearing titleDetails after logging means a failed refresh drops the details it
        // previously held.
        model.titleDetails.value = null
    }
}
