/*
 * Loads pending channels again each time emitTo runs and emits them as one list, most recently
 * played first, using ChannelRankComparator.
 */
package app.home.profiles

import com.solsanor.iptv.scenes.tabs.fragments.main.MainViewModel
import fr.selleren.domain.entities.Channel
import kotlinx.coroutines.flow.FlowCollector

class PendingChannelsEmitter(
    private val viewModel: MainViewModel,
) {
    suspend fun emitTo(collector: FlowCollector<List<Channel>>) {
        val list = viewModel.channelResolver.loadPending()
        collector.emit(list.sortedWith(ChannelRankComparator()))
    }
}
