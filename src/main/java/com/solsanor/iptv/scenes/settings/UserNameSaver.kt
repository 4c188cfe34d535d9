/*
 * Sets the entered text as the Xtream account's user name and sends the profile, rebuilt with this
 * account copy, to updateAndRefresh.
 */
package com.solsanor.iptv.scenes.settings

import app.media.model.Profile

class UserNameSaver(
    private val fragment: PlaylistDetailsFragment,
    private val playlist: Profile,
    private val account: app.media.model.XtreamAccount
) : (String) -> Unit {

    override fun invoke(result: String) {
        PlaylistDetailsFragment.updateAndRefresh(fragment = fragment, mediaList = playlist.copy(account = account.copy(user = account.user.copy(userName = result))))
    }
}
