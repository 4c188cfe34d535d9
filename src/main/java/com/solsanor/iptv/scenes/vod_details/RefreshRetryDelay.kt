/*
 * Waits one second before returning. The error argument is not used.
 */
package com.solsanor.iptv.scenes.vod_details

import kotlinx.coroutines.delay

class RefreshRetryDelay {
    suspend operator fun invoke(error: Throwable?) {
        delay(1000L)
    }
}
