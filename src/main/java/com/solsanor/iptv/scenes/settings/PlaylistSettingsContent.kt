package com.solsanor.iptv.scenes.settings

import androidx.compose.runtime.Composer
import app.media.model.Profile
import com.solsanor.iptv.scenes.settings.playlist.PlaylistSettingsScreen

class PlaylistSettingsContent(private val playlist: Profile) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Compose skip check: the body runs unless the parameters are reported unchanged and the
        // composer is allowed to skip, in which case the group is skipped whole.
        if (((changed and 0b1011) != 0b0010) || composer.skipping.not()) {
            PlaylistSettingsScreen(playlist = playlist, composer = composer, changed = 8)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
