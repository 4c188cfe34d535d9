/*
 * Sets the Xtream account's server protocol from the entered string and passes the rebuilt profile
 * to updateAndRefresh. Host, port and user are left unchanged.
 */
package com.solsanor.iptv.scenes.settings

import app.media.model.Profile
import network.ServerProtocol

class ServerSaver(
    private val fragment: PlaylistDetailsFragment,
    private val playlist: Profile,
    private val account: app.media.model.XtreamAccount,
) : (String) -> Unit {

    override fun invoke(result: String) {
        PlaylistDetailsFragment.updateAndRefresh(
            fragment = fragment,
            mediaList = playlist.copy(
                account = account.copy(
                    server = account.server.copy(protocol = ServerProtocol(result))
                )
            )
        )
    }
}
