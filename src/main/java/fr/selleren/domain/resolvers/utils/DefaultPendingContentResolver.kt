package fr.selleren.domain.resolvers.utils

import app.core.ContinueWatchingStore
import app.di.AppInjection
import app.di.WatchlistSource
import app.media.model.Category
import app.resolver.Query

import org.kodein.di.instance

import fr.selleren.domain.resolvers.FetchMode
import pending.PendingResolver

class DefaultPendingContentResolver<T>(
    private val type: Category.CategoryType,
    private val localRepository: Query<T>
) : PendingResolver<T> {

    /**
     * Clears watched entries for this category type, then schedules a forced playback upload.
     */
    suspend fun clearHistory() {
        // Resolved lazily from the container on first use within this call.
        val utils: WatchlistSource by AppInjection.injection.di.instance()
        utils.clearWatched(type, null)
        localRepository.clearPending()
        val manager: ContinueWatchingStore by AppInjection.injection.di.instance()
        manager.scheduleJob(ContinueWatchingStore.SyncTask.CloudSyncJob.UploadPlayback, true)
    }

    /** [clearHistory] under the name the settings' "clear history" action calls. */
    suspend fun resolve() = clearHistory()

    /** [clearHistory] under the name the "recently watched" group's delete calls. */
    suspend fun clear() = clearHistory()

    override suspend fun fetchPending(mode: FetchMode): List<T> = localRepository.find(mode)

    /** [fetchPending] under the name the resolvers call; with no mode, every pending item. */
    suspend fun resolvePending(mode: FetchMode = FetchMode.DEFAULT): List<T> = fetchPending(mode)

}
