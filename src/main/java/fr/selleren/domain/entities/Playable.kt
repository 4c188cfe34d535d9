/*
 * Builds a playback address for any playable item. It looks up the server profiles, finds the one
 * for the item's id, and fills a path chosen by the item's subtype with that account's server,
 * credentials and stream id.
 */
package fr.selleren.domain.entities

import di.inject
import fr.selleren.domain.utils.findProfileOrNull
import fr.selleren.domain.utils.removeProfileBase
import app.media.model.Identifiable
import app.media.model.XtreamAccount
import app.vod.resolvers.ServerRepository
import app.vod.resolvers.StreamUrlSource

sealed interface Playable : Identifiable {
    val format: String
    override val id: Long

    suspend fun getUrl(): String {
        val resolver: ServerRepository by inject()
        val profileList = resolver.fetchServers()
        val profile = findProfileOrNull(id, profileList)
        val account = profile?.account
        // Returns an empty string rather than throwing when no profile matches or the account
        // isn't Xtream. This also applies to PlayableEpg, although its branch never uses the
        // server.
        if (account !is XtreamAccount) return ""
        val server = account.server
        val user = account.user
        val streamId = removeProfileBase(id, profile)

        val url = when (this) {
            is Channel -> "${server.protocol.value}://${server.host}:${server.port}/${user.userName}/${user.password}/${streamId}"
            is Movie -> "${server.protocol.value}://${server.host}:${server.port}/movie/${user.userName}/${user.password}/${streamId}.${format}"
            is Episode -> {
                val episodeId = removeProfileBase(this@Playable.id, profile)
                "${server.protocol.value}://${server.host}:${server.port}/series/${user.userName}/${user.password}/${episodeId}.${format}"
            }

            is PlayableEpg -> {
                val resolver: StreamUrlSource by inject()
                resolver.fetchStreamUrl(channel, epg)
            }
        }
        return url
    }
}
