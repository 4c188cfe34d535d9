package com.solsanor.iptv.scenes.settings

import app.settings.syncNowCoroutine
import fr.selleren.domain.resolvers.SyncResolver

/** "Sync now": one cloud sync, with the page's loader shown while it runs. */
suspend fun CloudSyncFragment.syncNow() = syncNowCoroutine(this)

/** The cloud sync switch: turns automatic sync on or off. */
suspend fun CloudSyncFragment.applySyncToggle(syncEnabled: Boolean) = setAutoSyncEnabled(syncEnabled)

/** The page's sync resolver, for the "Sync now" coroutine. */
fun CloudSyncFragment.syncResolverOf(): SyncResolver = syncResolver

/** After a sync, a link change or a switch change: reloads the page's rows. */
fun CloudSyncFragment.onSyncFinished() = resetRefreshId()
