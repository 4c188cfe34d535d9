/*
 * Turns each emitted list of sync jobs into copies of the fixed profiles, with channel sync marked
 * enabled per profile, and forwards that list upstream.
 */
package app.settings

import app.media.model.Profile
import app.core.ContinueWatchingStore
import app.sync.SyncJob
import kotlinx.coroutines.flow.FlowCollector

class RestartableJobsCollector<T>(
    val upstream: FlowCollector<List<Profile>>,
    val profiles: List<Profile>,
) : FlowCollector<List<SyncJob>> {
    override suspend fun emit(value: List<SyncJob>) {
        upstream.emit(profiles.map { profile ->
            val key = ContinueWatchingStore.Key.keyOf(ContinueWatchingStore.Key.ProfileKey(profile))
            profile.copy(
                isChannelsSyncEnabled =
                value.any {
                    // A job in any other status leaves the flag false, and an empty job list
                    // clears it on every profile.
                    it.status == SyncJob.Status.RUNNING
                            && it.ids.contains(key)
                }
            )
        })
    }
}
