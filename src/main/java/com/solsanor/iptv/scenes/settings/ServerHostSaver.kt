/*
 * Replaces only the server host of the given Xtream account with the entered text and sends the
 * rebuilt profile to updateAndRefresh.
 */
package com.solsanor.iptv.scenes.settings

import app.media.model.Profile

class ServerHostSaver(
    private val fragment: PlaylistDetailsFragment,
    private val playlist: Profile,
    private val account: app.media.model.XtreamAccount,
) : (String) -> Unit {

    /**
     * The account comes from the constructor rather than from playlist, so the profile's account
     * is replaced entirely by this edited copy.
     */
    override fun invoke(result: String) {
        PlaylistDetailsFragment.updateAndRefresh(
            fragment = fragment,
            mediaList = playlist.copy(
                account = account.copy(
                    server = account.server.copy(host = result)
                )
            )
        )
    }
}
