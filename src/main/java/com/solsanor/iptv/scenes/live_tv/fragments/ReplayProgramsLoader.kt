/*
 * Looks up a channel, its category and the server profile for that channel, and adds them with the
 * given programme to the live TV view model. It then pops navigation back to the live TV screen on
 * the main thread. Because the lookups run in order before the runOnMainThread call, the view
 * model is updated before navigation is queued.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import app.di.AppInjection
import app.livetv.header.ChannelItem
import app.media.model.Category
import app.media.model.Epg
import app.vod.resolvers.ServerRepository
import app.nav.MyNavPath
import app.nav.NavPath
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.runOnMainThread
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.CategoriesResolver
import fr.selleren.domain.resolvers.ChannelResolver
import fr.selleren.domain.utils.findProfileOrNull
import org.kodein.di.instance
import androidx.navigation.fragment.findNavController

suspend fun replayProgramsLoader(
  channelId: Long,
  epg: Epg,
  vm: Lazy<LiveTvViewModel>,
  fgmnt: EpgDetailsFragment,
) {
  val chaResolver: ChannelResolver by AppInjection.injection.di.instance()
  val catResolver: CategoriesResolver by AppInjection.injection.di.instance()
  val channel: Channel = chaResolver.getChannelById(channelId, false)
  val category: Category = catResolver.findGroup(channel.categoryId, false)

  val profilesResolver: ServerRepository by AppInjection.injection.di.instance()
  // profile is null when no server matches, so ChannelItem gets a null name.
  val profile =
    findProfileOrNull(channelId, profilesResolver.fetchServers())

  val initialChannelItem = ChannelItem(category, profile?.name, channel)

  // Reading vm.value creates the lazy view model on first use.
  vm.value.addChannel(epg, 0f, initialChannelItem)
  runOnMainThread {
    val mNavController = fgmnt.findNavController()
    // The route is read from the MyNavPath annotation on LiveTvPath. first() throws if the class
    // has no annotations, and the cast fails if the first annotation is another type.
    val liveTvPath = NavPath.LiveTvPath::class.annotations.first() as MyNavPath
    val pathDestination = liveTvPath.path
    // Pops back to the live TV destination and keeps it (and tells the listeners of the new
    // destination). This returns false when it is not on the back stack or nothing was popped.
    mNavController.popBackStack(pathDestination, inclusive = false, saveState = false)
  }
}
