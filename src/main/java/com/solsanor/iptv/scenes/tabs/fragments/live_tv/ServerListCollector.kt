/*
 * Watches the injected server repository and resets the live TV model whenever the profile list
 * changes.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import androidx.lifecycle.viewModelScope
import app.di.AppInjection
import app.media.model.Profile
import app.tabs.bridge.LoadRecentlyAddedCoroutine
import app.vod.resolvers.ServerRepository
import org.kodein.di.instance
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal suspend fun collectServerList(model: HomeLiveTvViewModel) {
    val resolver: ServerRepository by AppInjection.injection.di.instance()
    resolver
        .observeServers()
        .collect { profiles ->
            val updatedUuids = profiles.map(Profile::uuid)
            // List equality is order-sensitive, so [a, b] after [b, a] also reloads; an identical
            // list is ignored.
            if (updatedUuids != model.profileUuids) {
                model.profileUuids = profiles.map(Profile::uuid)
                model.clearState()
                // The old load is cancelled before a new IO job replaces it, so only the latest
                // job stays referenced by syncJob.
                model.syncJob?.cancel()
                model.syncJob = model.viewModelScope.launch(Dispatchers.IO, block = LoadRecentlyAddedCoroutine(model))
                model.refresh()
            }
        }
}
