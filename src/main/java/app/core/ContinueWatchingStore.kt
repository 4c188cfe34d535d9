/*
 * Declares the sync operations for profiles and cloud uploads, and the task types they schedule.
 * Each SyncTask gets its name from SyncJobNames.jobName, which joins one of the companion's
 * prefixes to the profile id or playlist uuid, while the three singleton uploads use a fixed name.
 * Tags and Channels reuse those names and task objects, so a tag is the same string as the task's
 * name.
 */
package app.core

import app.media.model.Profile

interface ContinueWatchingStore {
    fun enqueueProfileSync(profile: Profile, reset: Boolean)

    fun scheduleJob(job: app.core.ContinueWatchingStore.SyncTask, replace: Boolean)

    fun cancel()

    fun reset()

    suspend fun syncProfile(profile: Profile, reset: Boolean)

    suspend fun syncNow()

    /**
     * A task's name is its work identity: two tasks of the same kind for the same profile give the
     * same name, e.g. SyncProfile for a profile with id 7 gives "SYNC_FOR_PROFILE_7".
     */
    sealed interface SyncTask {
        val name: String

        data class SyncProfile(val profile: Profile) : SyncTask {
            override val name: String get() = SyncJobNames.jobName(this)
        }

        data class DownloadInitialData(val profile: Profile) : SyncTask {
            override val name: String get() = SyncJobNames.jobName(this)
        }

        data class DownloadEpg(val profile: Profile) : SyncTask {
            override val name: String get() = SyncJobNames.jobName(this)
        }

        // CloudSyncJob extends Upload, so every cloud job is also an Upload and a SyncTask and can
        // be passed anywhere either is expected.
        sealed interface CloudSyncJob : Upload {
            data class UploadPlaylist(val uuid: String) : CloudSyncJob {
                override val name: String get() = SyncJobNames.jobName(this)
            }

            data class DeletePlaylist(val uuid: String) : CloudSyncJob {
                override val name: String get() = SyncJobNames.jobName(this)
            }

            /**
             * As an object there is only one instance, so every favourites upload has the one name
             * "cloud_sync_upload_favorites" whenever it is queued.
             */
            object UploadFavorites : CloudSyncJob {
                override val name: String get() = SyncJobNames.jobName(this)
            }

            object UploadPlayback : CloudSyncJob {
                override val name: String get() = SyncJobNames.jobName(this)
            }

            object UploadGroups : CloudSyncJob {
                override val name: String get() = SyncJobNames.jobName(this)
            }
        }

        /** The names the work launcher gives the periodic sync, the initial download and the uploads. */
        typealias SynchronizeProfile = SyncProfile
        typealias InitialSync = DownloadInitialData

        /** The cloud uploads, under the names the work launcher uses. */
        sealed interface Upload : SyncTask {
            typealias DeletePlaylist = CloudSyncJob.DeletePlaylist
            typealias UploadFavorites = CloudSyncJob.UploadFavorites
            typealias UploadGroups = CloudSyncJob.UploadGroups
            typealias UploadPlayback = CloudSyncJob.UploadPlayback
            typealias UploadPlaylist = CloudSyncJob.UploadPlaylist
        }

        /** The profile whose initial download the loading state watches. */
        data class ForSource(val source: app.media.model.SyncSource)

        /** The tags the work launcher puts on each request: the task's unique work name. */
        object Tags {
            /**
             * The tag is just the task's name, so a lookup by tag and a lookup by unique name use
             * the same string.
             */
            fun tagOf(task: SyncTask): String = task.name

            fun tagOf(forSource: ForSource): String = tagOf(DownloadInitialData(forSource.source))
        }

        /** The uploads the channel resolver queues after a local change of favourites or groups. */
        object Channels {
            /**
             * Each getter returns the same singleton object on every access, not a new task.
             */
            val Favorites: SyncTask get() = CloudSyncJob.UploadFavorites
            val Groups: SyncTask get() = CloudSyncJob.UploadGroups
        }

        // SyncJobs names derivation
        object SyncJobNames {
            /**
             * The when has no else branch, so it must stay exhaustive over the sealed hierarchy; a
             * new SyncTask subtype will not compile until it gets a branch here.
             */
            fun jobName(job: SyncTask): String = when (job) {
                is SyncTask.SyncProfile -> "${ContinueWatchingStore.JOB_SYNC_FOR_PROFILE}${job.profile.id}"
                is SyncTask.DownloadInitialData -> "${ContinueWatchingStore.JOB_DOWNLOAD_INITIAL_DATA}${job.profile.id}"
                is SyncTask.DownloadEpg -> "${ContinueWatchingStore.JOB_DOWNLOAD_EPG}${job.profile.id}"
                is SyncTask.CloudSyncJob -> when (job) {
                    is SyncTask.CloudSyncJob.UploadPlaylist -> "${ContinueWatchingStore.JOB_CLOUD_SYNC_UPLOAD_PLAYLIST}${job.uuid}"
                    is SyncTask.CloudSyncJob.DeletePlaylist -> "${ContinueWatchingStore.JOB_CLOUD_SYNC_DELETE_PLAYLIST}${job.uuid}"
                    // The object cases are matched by equality rather than with is, since each has
                    // only one instance.
                    SyncTask.CloudSyncJob.UploadFavorites -> ContinueWatchingStore.JOB_CLOUD_SYNC_UPLOAD_FAVORITES
                    SyncTask.CloudSyncJob.UploadPlayback -> ContinueWatchingStore.JOB_CLOUD_SYNC_UPLOAD_PLAYBACK
                    SyncTask.CloudSyncJob.UploadGroups -> ContinueWatchingStore.JOB_CLOUD_SYNC_UPLOAD_GROUPS
                }
            }
        }
    }

    /**
     * Prefixes ending in "_" get an id or uuid appended by jobName; the three without it are
     * complete names for the singleton uploads.
     */
    companion object {
        const val JOB_SYNC_FOR_PROFILE = "SYNC_FOR_PROFILE_"
        const val JOB_CLOUD_SYNC_DELETE_PLAYLIST = "cloud_sync_delete_playlist_"
        const val JOB_CLOUD_SYNC_UPLOAD_PLAYLIST = "cloud_sync_upload_playlist_"
        const val JOB_CLOUD_SYNC_UPLOAD_FAVORITES = "cloud_sync_upload_favorites"
        const val JOB_CLOUD_SYNC_UPLOAD_PLAYBACK = "cloud_sync_upload_playback"
        const val JOB_CLOUD_SYNC_UPLOAD_GROUPS = "cloud_sync_upload_groups"
        const val JOB_DOWNLOAD_INITIAL_DATA = "download_initial_data_for_profile_"
        const val JOB_DOWNLOAD_EPG = "download_epg_for_profile_"
    }
}
