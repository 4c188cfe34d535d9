/*
 * Receives the outcome of a finished sync as a SyncDone.
 */
package app.vod.resolvers

interface SyncListener {
    fun onSyncDone(result: SyncResult.SyncDone)
}
