/*
 * Moves the user from this group details screen to live TV with the chosen channel shown, all
 * inside runOnMain. It first navigates to the live TV route, then gets the LiveTvViewModel tied to
 * that route's back stack entry. It sets the view model's channel filter to Details, passes
 * showChannel to runInBackground and dismisses the fragment. If any earlier step throws, or
 * dismiss throws, it instead navigates with a LiveTvPath built from the channel's id and category.
 */
package app.captions

import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.livetv.header.ChannelFilter
import app.livetv.header.ChannelItem
import app.nav.NavPath as NavDestination
import app.nav.NavDestination as NavPath
import app.nav.navigate
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import com.solsanor.iptv.utils.runInBackground
import com.solsanor.iptv.utils.runOnMain
import app.core.Logger2

class PlayChannelAction(
    private val fragment: GroupDetailsFragment,
    private val channel: ChannelItem,
) {
    suspend fun playChannel() {
        runOnMain {
            try {
                val navController = fragment.findNavController()
                try {
                    // The route string is read from the first annotation on LiveTvPath, cast to
                    // NavPath.
                    val liveTvPath = (NavDestination.LiveTvPath::class.annotations.first() as NavPath)
                        .path
                    navController.navigate(liveTvPath)
                } catch (e: Throwable) {
                    Logger2.e(message = "A try catch failed ", throwable = e)
                }
                val route = (NavDestination.LiveTvPath::class.annotations.first() as NavPath).path
                // The view model is scoped to the back stack entry of the live TV route
                val backStackEntry = lazy { fragment.findNavController().getBackStackEntry(route) }
                // The entry lookup waits until the first viewModel.value read, which comes after
                // navigate; if the route is not on the back stack, getBackStackEntry throws and
                // control goes to the fallback.
                val viewModel = fragment.createViewModelLazy(
                    LiveTvViewModel::class,
                    { backStackEntry.value.viewModelStore },
                    { backStackEntry.value.defaultViewModelCreationExtras },
                    { backStackEntry.value.defaultViewModelProviderFactory },
                )
                viewModel.value.channelFilter.value = ChannelFilter.Details
                runInBackground {
                    viewModel.value.showChannel(channel)
                }
                try {
                    fragment.dismiss()
                    // Returning here skips the fallback navigation below.
                    return@runOnMain
                } catch (e: Throwable) {
                }
            } catch (e: Throwable) {
                //fallback
            }
            val navController = fragment.findNavController()
            navController.navigate(NavDestination.LiveTvPath(false, channel.id, channel.channel.categoryId, null)) {}
        }
    }
}
