/*
 * Takes the entered text, copies the playlist profile with it as the new name, and hands the copy
 * to PlaylistDetailsFragment.updateAndRefresh.
 */
package com.solsanor.iptv.scenes.settings

import app.media.model.Profile

class PlaylistNameSaver(private val fragment: PlaylistDetailsFragment, private val playlist: Profile) : (String) -> Unit {

    override fun invoke(result: String) {
        PlaylistDetailsFragment.updateAndRefresh(fragment = fragment, mediaList = playlist.copy(name = result))
    }
}
