/*
 * Builds the list of channels with unfinished playback. It reads playback user-data records and
 * keeps those not marked completed. It then fetches the matching RealmChannel rows and their EPG
 * data from the repository, maps each into a domain Channel, and orders the result with
 * UpdateTimeComparator.
 */
package fr.selleren.data.realm.repositories

import app.navigation.support.whereIn
import app.realm.realm
import fr.selleren.data.realm.repositories.RealmChannelRepository.PlaybackTimeComparator
import fr.selleren.data.realm.repositories.RealmChannelRepository.UpdateTimeComparator
import fr.selleren.domain.resolvers.FetchMode
import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.data.realm.entities.RealmChannelUserData
import fr.selleren.domain.entities.Channel
import kotlinx.coroutines.CoroutineScope
import app.mapping.EntityMapper
import app.mapping.channelId
import app.mapping.isCompleted

internal class PendingContentQuery(
    private val repository: RealmChannelRepository,
    private val mode: FetchMode,
) : suspend (CoroutineScope) -> List<Channel> {
    override suspend fun invoke(scope: CoroutineScope): List<Channel> {
        // 1. Fetch the playback records that are not completed
        val playbackQuery = repository.realmProvider.realm.where(RealmChannelUserData::class.java)
        // Records without playback are dropped here because the completion filter below treats a
        // null playback as not completed: null != true holds.
        playbackQuery.isNotNull("playback")
        playbackQuery.limit(mode.channelId)
        // associateBy keeps the last record for each channel id. After sorting with
        // PlaybackTimeComparator, the record that sorts last wins when a channel has several.
        val playbackRecords = playbackQuery.findAll()
            .filter { it.playback?.isCompleted != true }
            .sortedWith(PlaybackTimeComparator())
            .associateBy { it.channelId }

        val channelIds = playbackRecords.keys.toTypedArray()

        // 2. Fetch channels
        val channelQuery = repository.realmProvider.realm.where(RealmChannel::class.java)
        // Only channels that have a surviving playback record are loaded. An empty id array
        // therefore yields an empty result list.
        channelQuery.whereIn("id", channelIds)
        val channels = channelQuery.findAll()

        // 3. Fetch EPGs
        val epgMap = repository.findEpgs(channels.map { it.channelId })

        // 4. Final Entity Mapping
        return channels.map {
            // Each channel gets its own playback record and EPG entry by channel id. Either may be
            // null if the lookup misses.
            EntityMapper.toChannel(
                it,
                playbackRecords[it.channelId],
                epgMap[it.channelId],
            )
        }.sortedWith(UpdateTimeComparator())
    }
}
