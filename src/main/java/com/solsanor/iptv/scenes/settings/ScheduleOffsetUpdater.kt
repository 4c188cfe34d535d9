/*
 * Saves a copy of the captured profile whose guide history length is set to the given number of
 * days, keeping the other guide settings unchanged.
 */
package com.solsanor.iptv.scenes.settings

import app.media.model.Profile

class ScheduleOffsetUpdater(
    private val fragment: PlaylistSettingsFragment,
    private val profile: Profile
) : suspend (Int) -> Unit {
    override suspend fun invoke(days: Int) {
        val updatedProfile = profile.copy(
            epgSettings = profile.epgSettings.copy(
                epgHistoryDays = days
            ),
    )
        fragment.saveProfile(updatedProfile)
    }
}
