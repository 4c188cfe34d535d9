/*
 * Navigates from the group details page to the live TV route, then reloads groups in the view
 * model held by that route's store. A failed navigate call is logged and the reload still runs.
 * Any other failure inside runCatching is dropped without being logged.
 */
package app.captions

import app.nav.FragmentStoreLookup
import app.nav.MyNavPath
import app.nav.NavPath
import app.core.Logger2
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController

suspend fun reloadGroupLambda(groupDetailsFragment: GroupDetailsFragment) {
    runCatching {
        val navController = groupDetailsFragment.findNavController()
        try {
            // The route is read from the destination's @MyNavPath annotation
            navController.navigate((NavPath.LiveTvPath::class.annotations.first() as MyNavPath).path)
        } catch (e: Throwable) {
            Logger2.error(message = "A try catch failed ", throwable = e)
        }
        val destination = (NavPath.LiveTvPath::class.annotations.first() as MyNavPath).path
        val destinationFrgStore = lazy(FragmentStoreLookup(groupDetailsFragment, destination))
        // The store is resolved lazily at refreshGroups, after the navigation. The instance
        // reached is the one in the live TV store, not one owned by this fragment.
        val viewModel: LiveTvViewModel by groupDetailsFragment.createViewModelLazy(
            LiveTvViewModel::class,
            { destinationFrgStore.value.viewModelStore },
            { destinationFrgStore.value.defaultViewModelCreationExtras },
            { destinationFrgStore.value.defaultViewModelProviderFactory }
        )
        viewModel.refreshGroups()
    }
}
