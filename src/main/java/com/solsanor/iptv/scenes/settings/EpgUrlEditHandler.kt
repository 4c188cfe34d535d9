/*
 * Called as a click callback, it opens an input titled with the EPG URL string and prefilled with
 * the profile's custom address, or empty when none is set.
 */
package com.solsanor.iptv.scenes.settings

import app.media.model.Profile
import com.solsanor.iptv.scenes.live_tv.fragments.NavLessInputDialog
import com.studio.jplayflix.R

/** Asks for the custom XMLTV address; PlaylistSettingsSaver stores what is typed. */
class EpgUrlEditHandler(
    private val fragment: PlaylistSettingsFragment,
    private val profile: Profile,
) : () -> Unit {
    override fun invoke() {
        // The child fragment manager ties the dialog to the settings page.
        NavLessInputDialog.Launcher.show(
            fragment.getString(R.string.epg_url),
            profile.epgSettings.customUrl.orEmpty(),
            PlaylistSettingsSaver(fragment, profile),
            fragment.childFragmentManager,
        )
    }
}

