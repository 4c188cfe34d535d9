package com.solsanor.iptv.scenes.live_tv.fragments

import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import app.livetv.header.ChannelItem
import app.media.model.GroupId
import app.livetv.header.SelectedChannel
import com.solsanor.iptv.ui.views.AttachedJob
import com.solsanor.iptv.ui.views.SimpleActionCard
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.FetchMode
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The channels listed by the group details screen: those of the category whose id is [groupId]
 * when [type] is "Category", else those of the built-in or user group [groupId].
 */
suspend fun ChannelResolver.getCategoryItems(type: String, groupId: String): List<SelectedChannel> {
    val channels = if (type == GroupDetailsFragment.Type.Category.name) {
        loadChannel(groupId.toLong(), FetchMode.DEFAULT)
    } else {
        findGroupChannels(GroupId.SystemGroup.entries.firstOrNull { it.asString() == groupId } ?: GroupId.GroupUUID(groupId))
    }
    return channels.map { ChannelItem(null, null, it) }
}

/** The channels of the group [groupId]: a built-in group's (favourites, recently watched, recently added) or a user group's. */
suspend fun ChannelResolver.findGroupChannels(groupId: GroupId): List<Channel> = when (groupId) {
    GroupId.SystemGroup.Favorites -> getChannelsSet()
    GroupId.SystemGroup.RecentlyWatched -> resolvePending(FetchMode(0L, 100L))
    GroupId.SystemGroup.RecentlyAdded -> localRepository.findRecentlyAdded(null)
    is GroupId.GroupUUID -> findByGroup(null, groupId.asString())
}

/**
 * A card per channel of the group details grid, marked (activated) while it is the [selected]
 * channel; a click hands the channel to [onClick].
 */
class SelectionCollector(
    private val selected: StateFlow<SelectedChannel?>,
    private val onClick: (SelectedChannel) -> Unit,
) : Presenter() {

    private class Holder(val card: SimpleActionCard) : ViewHolder(card) {
        val job = AttachedJob(card)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = Holder(SimpleActionCard(parent.context))

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
        val holder = viewHolder as Holder
        val channel = item as SelectedChannel
        holder.card.binding.text.text = channel.name
        holder.card.binding.text2.text = channel.serverName
        holder.card.setOnClickListener { onClick(channel) }
        holder.job.bind {
            MainScope().launch {
                selected.collect { holder.card.isActivated = it?.id == channel.id }
            }
        }
    }

    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val holder = viewHolder as Holder
        holder.job.unbind()
        holder.card.setOnClickListener(null)
    }
}
