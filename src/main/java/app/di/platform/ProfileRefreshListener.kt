/*
 * SyncListener that receives sync completion callbacks and keeps the given ServerRepository and
 * coroutine scope as public properties.
 */
package app.di.platform

import android.content.Context
import app.core.PreferencesRepository
import app.vod.resolvers.ServerRepository
import app.vod.resolvers.SyncListener
import app.vod.resolvers.SyncResult

class ProfileRefreshListener(
    context: Context,
    preferences: PreferencesRepository,
    val profileResolver: ServerRepository,
    val appScope: kotlinx.coroutines.CoroutineScope,
) : SyncListener {
    override fun onSyncDone(result: SyncResult.SyncDone) = Unit
}
