/*
 * Looks up the dialog's channel by id through PlaybackRemoteSource and stores the result as the
 * dialog's selected channel. It then emits the current time on LoadingStateSource's
 * refreshRequests from the main thread.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import kotlinx.coroutines.CoroutineScope as f0_2
import di.injection
import app.ui.LoadingStateSource
import app.vod.resolvers.PlaybackRemoteSource
import com.solsanor.iptv.utils.runOnMain
import kotlinx.datetime.Instant as Date2
import fr.selleren.domain.entities.Channel
import java.time.Instant
import org.kodein.di.instance

class RemoveFromHistoryJob(private val dialog: ChannelDetailsDialog, private val entry: Channel) {
    suspend operator fun invoke(scope: f0_2) {
        val playbackResolver: PlaybackRemoteSource by injection.instance()
        // Whatever findById returns replaces selectedChannel.value before the refresh is
        // signalled.
        playbackResolver.findById(entry.id).apply {
            dialog.selectedChannel.value = this
        }
        runOnMain{
            val stateUtils: LoadingStateSource by injection.instance()
            // The java.time millisecond clock becomes a kotlinx-datetime Instant for the emission.
            stateUtils.refreshRequests.tryEmit(Date2.fromEpochMilliseconds(Instant.now().toEpochMilli()))
        }
    }
}
