package com.solsanor.iptv.scenes.live_tv.fragments.add_multiple_channels

import app.media.model.Profile
import com.solsanor.iptv.databinding.FragmentMultipleChannelSelectionBinding
import com.solsanor.iptv.utils.withMainContext
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.resolvers.FetchMode

/** The channels of the category with this id. */
suspend fun ChannelResolver.getChannelsOfCategory(categoryId: Long): List<Channel> =
    loadChannel(categoryId, FetchMode.DEFAULT)

/** The channels of the user group [groupId], of [profile] only when one is given. */
suspend fun ChannelResolver.getChannelsOfGroup(profile: Profile?, groupId: String): List<Channel> =
    findByGroup(profile, groupId)

// The grids under the names the selection collectors read: the categories, then the channels.
val FragmentMultipleChannelSelectionBinding.firstGrid get() = gvCategories
val FragmentMultipleChannelSelectionBinding.secondGrid get() = gvChannels

// The adapters under the names the list collectors read.
val MultipleChannelSelectionFragment.secondAdapter get() = channelAdapter
val MultipleChannelSelectionFragment.thirdAdapter get() = categoryAdapter

/**
 * Lists the playlists (profiles) to pick from; while none is picked, the first one is, so its
 * categories load.
 */
class ProfilesListCollector(
    private val fragment: MultipleChannelSelectionFragment
) : suspend (List<Profile>) -> Unit {
    override suspend fun invoke(profiles: List<Profile>) {
        withMainContext {
            fragment.profileAdapter.setItems(profiles, null)
        }
        if (fragment.selectedProfile.value == null) {
            fragment.selectedProfile.value = profiles.firstOrNull()
        }
    }
}
