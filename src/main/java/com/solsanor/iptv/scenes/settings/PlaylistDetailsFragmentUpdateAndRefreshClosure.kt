package com.solsanor.iptv.scenes.settings

import app.media.model.Profile
import kotlinx.coroutines.CoroutineScope

/**
 * The job PlaylistDetailsFragment.updateAndRefresh launches: saves the edited playlist, then
 * signals the page to reload (updateAndRefreshSuspendLambda).
 */
class PlaylistDetailsFragmentUpdateAndRefreshClosure(
    private val profile: Profile,
    private val fragment: PlaylistDetailsFragment,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        updateAndRefreshSuspendLambda(fragment, profile)
    }
}
