package core

import app.core.ContinueWatchingStore
import app.media.model.Profile

/**
 * The WorkManager side of [ContinueWatchingStore]: the app's lifecycle and profile events, each
 * answered by dispatching [Request]s (sync tasks) as unique works.
 */
interface WorkScheduler : ContinueWatchingStore {
    typealias Request = ContinueWatchingStore.SyncTask

    /** Cancels every work once and dispatches each profile's sync again. */
    suspend fun migrateIfRequired()

    fun onAppResumed()

    fun onAppPaused()

    /** Cancels the profile's works; with [deleteData], also deletes its copy in the cloud. */
    suspend fun onProfileDeleted(profile: Profile, deleteData: Boolean)

    fun onProfileChanged(profile: Profile, syncNow: Boolean)

    fun dispatch(request: Request, replace: Boolean)

    override suspend fun syncNow() = migrateIfRequired()

    override fun reset() = onAppResumed()

    override fun cancel() = onAppPaused()

    override suspend fun syncProfile(profile: Profile, reset: Boolean) = onProfileDeleted(profile, reset)

    override fun enqueueProfileSync(profile: Profile, reset: Boolean) = onProfileChanged(profile, reset)

    override fun scheduleJob(job: ContinueWatchingStore.SyncTask, replace: Boolean) = dispatch(job, replace)
}
