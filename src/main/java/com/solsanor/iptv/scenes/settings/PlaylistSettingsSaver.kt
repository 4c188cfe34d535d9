/*
 * Stores the entered string as the playlist's custom EPG URL, keeps the other EPG settings, and
 * passes the copied profile to the settings fragment's updatePlaylist.
 */
package com.solsanor.iptv.scenes.settings

import app.media.model.Profile

class PlaylistSettingsSaver(private val fragment: PlaylistSettingsFragment, private val playlist: Profile) : (String) -> Unit {

    override fun invoke(result: String) {
        fragment.updatePlaylist(copy = playlist.copy(epgSettings = playlist.epgSettings.copy(customUrl = result)))
    }
}
