/*
 * Collects batches of Xtream channels from a flow and saves each batch as RealmChannel rows in one
 * write. Entries whose stream_type is live or created_live and whose stream id parses are mapped.
 * Radio streams are dropped, and the rest are logged and dropped. Stream ids and category ids are
 * turned into profile-scoped keys. The first category seen for each channel key is recorded in the
 * shared accumulator so that group links can be applied later. Write time is logged after each
 * batch.
 */
package fr.selleren.data.realm.repositories

import app.realm.realm
import app.mapping.channelId

import fr.selleren.data.realm.entities.RealmChannel
import fr.selleren.domain.utils.scopedTo as toChannelKey
import fr.selleren.domain.xtream.models.XtreamChannel
import io.realm.RealmList
import kotlinx.coroutines.flow.FlowCollector
import app.core.Logger2
import app.media.model.Profile
import app.media.model.XtreamAccount
import app.realm.writeSuspend
import kotlin.system.measureTimeMillis

internal class SaveChannelsCollector(
    private val accumulator: LinkedHashMap<Long, List<Long>>,
    private val profile: Profile,
    private val xtreamAccount: XtreamAccount,
    private val repository: RealmChannelRepository,
) : FlowCollector<List<XtreamChannel>> {
    override suspend fun emit(value: List<XtreamChannel>) {
        // The copy is the list that saveChannels clears at the end, so the list the flow emitted
        // is not modified.
        saveChannels(value.toMutableList())
    }

    /**
     * Maps the live channels to [RealmChannel]s, records their category in the accumulator,
     * writes them to the database and then clears the given list.
     */
    private suspend fun saveChannels(channels: MutableList<XtreamChannel>) {
        // Transform Xtream channels to RealmChannel
        val realmChannels = channels.mapNotNull { channel ->
            val originId = channel.stream_id?.toLongOrNull()?.let { it.toChannelKey(profile) }
            val num = channel.num?.toLong() ?: 0L
            // A missing or non-numeric category id becomes -1. That value is still stored as the
            // channel's group and in the accumulator.
            val categoryId = channel.category_id?.toLongOrNull()?.let { it.toChannelKey(profile) } ?: -1L
            when {
                // This check comes first, so radio streams are skipped without a log entry, even
                // when their id parses.
                channel.stream_type == "radio_streams" -> null
                originId != null && ("live" == channel.stream_type || "created_live" == channel.stream_type) -> {
                    // Add the group ids to the accumulator
                    accumulator.getOrPut(originId) {
                        mutableListOf(categoryId)
                    }

                    RealmChannel().apply {
                        channelId = originId
                        this.number = num
                        this.name = channel.name ?: ""
                        this.url = channel.stream_icon
                        this.logo = channel.epg_channel_id?.lowercase()?.replace(".", "")
                        this.locked = channel.tv_archive == 1
                        this.sortOrder = channel.tv_archive_duration?.toLong() ?: 0L
                        this.epgId = channel.added?.toLongOrNull() ?: 0L
                        this.groupIds = RealmList(categoryId)
                    }
                }
                else -> {
                    Logger2.log("CHANNEL MAPPING", "Mapping channel $channel failed")
                    null
                }
            }
        }

        // measureTimeMillis returns the elapsed time, so this value is the duration of the write
        // in milliseconds.
        val realmChannelsCount = measureTimeMillis {
            repository.realmProvider.realm
                .writeSuspend(
                    InsertChannelsTransaction(realmChannels)
                )
        }
        // The logged size is the input batch, including any entries that were skipped during
        // mapping.
        Logger2.log("performance", "Saving ${channels.size} channels took $realmChannelsCount ms")

        channels.clear()
        System.gc()
        System.runFinalization()
    }
}
