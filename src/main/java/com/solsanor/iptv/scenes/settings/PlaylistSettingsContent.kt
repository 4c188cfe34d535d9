/*
 * Wraps a playlist profile as a composable lambda that renders PlaylistSettingsScreen for it, so
 * it can be passed wherever composable content is expected.
 */
package com.solsanor.iptv.scenes.settings

import androidx.compose.runtime.Composable
import app.media.model.Profile
import com.solsanor.iptv.scenes.settings.playlist.PlaylistSettingsScreen

class PlaylistSettingsContent(private val playlist: Profile) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        PlaylistSettingsScreen(playlist = playlist)
    }
}
