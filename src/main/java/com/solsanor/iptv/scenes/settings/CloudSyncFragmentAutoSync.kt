/*
 * Sets the injected sync resolver's auto-sync flag to the inverse of the given value, prints the
 * result, then calls onSyncFinished.
 */
package com.solsanor.iptv.scenes.settings

import app.di.AppInjection
import fr.selleren.domain.resolvers.SyncResolver
import org.kodein.di.instance

suspend fun CloudSyncFragment.setAutoSyncEnabled(autoSyncEnabled: Boolean) {
    val resolver: SyncResolver by AppInjection.injection.di.instance()
    val result = resolver.setAutoSync(!autoSyncEnabled)
    println("result = $result")
    onSyncFinished()
}
