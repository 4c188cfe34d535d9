package services

import app.core.ContinueWatchingStore
import app.core.ContinueWatchingStore.SyncTask
import app.media.model.Profile

/**
 * The background work a new playlist asks for, queued through the app's work scheduler: the
 * content downloads of a new profile run as its initial download, and linking it to the account
 * uploads the playlist.
 */
class MyWorkManager(private val scheduler: ContinueWatchingStore) {

    sealed interface Work {
        data class LiveSync(val profile: Profile) : Work
        data class VodSync(val profile: Profile) : Work
        data class SeriesSync(val profile: Profile) : Work

        sealed interface Account : Work {
            data class Sync(val uuid: String) : Account
        }
    }

    /** Queues [work]; with [replace], work of the same name already queued is replaced. */
    fun enqueue(work: Work, replace: Boolean) {
        val task = when (work) {
            // The three downloads of a new profile are one unique initial download job, so the
            // second and third requests find it queued.
            is Work.LiveSync -> SyncTask.DownloadInitialData(work.profile)
            is Work.VodSync -> SyncTask.DownloadInitialData(work.profile)
            is Work.SeriesSync -> SyncTask.DownloadInitialData(work.profile)
            is Work.Account.Sync -> SyncTask.CloudSyncJob.UploadPlaylist(work.uuid)
        }
        scheduler.scheduleJob(task, replace)
    }
}
