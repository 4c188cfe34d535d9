/*
 * Re-syncs the held profile with ServerRepository.updateServer(profile, true), then, once that
 * suspend call returns, stores a new random UUID in the fragment's refreshIdFlow.
 */
package com.solsanor.iptv.scenes.settings

import app.di.AppInjection
import app.media.model.Profile
import org.kodein.di.instance
import app.vod.resolvers.ServerRepository
import java.util.UUID

internal class PlaylistRefresher(
    private val fragment: PlaylistSettingsFragment,
    private val profile: Profile?,
) {
    internal suspend operator fun invoke() {
        // A null profile means nothing is updated and no new id is set.
        val profile = profile ?: return
        val profileResolver: ServerRepository by AppInjection.injection.di.instance()
        profileResolver.updateServer(profile, true)
        fragment.refreshIdFlow.value = UUID.randomUUID()
    }
}
