/*
 * Forwards a retry request straight to the view model's retry.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

internal suspend fun refreshCoroutine(model: HomeLiveTvViewModel) {
    model.retry()
}
