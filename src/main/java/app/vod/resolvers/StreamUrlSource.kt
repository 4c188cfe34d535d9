package app.vod.resolvers

import app.media.model.Epg

interface StreamUrlSource {
    /**
     * Builds the playback URL for an account from the given Epg entry.
     */
    suspend fun getXtreamUrl(accountId: Long, streamId: Epg): String

    /** [getXtreamUrl] for a channel's catch-up of the given programme. */
    suspend fun fetchStreamUrl(channel: Long, epg: Epg): String = getXtreamUrl(channel, epg)
}
