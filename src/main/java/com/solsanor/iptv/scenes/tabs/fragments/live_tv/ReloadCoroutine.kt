/*
 * Forwards a refresh request straight to the view model's refresh.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

internal suspend fun reloadCoroutine(model: HomeLiveTvViewModel) {
    model.refresh()
}
