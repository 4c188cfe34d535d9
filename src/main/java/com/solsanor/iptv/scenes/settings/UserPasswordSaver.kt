/*
 * Sets the entered text as the Xtream account's password and sends the profile, rebuilt with this
 * account copy, to updateAndRefresh. The user name stays as it is.
 */
package com.solsanor.iptv.scenes.settings

import app.media.model.Profile
import app.media.model.XtreamAccount

class UserPasswordSaver(
    private val fragment: PlaylistDetailsFragment,
    private val playlist: Profile,
    private val account: XtreamAccount,
) : (String) -> Unit {
    override fun invoke(result: String) {
        PlaylistDetailsFragment.updateAndRefresh(fragment = fragment, mediaList = playlist.copy(account = account.copy(user = account.user.copy(password = result))))
    }
}
