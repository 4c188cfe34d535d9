/*
 * Saves a copy of the captured profile with its sync interval replaced by the given duration,
 * leaving every other field unchanged.
 */
package com.solsanor.iptv.scenes.settings

import app.media.model.Profile
import kotlin.time.Duration

class ItemOffsetUpdater(
    private val fragment: PlaylistSettingsFragment,
    private val profile: Profile
) : suspend (Duration) -> Unit {
    override suspend fun invoke(offset: Duration) {
        val updatedProfile = profile.copy(syncInterval = offset)
        fragment.saveProfile(updatedProfile)
    }
}
