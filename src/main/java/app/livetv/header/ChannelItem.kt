package app.livetv.header

import app.media.model.Identifiable
import app.media.model.Item
import fr.selleren.domain.entities.Channel

/**
 * A channel as the live TV lists show it: the channel, the category or group it was reached from,
 * and the name of the playlist (server) it belongs to, shown as the card's detail line.
 */
data class ChannelItem(
    val category: Item?,
    val serverName: String?,
    val channel: Channel,
    /** Checked in a multiple-channel selection. */
    val isSelected: Boolean = false,
) : Identifiable {
    /** The channel's id; two items of the same channel reached from different groups share it. */
    override val id: Long get() = channel.id

    /** The channel's display name. */
    val name: String? get() = channel.name

    /** The category or group the channel was listed under, under the names the lists read. */
    val group: Item? get() = category
    val item: Item? get() = category

    /** The channel, under the name the "other sources" rows read. */
    val source: Channel get() = channel

    /** The playlist name, under the names the cards read. */
    val details: String? get() = serverName
    val detail: String? get() = serverName
}
