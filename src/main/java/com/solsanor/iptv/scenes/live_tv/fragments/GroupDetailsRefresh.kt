/*
 * Loads the channels for the group details screen and writes the results into the fragment's
 * currentGroup, channelItems and isCustomGroup. Pro entries are fetched once per call and used to
 * label each ChannelItem. A category route loads the category and its non-hidden channels, and
 * every item shares the category's pro label. A group route resolves a built-in or custom group,
 * builds the Group, and labels each channel from its own pro entry. isCustomGroup is set last from
 * whatever group is then current.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import com.studio.jplayflix.R
import di.injection
import extensions.proEntryOf
import fr.selleren.domain.utils.findProEntry
import app.livetv.header.ChannelItem
import kotlinx.datetime.Clock
import model.Group
import app.media.model.GroupId
import app.nav.NavPath as Routes
import org.kodein.di.Instance
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken
import resolvers.ProResolver
import sorting.ChannelSort

suspend fun refreshGroupDetails(fragment: GroupDetailsFragment, route: Routes.GroupDetails) {
    val proResolver: ProResolver by injection.di.Instance(
        GenericJVMTypeTokenDelegate(
            typeToken(GroupDetailsFragmentRefreshInvokeSuspendInlinedInjectDefaultClosure1x1().superType) as JVMTypeToken<ProResolver>,
            ProResolver::class.java
        ),
        null
    )
    val proEntries = proResolver.getProEntries()

    when (route.type) {
        GroupDetailsFragment.Type.Category -> {
            // route.id is parsed as a Long, so a non-numeric id throws NumberFormatException here.
            val category = fragment.categoriesResolver.getCategory(route.id.toLong(), false)
            val label = findProEntry(category.id, proEntries)?.label
            fragment.currentGroup.value = category
            fragment.channelItems.value = fragment.channelResolver
                .getCategoryChannels(route.id.toLong(), ChannelSort.Default)
                .filter { !it.hidden }
                .map { ChannelItem(category, label, it) }
        }
        // For example, an id equal to "Favorites" selects the built-in Favorites group. An id that
        // matches no built-in name or legacyId, such as "42", becomes GroupId.Custom("42").
        GroupDetailsFragment.Type.Group -> {
            // Built-in groups are matched by name or legacy id, anything else is a custom group
            val groupId = GroupId.Builtin.values().firstOrNull { it.name == route.id || it.legacyId == route.id }
                ?: GroupId.Custom(route.id)
            val (group, channels) = when (groupId) {
                is GroupId.Custom -> {
                    // If no custom group has this id, the function returns early and leaves
                    // currentGroup, channelItems and isCustomGroup at their previous values.
                    val group = fragment.groupChannelResolver.getGroups().firstOrNull { it.id == groupId }
                        ?: return
                    group to fragment.groupChannelResolver.getGroupChannels(null, route.id)
                }
                // Built-in groups get a localized title and a timestamp of the current moment.
                // RecentlyAdded has no channel source here, so its list is always empty.
                GroupId.Builtin.RecentlyAdded -> Group(
                    GroupId.Builtin.RecentlyAdded,
                    fragment.getString(R.string.recently_added),
                    Clock.System.now(),
                    false
                ) to emptyList()
                GroupId.Builtin.Favorites -> Group(
                    GroupId.Builtin.Favorites,
                    fragment.getString(R.string.my_watchlist),
                    Clock.System.now(),
                    false
                ) to fragment.channelResolver.getFavorites(null, ChannelSort.Default)
                GroupId.Builtin.RecentlyWatched -> Group(
                    GroupId.Builtin.RecentlyWatched,
                    fragment.getString(R.string.recently_watched),
                    Clock.System.now(),
                    false
                ) to fragment.channelResolver.getRecentlyWatched(ChannelSort.Default)
            }
            fragment.currentGroup.value = group
            // Unlike the category branch, this branch keeps hidden channels in the list.
            fragment.channelItems.value = channels.map { channel ->
                ChannelItem(group, proEntryOf(channel, proEntries)?.label, channel)
            }
        }
    }

    // Flags whether the shown group is a custom one
    fragment.isCustomGroup.value = fragment.currentGroup.value?.id is GroupId.Custom
}
