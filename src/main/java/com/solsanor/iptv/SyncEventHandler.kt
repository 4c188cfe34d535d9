/*
 * Handles one sync-topic message by running the resolver's sync, giving the application a new
 * syncId, and then calling g with the current instant on three LoadingStateSource request streams.
 */
package com.solsanor.iptv

import app.core.Logger2 as Logger
import di.inject
import com.solsanor.iptv.utils.g
import fr.selleren.domain.resolvers.SyncResolver
import java.util.UUID
import kotlinx.datetime.Clock
import app.ui.LoadingStateSource

class SyncEventHandler(
    private val application: NexTvApplication,
    private val syncResolverLazy: Lazy<SyncResolver>
) {
    suspend operator fun invoke() {
        Logger.i("On sync event received !!!!")

        syncResolverLazy.value.sync()
        // This is set only after sync() returns, so a new UUID marks a finished sync; if sync
        // throws, this step and the later ones are skipped.
        application.syncId.value = UUID.randomUUID()

        val stateUtils by inject<LoadingStateSource>()
        stateUtils.retryRequests.g(
            Clock.System.now()
        )
        stateUtils.refreshRequests.g(
            Clock.System.now()
        )
        stateUtils.cancelRequests.g(
            Clock.System.now()
        )
    }
}
