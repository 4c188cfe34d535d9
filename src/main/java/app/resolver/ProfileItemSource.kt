package app.resolver

import app.data.LocalSource
import app.media.model.Epg
import fr.selleren.domain.entities.Channel

/**
 * Local storage for programme guide entries, with lookup by key.
 */
interface ProfileItemSource : LocalSource<Epg> {
    suspend fun findByKey(key: Long): List<Epg>

    suspend fun save(items: List<*>): Any?

    /** The programmes of each channel, in the channels' order. */
    suspend fun findByChannels(channels: List<Channel>): Map<Channel, List<Epg>>

    /** The programmes stored under the guide name of the channel with this id. */
    suspend fun findByChannelId(channelId: Long): List<Epg>

    /** Clears the profile's programmes when [markedList] is empty. */
    suspend fun deleteForProfile(profile: app.media.model.Profile, markedList: List<Epg>)

    suspend fun remove(id: Long, mode: fr.selleren.domain.resolvers.FetchMode): Any?

    suspend fun insert(epg: Epg): Any?
}
