/*
 * Either an account link with its user and last sync time, or NotLinked.
 */
package app.media.model

sealed interface SyncState {

    data class LinkedToAccount(
        val userUid: String,
        val latestSyncDate: kotlinx.datetime.Instant,
    ) : SyncState

    object NotLinked : SyncState
}
