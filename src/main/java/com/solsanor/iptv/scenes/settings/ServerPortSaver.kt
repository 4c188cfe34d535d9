/*
 * Parses the entered text as the Xtream server port and sends the rebuilt profile to
 * updateAndRefresh.
 */
package com.solsanor.iptv.scenes.settings

import app.media.model.Profile
import app.media.model.XtreamAccount

class ServerPortSaver(private val fragment: PlaylistDetailsFragment, private val playlist: Profile, private val account: XtreamAccount) : (String) -> Unit {

    override fun invoke(result: String) {
        PlaylistDetailsFragment.updateAndRefresh(fragment = fragment, mediaList = playlist.copy(
            account = account.copy(
                server = account.server.copy(port = result.toIntOrNull() ?: account.server.port)
            )
        ))
    }
}
