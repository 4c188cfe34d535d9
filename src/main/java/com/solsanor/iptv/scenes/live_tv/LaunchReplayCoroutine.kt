/*
 * Handles a request to replay an EPG program on a channel. It first points the view model at that
 * channel's EPG list and current index. It then checks that the channel supports catch-up and that
 * the replay point is already in the past. Finally it publishes a replay PlayData and clears the
 * channel filter. Each failure shows a message on the main thread and leaves replayState
 * untouched.
 */
package com.solsanor.iptv.scenes.live_tv

import android.content.Context
import com.solsanor.iptv.utils.runOnMain
import com.solsanor.iptv.utils.showMessage
import common.identityKey
import app.di.AppInjection
import fr.selleren.domain.entities.Channel
import app.media.model.Epg
import fr.selleren.domain.resolvers.EpgResolver
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.datetime.Clock
import app.livetv.header.ChannelFilter
import app.livetv.header.ChannelItem
import app.livetv.header.PlayData
import org.kodein.di.instance
import app.player.PlayerTypeInfo
import app.vod.resolvers.StreamUrlSource

internal class LaunchReplayCoroutine(
    private val selectedItem: ChannelItem?,
    private val channel: Channel,
    private val model: LiveTvViewModel,
    private val selected: ChannelItem,
    private val epg: Epg,
    private val replayFactor: Float,
    private val streamUrlSource: Lazy<StreamUrlSource>,
    private val context: Lazy<Context>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A different channel, or no selection at all, needs its EPG list loaded before the
        // current index can be computed.
        if (selectedItem?.id != channel.id) {
            val epgResolver by AppInjection.injection.instance<EpgResolver>()
            val newEpgs = epgResolver.dataSource.getEpgs(channel.id)
            model.selectedChannel.value = selected
            model.channelEpgs.value = newEpgs
            model.selectedIndex.value = model.findCurrentIndex(newEpgs)
        } else {
            // same channel: only refresh the selected index
            val index = model.findCurrentIndex(model.channelEpgs.value)
            model.selectedIndex.value = index
        }

        // This check runs after the selection update, so the chosen channel and index stay changed
        // even when replay is refused.
        if (!channel.hasCatchup) {
            runOnMain { showMessage(context.value, ReplayUnsupportedMessage) }
            return
        }
        val streamUrl = streamUrlSource.value.fetchStreamUrl(channel.id, epg)
        val duration = epg.end - epg.begin
        // The replay point is replayFactor of the program's length. For example, a 60-minute
        // program with factor 0.5 gives 30 minutes, so begin plus 30 minutes must not be later
        // than now.
        val replay = duration * replayFactor.toDouble()
        val now = Clock.System.now()
        val begin = epg.begin
        val tooFarIntoFuture = begin + replay > now
        if (tooFarIntoFuture) {
            runOnMain { showMessage(context.value) { "Selected date is not replayable" } }
            return
        }
        val playerInfo = PlayerTypeInfo.Replay
        // A negative replayFactor would give a negative offset, so it is clamped to zero here.
        val initialValue = replay.coerceAtLeast(Duration.ZERO)
        val playData = PlayData(streamUrl, playerInfo, identityKey(epg), initialValue)
        model.replayState.value = playData
        model.channelFilter.value = ChannelFilter.None
    }
}
