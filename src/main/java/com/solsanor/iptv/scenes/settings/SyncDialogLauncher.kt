/*
 * Opens a Compose-based dialog under the tag "SyncDialog" in the fragment's child manager, showing
 * the playlist settings content for the captured profile.
 */
package com.solsanor.iptv.scenes.settings

import app.media.model.Profile

class SyncDialogLauncher(
    private val fragment: PlaylistSettingsFragment,
    private val profile: Profile
) : Function0<Unit> {

    override fun invoke() {
        ComposeDialog(
            content = {
                PlaylistSettingsContent(profile)()
            }
        ).show(fragment.childFragmentManager, "SyncDialog")
    }
}
