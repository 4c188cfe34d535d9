package app.livetv.header

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope
import app.core.Logger2
import app.media.model.Epg
import app.player.PlayerTypeInfo
import app.navigation.support.AppUtils

/**
 * Seeks to [fraction] of the programme's length when the selected programme is already being
 * replayed, otherwise starts playing it from [fraction].
 */
internal class PositionSeekCoroutine(
    private val fragment: LiveTvFragment,
    private val fraction: Float,
    private val mainViewModel: Lazy<LiveTvViewModel>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // channelIndex is read as a Number and converted to Int before being used as an index into
        // the channel's guide.
        val channelIndex = (mainViewModel.value.channelIndex.value as Number).toInt()
        val epg = mainViewModel.value.epgList.value.getOrNull(channelIndex)
        epg ?: return
        val selectedChannel = mainViewModel.value.selectedChannel.value
        val playbackState = mainViewModel.value.playbackState.value
        // Seeking is only used when the replay already playing is this same programme; otherwise
        // the programme is restarted at the fraction.
        if (playbackState?.type == PlayerTypeInfo.Replay && mainViewModel.value.playbackState.value?.epgId == AppUtils.identityKey(epg)) {
            val scaledPosition = try {
                (epg.end - epg.begin) * fraction.toDouble()
            } catch (e: Throwable) {
                Logger2.log(message = "A try catch failed ", throwable = e)
                null
            }
            // A failed or infinite product falls back to the start, e.g. a 40 minute programme at
            // 0.5 seeks to 20 minutes.
            val position = scaledPosition?.takeIf { !it.isInfinite() } ?: Duration.ZERO
            fragment.playerController?.seekTo(position)
        } else {
            mainViewModel.value.playFrom(epg, fraction, selectedChannel)
        }
    }
}
