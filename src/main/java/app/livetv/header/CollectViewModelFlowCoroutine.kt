/*
 * Keeps the header's programme slider and time labels in step with the live-TV view model.
 * Emissions from channelFlow and positionFlow are merged. HeaderDataFlow turns each emission into
 * the current programme, a progress value and start and end texts. transformLatest and
 * collectLatest drop the work for an older emission once a newer one arrives. Each result is
 * written to the views on the main thread.
 */
package app.livetv.header

import app.databinding.LiveTvItemBindingBase
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.solsanor.iptv.utils.runOnMain
import com.studio.jplayflix.R
import java.time.ZoneId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.datetime.toJavaInstant

class CollectViewModelFlowCoroutine(
    private val viewHolder: HeaderViewHolder,
    private val channelViewModel: Lazy<LiveTvViewModel>,
    private val binding: LiveTvItemBindingBase
) : suspend (CoroutineScope) -> Unit {
    @OptIn(ExperimentalCoroutinesApi::class)
    override suspend fun invoke(scope: CoroutineScope) {
        // Reading the lazy value here resolves the view model when collection starts, not when
        // this object is built.
        val vm = channelViewModel.value
        val headerFlow = merge(
            vm.channelFlow,
            vm.positionFlow
        ).transformLatest(HeaderDataFlow(vm, viewHolder))
        headerFlow.collectLatest { (currentEpg, progress, startText, endText) ->
            runOnMain {
                binding.slider.apply {
                    val startRange = currentEpg?.begin
                    val endRange = currentEpg?.end
                    // Bounds are reassigned and redrawn only when the programme changes, so
                    // position ticks within one programme just move the value.
                    if (startTime != startRange || endTime != endRange) {
                        startTime = startRange
                        endTime = endRange
                        invalidate() // force redraw
                    }
                    setExternalValue(progress)
                }
                binding.startHourView.text = startText
                binding.endHourView.text = endText
                // A missing or blank programme name shows the no-EPG string instead.
                binding.categoryView.text =
                    currentEpg?.name?.takeUnless { it.isBlank() }
                        ?: binding.root.context.getString(R.string.no_epg_found)
                // Shows the programme's start day in the device time zone through the holder's
                // formatter, and is cleared when there is no programme.
                binding.subtitleView.text =
                    currentEpg?.begin?.toJavaInstant()?.atZone(ZoneId.systemDefault())
                        ?.let(viewHolder.dateFormatter::format)
            }
        }
    }
}
