/*
 * Turns a playback state and the current programme into a flow of header progress data and sends
 * it to the given collector. The two inputs arrive as the first two array entries. In replay mode,
 * progress follows the player's position and duration. With no programme, one placeholder is
 * emitted. Otherwise, progress follows the clock from header.currentEpgFlow within the programme's
 * span. The object is itself the suspend function, and invoke just forwards to collectData.
 */
package app.livetv.header

import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import kotlinx.datetime.Instant as Date
import app.media.model.Epg
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import app.player.PlayerTypeInfo
import kotlin.time.Duration
import app.format.TimeFormatting as TimeFormats
import app.progress.ratio

class HeaderDataFlow(private val model: LiveTvViewModel, private val header: HeaderViewHolder) :
    suspend (FlowCollector<HeaderViewHolder.EpgData>, Array<out Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<HeaderViewHolder.EpgData>, args: Array<out Any?>) = collectData(collector, args)

    suspend fun collectData(collector: FlowCollector<HeaderViewHolder.EpgData>, args: Array<out Any?>) {
        // args must hold a PlaybackState or null at index 0 and an Epg or null at index 1; any
        // other type makes the cast throw.
        val state = args[0] as PlaybackState?
        val current = args[1] as Epg?

        val duration = current?.run { end - begin } ?: Duration.ZERO
        val headerFlow = when {
            state?.playerType == PlayerTypeInfo.Replay -> {
                // The player's position in the replayed stream over its length; the ratio is taken
                // in that order.
                combine(model.playerState.position, model.playerState.duration) { position, total ->
                    val percent = Duration.ratio(position, total)
                    HeaderViewHolder.EpgData(
                        current,
                        percent.toFloat(),
                        TimeFormats.startText(current),
                        if (current == null) "" else TimeFormats.endText(current.end)
                    )
                }
            }
            current == null -> {
                // Placeholder shown when nothing is scheduled: a half-filled bar with both labels
                // at 00:00.
                val epgData = HeaderViewHolder.EpgData(null, 0.5f, start = "00:00", end = "00:00")
                flowOf(epgData)
            }
            else -> header.currentEpgFlow.map { epgMillis ->
                val epgTime = Date.fromEpochMilliseconds(epgMillis)
                val epgDuration = epgTime - current.begin
                // Progress is clamped to the programme. For a 10:00–11:00 slot, a clock of 09:50
                // gives 0 and 11:10 gives 1. Only times inside the slot go through ratio.
                val cmp = when {
                    current.begin > epgTime -> 0f
                    current.end < epgTime -> 1f
                    else -> Duration.ratio(epgDuration, duration).toFloat()
                }
                HeaderViewHolder.EpgData(current, cmp, start = TimeFormats.startText(current), end = TimeFormats.endText(current.end))
            }
        }
        // Forwards every value to the caller's collector and returns only when headerFlow
        // completes.
        headerFlow.collect(collector)
    }
}
