/*
 * Turns an emitted Channel into the list shown by ChannelDetailsDialog, and a null value emits an
 * empty list. Otherwise it loads the live categories of every server and collects the channel
 * together with the dialog's matches for its id. It keeps only channels whose category is live and
 * groups them by profile. Each group gives a ProfileHolder header when its profile was found,
 * followed by one ChannelHolder per channel, and the flattened list goes to the wrapped collector.
 */
package app.captions

import app.di.AppInjection
import app.livetv.header.ChannelItem
import app.media.model.Category
import app.vod.resolvers.ServerRepository
import com.solsanor.iptv.scenes.live_tv.fragments.ChannelDetailsDialog
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.utils.findProfileOrNull
import kotlinx.coroutines.flow.FlowCollector
import org.kodein.di.instance

class ChannelGroupFlowCollector<T : Any?>(
    private val collector: FlowCollector<List<Any>>,
    private val dialog: ChannelDetailsDialog
) : FlowCollector<Channel?> {
  public override suspend fun emit(value: Channel?) {
    val channel = value ?: run {
      collector.emit(emptyList())
      return
    }
    val categoriesResolver: CategoriesResolver by AppInjection.injection.di.instance()
    val serverRepository: ServerRepository by AppInjection.injection.di.instance()
    val servers = serverRepository.fetchServers()
    val liveCategories = servers.flatMap { server ->
      categoriesResolver.fetchGroups(Category.Type.Live, server, false)
    }
    val channelsMap = liveCategories.associateBy { it.id }
    // Only channels whose category belongs to one of the live categories are shown
    val relatedChannels = (dialog.searchResolver.findChannels(channel.id) + channel)
        .filter { channelsMap.keys.contains(it.categoryId) }
    // Channels with no matching profile share the null key, and that group gets no header.
    val groupServer = relatedChannels.groupBy { findProfileOrNull(it.id, servers) }
    val items = groupServer.flatMap { (server, channels) ->
      val header = server?.let { ProfileHolder(it) }
      listOfNotNull(header) + channels.map {
        // Cannot be null, because relatedChannels was filtered to category ids present in
        // channelsMap.
        val category = channelsMap[it.categoryId]!!
        // This repeats the lookup that produced the group key so the profile name can label each
        // item.
        val profile = findProfileOrNull(it.id, servers)
        val channelItem = ChannelItem(category, profile?.name, it)
        ChannelHolder(channelItem)
      }
    }
    collector.emit(items)
  }

}
