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

/** The catch-up URL builder logs in again through [app.vod.resolvers.ServerRepository] under this name. */
typealias InitResolver = app.vod.resolvers.ServerRepository

/**
 * The catch-up URL source as the data layer writes it: [getUrlForEpg] takes the channel's id and the
 * programme, and is what [app.vod.resolvers.StreamUrlSource.getXtreamUrl] answers.
 */
interface ReplayResolver : app.vod.resolvers.StreamUrlSource {
    suspend fun getUrlForEpg(startTime: Long, epg: app.media.model.Epg): String

    override suspend fun getXtreamUrl(accountId: Long, streamId: app.media.model.Epg): String = getUrlForEpg(accountId, streamId)
}
