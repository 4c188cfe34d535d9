/*
 * Toggles a channel's favourite flag from the channel details dialog, as a suspend function value
 * that takes a coroutine scope. The route depends on whether the live TV destination is on the
 * dialog's back stack: outside it, the flipped channel goes straight to the dialog's channel
 * resolver; inside it, the toggle goes through the live TV view model scoped to that graph.
 * Afterwards the dialog's current-channel LiveData is reloaded from the resolver, and a timestamp
 * job runs last.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.runSuspending
import time.Timestamp as Date2
import di.inject
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.CategoriesResolver
import app.livetv.header.ChannelItem
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import app.core.Logger2 as Logger
import app.media.model.FavData
import app.nav.MyNavPath
import app.nav.NavPath
import app.reflect.AnnotationLookup.firstAnnotation

class ChannelDetailsDialogToggleFavClosure(
    private val dialog: ChannelDetailsDialog,
    private val channel: Channel?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (channel != null) {
            // Check if we're in LiveTvFragment context
            val navController = dialog.findNavController()
            // getBackStackEntry throws when no entry has that route, so a throw here means the
            // dialog was not opened from live TV.
            val liveTvEntry: NavBackStackEntry? = try {
                navController.getBackStackEntry((NavPath.LiveTvPath::class.annotations.first() as MyNavPath).path)
            } catch (e: Throwable) {
                // A failure while logging is logged once more instead of being rethrown
                try {
                    Logger.log(message = "A try catch failed ", throwable = e)
                } catch (e2: Throwable) {
                    Logger.log(message = "A try catch failed ", throwable = e2)
                }
                null
            }

            // A null favData counts as not favourite, so the first toggle sets favorite to true,
            // stamped with the current instant.
            if (liveTvEntry == null) {
                // Use ChannelResolver's resolveEntity method for fav toggle
                dialog.channelResolver.resolveEntity(channel.copy(favData = FavData(channel.favData?.favorite != true, Date2(Instant.now()))))

            } else {
                // Use LiveTvViewModel for LiveTvFragment context
                val categoryResolver: CategoriesResolver by inject()
                val path = (firstAnnotation(NavPath.LiveTvPath::class.java) as MyNavPath).path
                val viewModel = dialog.navGraphViewModels<LiveTvViewModel>(path).value
                viewModel.toggleFav(ChannelItem(categoryResolver.getCategoryById(channel.categoryId, false), "", channel))
            }

            // Update current channel LiveData
            dialog.currentChannelLiveData.value = dialog.channelResolver.getChannelById(channel.id, false)
        }

        // Runs whether or not channel is null.
        runSuspending(ToggleFavTimestampJob())
    }
}
