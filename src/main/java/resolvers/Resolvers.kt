package resolvers

import app.vod.resolvers.SyncResult

/** The sync worker reports each sync's outcome to the [app.vod.resolvers.SyncListener] under this name. */
typealias AnalyticsResolver = app.vod.resolvers.SyncListener

/** The sync worker reads and updates the profiles through [app.vod.resolvers.ServerRepository] under this name. */
typealias ProfileResolver = app.vod.resolvers.ServerRepository

/** The sync metrics the sync worker reports. */
object Metrics {
    /** The outcome of one sync: the error message (null on success) and whether it succeeded. */
    fun ErrorMetrics(reason: String?, isSuccess: Boolean): SyncResult.SyncDone =
        SyncResult.SyncDone(isSuccess, reason)
}

/** The EPG repository reads the profiles through [app.vod.resolvers.ServerRepository] under this name. */
typealias ProfileRepository = app.vod.resolvers.ServerRepository
