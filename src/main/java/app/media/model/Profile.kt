package app.media.model

import kotlinx.datetime.Instant as Date
import kotlin.time.Duration

/**
 * A profile couples one account with its own sync switches, interval and EPG settings, keyed by
 * id.
 */
data class Profile(
    val uuid: String,
    override val id: Long,
    val syncData: SyncState,
    val name: String,
    val hasSeenOnBoarding: Boolean,
    val account: XtreamCodesAccount,
    val lastSyncDate: Date,
    val syncInterval: Duration,
    val isEpgSyncEnabled: Boolean,
    val isChannelsSyncEnabled: Boolean,
    val isMoviesSyncEnabled: Boolean,
    val isSeriesSyncEnabled: Boolean,
    val epgSettings: EpgSettings,
    /** Whether this is the selected profile, as the playlists list flags it. */
    val state: Boolean = false,
) : Identifiable {
    /** The order the playlists list sorts by (descending): the latest sync of a linked profile, -1 otherwise, as RealmProfile stores it. */
    val sortOrder: Long
        get() = (syncData as? SyncState.LinkedToAccount)?.latestSyncDate?.toEpochMilliseconds() ?: -1L
}
