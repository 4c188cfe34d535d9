/*
 * Adds a set of channel ids to a group, with the path chosen by the kind of group id, then
 * refreshes the group details page, navigates to the live TV route and asks that route's view
 * model to reload its channels. A user-made group (GroupUUID) gets the ids through
 * addMultipleToGroup, while Favorites takes only the ids through addMultipleFavorites. The refresh
 * comes before the navigation block, so the details page is reloaded even when the later steps
 * fail.
 */
package app.captions

import app.media.model.ChannelGroup
import app.media.model.GroupId
import app.media.model.groupId
import app.nav.NavPath
import app.nav.MyNavPath
import app.nav.FragmentStoreLookup
import app.core.Logger2
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import com.solsanor.iptv.utils.withMainContext
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController

suspend fun addToGroupLambda(channelGroup: ChannelGroup, groupDetailsFragment: GroupDetailsFragment,  value: Set<Long>) {
    when (channelGroup.groupId) {
        is GroupId.GroupUUID -> {
            groupDetailsFragment.resolverOf.addMultipleToGroup(
                channelGroup, value
            )
        }

        GroupId.SystemGroup.RecentlyAdded -> {
            TODO("fixme")
        }

        GroupId.SystemGroup.Favorites -> {
            groupDetailsFragment.resolverOf.addMultipleFavorites(
                value
            )
        }

        GroupId.SystemGroup.RecentlyWatched -> {
            TODO("fixme")
        }
    }

    groupDetailsFragment.refresh(lazy = false)

    // Failures in navigation or view model lookup are swallowed here, so the group change made
    // above still stands. The navigation runs on the main thread, as the NavController needs.
    withMainContext { runCatching {
        val navController = groupDetailsFragment.findNavController()
        try {
            // The route is read from the destination's @MyNavPath annotation
            navController.navigate((NavPath.LiveTvPath::class.annotations.first() as MyNavPath).path)
        } catch (e: Throwable) {
            Logger2.error(message = "A try catch failed ", throwable = e)
        }
        val destination = (NavPath.LiveTvPath::class.annotations.first() as MyNavPath).path
        // Nothing is looked up here: the store is only resolved when viewModel is first read at
        // refreshChannels, so the lookup happens after the navigate call above.
        val destinationFrgStore = lazy(FragmentStoreLookup(groupDetailsFragment, destination))
        // The view model comes from the live TV destination's store rather than from this
        // fragment's own, so refreshChannels reaches the instance that screen holds.
        val viewModel: LiveTvViewModel by groupDetailsFragment.createViewModelLazy(
            LiveTvViewModel::class,
            { destinationFrgStore.value.viewModelStore },
            { destinationFrgStore.value.defaultViewModelCreationExtras },
            { destinationFrgStore.value.defaultViewModelProviderFactory }
        )
        viewModel.refreshChannels()
    } }
}
