/*
 * Sends a channel picked in the details dialog to the live TV screen. It reads the live TV route
 * from the annotation on LiveTvPath and looks that route up in the back stack. If no entry is
 * found, it navigates to a new LiveTvPath for the channel. If one is found, it gets the
 * LiveTvViewModel scoped to that entry, selects the channel and pops back.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import androidx.navigation.fragment.findNavController
import androidx.fragment.app.createViewModelLazy
import app.captions.ChannelHolder
import app.nav.EmptyNavOptionsBlock
import app.nav.FragmentStoreLookup
import app.nav.NavPath as MyNavigator
import app.nav.NavPath
import app.nav.ViewModelCreationLazy
import app.nav.ViewModelFactoryLazy
import app.nav.ViewModelStoreLazy
import app.nav.navigate
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import app.core.Logger2
import kotlinx.coroutines.CoroutineScope
import app.reflect.AnnotationLookup

class ChannelDetailsNavigation(
    private val dialog: ChannelDetailsDialog,
    private val item: ChannelHolder,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val nav = dialog.findNavController()
        val entry = try {
            // The cast throws if LiveTvPath carries no annotation, and the catch below handles
            // that.
            val navPath = NavPath.LiveTvPath::class.annotations.firstOrNull() as MyNavigator.MyNavPath
            // getBackStackEntry throws when the route is not on the back stack, so a null entry
            // means the screen is not open.
            nav.getBackStackEntry(navPath.path)
        } catch (e: Throwable) {
            try {
                Logger2.error(message = "A try catch failed ", throwable = e)
            } catch (e2: Throwable) {
                Logger2.error(message = "A try catch failed ", throwable = e2)
            }
            null
        }

        if (entry == null) {
            val id = item.value.channel.id
            val providerId = item.value.channel.categoryId
            // The channel's id and categoryId fill the second and third arguments of the new path.
            nav.navigate(
                NavPath.LiveTvPath(false, id, providerId, null),
                EmptyNavOptionsBlock,
            )
        } else {
            /* the live tv screen is already in the back stack: hand the channel to its view model, then go back */
            val path = (AnnotationLookup.find(NavPath.LiveTvPath::class.java) as MyNavigator.MyNavPath).path
            val backStackEntry = lazy(FragmentStoreLookup(dialog, path))
            val viewModel = dialog.createViewModelLazy(
                LiveTvViewModel::class,
                ViewModelStoreLazy(backStackEntry),
                ViewModelCreationLazy(backStackEntry),
                ViewModelFactoryLazy(backStackEntry),
            ).value
            // The channel is selected before popping, so the live TV entry already holds it when
            // it shows again.
            viewModel.selectChannel(item.value)
            dialog.findNavController().popBackStack()
        }
    }
}
