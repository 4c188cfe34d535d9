/*
 * Saves a non-null profile through the server repository from dependency injection, then gives the
 * fragment a new refresh key so its observers reload.
 */
package com.solsanor.iptv.scenes.settings

import app.di.AppInjection
import app.media.model.Profile
import app.vod.resolvers.ServerRepository
import org.kodein.di.instance
import java.util.UUID

suspend fun updateAndRefreshSuspendLambda(fragment: PlaylistDetailsFragment, it: Profile?) {
    // A null profile skips both the update and the refresh.
    it?.let { p ->
        val profileResolver by AppInjection.injection.kodein().instance<ServerRepository>()
        profileResolver.updateServer(p, true)
        // A fresh UUID tells observers of the fragment to reload
        fragment.refreshKey.value = UUID.randomUUID()
    }
}
