/*
 * Saves a copy of the profile with guide sync inverted. The argument is ignored, so the result
 * depends only on the profile captured at construction.
 */
package com.solsanor.iptv.scenes.settings

import app.media.model.Profile

class ToggleOptionL(
    private val fragment: PlaylistSettingsFragment,
    private val profile: Profile
) : Function1<Boolean, Unit> {

    override fun invoke(oldValue: Boolean) {
        val updatedProfile = profile.copy(
            isEpgSyncEnabled = !profile.isEpgSyncEnabled
        )
        fragment.saveProfile(updatedProfile)
    }
}
