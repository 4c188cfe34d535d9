/*
 * Stops pending loads, moves to the live TV destination, asks its view model to reload channels,
 * and then pops the back stack. Emitting the current time on cancelRequests signals the
 * cancellation. The route comes from the first annotation on NavPath.LiveTv.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import di.injection
import app.nav.NavPath as MyNavigator
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.datetime.Clock
import app.core.Logger2 as Logger
import org.kodein.di.instance
import app.ui.LoadingStateSource

@Suppress("UNCHECKED_CAST")
internal suspend fun GroupDetailsFragment.DeleteNavigationRunner(): Boolean {
    val stateUtils: LoadingStateSource by injection.di.instance()
    stateUtils.cancelRequests.tryEmit(Clock.System.now())
    // runCatching swallows lookup or view model failures, so popBackStack below still runs. Its
    // result is true when an entry was popped.
    runCatching {
        val navController = findNavController()
        try {
            // A failed navigate is only logged, and loadChannels still runs.
            navController.navigate((MyNavigator.LiveTv::class.annotations.first() as MyNavigator.MyNavPath).path)
        } catch (e: Throwable) {
            Logger.log(message = "A try catch failed ", throwable = e)
        }
        val path = (MyNavigator.LiveTv::class.annotations.first() as MyNavigator.MyNavPath).path
        val vm: LiveTvViewModel by navGraphViewModels(path)
        vm.loadChannels()
    }
    return findNavController().popBackStack()
}
