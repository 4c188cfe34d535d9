package com.solsanor.iptv.scenes.vod_details

import androidx.activity.r_2

class RefreshRetryDelay {
    suspend operator fun invoke(error: Throwable?) {
        // The error is ignored, and the same 1000L is passed for every failure.
        r_2.B(1000L)
    }
}
