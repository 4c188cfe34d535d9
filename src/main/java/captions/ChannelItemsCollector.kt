package captions

import app.captions.ChannelHolder
import app.captions.ProfileHolder
import app.livetv.header.ChannelItem
import app.vod.resolvers.ServerRepository
import com.solsanor.iptv.scenes.live_tv.fragments.ChannelDetailsDialog
import di.inject
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.utils.findProfileOrNull
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Fills the details dialog's rows with the channel's other sources: the same channel found in the
 * playlists (profiles), each playlist as a header row followed by its channels. No channel, no rows.
 */
class ChannelItemsCollector(
    private val items: MutableStateFlow<List<Any>>,
    private val dialog: ChannelDetailsDialog,
) : FlowCollector<Channel?> {

    override suspend fun emit(value: Channel?) {
        if (value == null) {
            items.value = emptyList()
            return
        }
        val servers: ServerRepository by inject()
        val profiles = servers.fetchServers()
        val sources = dialog.searchResolver.findChannels(value.id).filter { it.id != value.id }
        items.value = sources.groupBy { it.id.findProfileOrNull(profiles) }.flatMap { (profile, channels) ->
            listOfNotNull(profile?.let { ProfileHolder(it) }) +
                channels.map { ChannelHolder(ChannelItem(null, profile?.name, it)) }
        }
    }
}
