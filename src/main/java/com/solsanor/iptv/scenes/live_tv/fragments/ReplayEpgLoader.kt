/*
 * Builds a replay programme entry from the fragment's current programme and the channel's name,
 * then hands it, with the fragment, to a ReplayEpgCoroutine run on the main thread.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import app.di.AppInjection
import com.solsanor.iptv.utils.runOnMainThread
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.entities.PlayableEpg
import fr.selleren.domain.resolvers.ChannelResolver
import org.kodein.di.instance

suspend fun replayEpgLoader(channelId: Long, fragment: EpgDetailsFragment) {
  val channelResolver: ChannelResolver by AppInjection.injection.di.instance()
  val channel: Channel = channelResolver.getChannelById(channelId, false)
  // Both channel and id take channelId; if fragment.channel is null, the !! throws before anything
  // reaches the main thread.
  val playableEpg =
    PlayableEpg(
      epg = fragment.channel!!,
      channel = channelId,
      channelName = channel.name.orEmpty(),
      null,
      id = channelId,
      "",
    )
  runOnMainThread(ReplayEpgCoroutine(playableEpg, fragment))
}
