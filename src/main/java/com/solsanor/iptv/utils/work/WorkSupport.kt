package com.solsanor.iptv.utils.work

import androidx.work.Data
import app.core.AppPreferences
import app.core.ContinueWatchingStore.SyncTask
import app.core.PreferenceKey
import app.media.model.Profile
import app.ui.AppScope
import app.ui.LoadingStateSource
import app.vod.resolvers.ServerRepository
import di.inject
import kotlinx.coroutines.CoroutineScope

/** The periodic sync of a profile runs the sync worker's steps. */
typealias SynchronizeProfileTask = SyncWorker

/** The profile id a sync request carries ("profile_id"); -1 when it carries none. */
fun Data.profileId(): Long = getLong("profile_id", -1L)

internal suspend fun ServerRepository.servers(): List<Profile> = fetchServers()

/** Saves the profile; the sync passes force = false so that the save queues no new sync itself. */
internal suspend fun ServerRepository.updateServer(profile: Profile, force: Boolean): Profile =
    updateProfile(profile, force)

/** The application scope the dispatches run on. */
internal val AppScope.instance: AppScope get() = this

/** Whether the works were cancelled once and dispatched again per profile (job migration). */
internal var AppPreferences.migrated: Boolean
    get() = preferences.getValueNullable(PreferenceKey.composeWorkMigrationDone) ?: false
    set(value) {
        preferences.setValue(PreferenceKey.composeWorkMigrationDone, value)
    }

/** The profile's link to a cloud account. */
internal val Profile.state: app.media.model.SyncState get() = syncData

/** Which of its lists the profile downloads at each sync. */
internal val Profile.syncLive: Boolean get() = isChannelsSyncEnabled
internal val Profile.syncEpg: Boolean get() = isEpgSyncEnabled
internal val Profile.syncMovies: Boolean get() = isMoviesSyncEnabled
internal val Profile.syncSeries: Boolean get() = isSeriesSyncEnabled

/** The profile the app has selected, whose lists the sync worker downloads. */
internal object SelectedProfile {
    val selectedId: Long?
        get() {
            val state: LoadingStateSource by inject()
            return state.loading.value?.id
        }
}

/** On resume, each profile's periodic sync is dispatched again, so that it runs on time. */
class AndroidWorkManagerOnAppResumedClosure(
    private val manager: AndroidWorkManager,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val profileResolver: ServerRepository by inject()
        profileResolver.servers().forEach { manager.dispatch(SyncTask.SyncProfile(it), false) }
    }
}
