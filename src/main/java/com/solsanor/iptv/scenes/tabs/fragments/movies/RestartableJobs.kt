/*
 * Pushes each server list emitted by the repository into the view model; collectLatest cancels an
 * unfinished onServers once a newer list arrives.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import di.inject
import kotlinx.coroutines.flow.collectLatest
import app.vod.resolvers.ServerRepository

suspend fun MoviesViewModel.collectServers() {
    val resolver: ServerRepository by inject()
    resolver.observe().collectLatest { servers ->
        onServers(servers)
    }
}
