package com.solsanor.iptv.scenes.settings

import di.inject
import app.media.model.Profile
import app.core.ContinueWatchingStore

class InjectedManagerRefresher(
    private val profiles: List<Profile>,
) : () -> Unit {
    override fun invoke() {
        // Resolved lazily, only when a profile needs to be enqueued
        val manager: ContinueWatchingStore by inject()
        for (profile in profiles) {
            // One sync task per profile; forceRemove is false, so existing entries are not
            // removed.
            manager.enqueueProfileSync(profile, reset = false)
        }
    }
}
