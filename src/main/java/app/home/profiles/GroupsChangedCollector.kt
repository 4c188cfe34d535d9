/*
 * Rebuilds the group rows, one row per channel group returned by the resolver, in that order. Each
 * row is keyed by the group id as a string and titled with the group name. The new list fully
 * replaces rows.groups, so groups no longer returned disappear, and rows.update() publishes the
 * change. When a row's flow is collected, it asks the resolver for that group's channels and emits
 * them as one list.
 */
package app.home.profiles

import app.media.model.ChannelGroup
import app.media.model.groupId
import app.media.model.groupName
import app.rows.ChannelItem
import app.rows.RowStyle
import com.solsanor.iptv.scenes.tabs.fragments.main.MainViewModel
import fr.selleren.domain.entities.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flow

/**
 * Recrée une ligne par groupe de chaînes
 */
class GroupsChangedCollector(private val viewModel: MainViewModel) {
    suspend operator fun invoke() {

        MainViewModel.channelResolverOf(viewModel).getGroups().map {
            val chan: ChannelGroup = it
            val id = chan.groupId.asString()
            val name = chan.groupName
            ChannelItem(
                key = id,
                name = name,
                type = RowStyle.Simple,
                flow = flow {
                    // chan is captured separately for each row, so each flow queries its own
                    // group.
                    GroupChannelsCollector(viewModel, chan)(this)
                },
                loadingPlaceholder = true,
                size = ChannelItem.CardSize.Small,
            )
        }.let { items ->
            viewModel.rows.groups = items.map { it.copy(loadingPlaceholder = true) }
            viewModel.rows.update()
        }

    }

    /**
     * Collecteur pour les chaînes d'un groupe
     */
    class GroupChannelsCollector(
        private val viewModel: MainViewModel, private val group: ChannelGroup
    ) {
        suspend operator fun invoke(flowCollector: FlowCollector<List<Channel>?>) {
            flowCollector.emit(
                MainViewModel.channelResolverOf(viewModel).getChannels(
                    null, group.groupId.asString()
                )
            )
        }
    }
}
