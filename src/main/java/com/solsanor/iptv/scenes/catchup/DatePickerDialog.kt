package com.solsanor.iptv.scenes.catchup

import androidx.activity.ComponentDialog
import app.databinding.PickerDialogBinding
import app.databinding.PickerDialogBindingImpl
import app.tv.epg.DatePickerKeyListener
import app.ui.ClickListener
import com.solsanor.iptv.ui.PickerButton
import com.solsanor.iptv.utils.BindingDialogFragment
import com.studio.jplayflix.R
import di.inject
import fr.selleren.domain.resolvers.ChannelResolver
import java.time.Instant
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * Catch-up time window picker, shown over [CatchupFragment]: a day among the channel's replayable
 * days, a start time in that day and a duration, each moved by D-pad left/right in 15-minute steps
 * ([DatePickerKeyListener]); "submit" opens the window as a programme preview (ClickListener kind 1).
 */
class DatePickerDialog : BindingDialogFragment<PickerDialogBinding>({ inflater, parent, attach ->
    PickerDialogBindingImpl(null, inflater.inflate(R.layout.picker_dialog, parent, attach))
}) {

    /** The replayable days of the channel (UTC midnights), today first. */
    val availableDates = MutableStateFlow<List<Instant>>(emptyList())

    /** Index of the chosen day in [availableDates]. */
    val selectedIndex = MutableStateFlow(0)

    /** The start of the window, as time after the chosen day's midnight. */
    val lookbackWindow = MutableStateFlow(Duration.ZERO)

    /** The length of the window. */
    val lookaheadWindow = MutableStateFlow(1.hours)

    // The key listener's names for the same three values and the day list.
    val epgSources: StateFlow<List<Instant>> get() = availableDates
    val selectedSourceIndex: MutableStateFlow<Int> get() = selectedIndex
    val timeDiff: MutableStateFlow<Duration> get() = lookbackWindow
    val startOffset: MutableStateFlow<Duration> get() = lookaheadWindow

    override fun PickerDialogBinding.onBindingCreated(dialog: ComponentDialog) {
        // The start time stops at the last quarter of the day and wraps around.
        dialog.setOnKeyListener(DatePickerKeyListener(this@DatePickerDialog, 24.hours - 15.minutes))
        submit.setOnClickListener(ClickListener(1, this@DatePickerDialog))
        day.requestFocus()
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        scope.launch(Dispatchers.IO) {
            val channelResolver: ChannelResolver by inject()
            val catchup = requireParentFragment() as CatchupFragment
            val channel = channelResolver.getChannelById(catchup.getChannelArgs().channelId, false)
            val today = Instant.now().truncatedTo(ChronoUnit.DAYS)
            availableDates.value = (0L..channel.replayDuration).map { today.minus(it, ChronoUnit.DAYS) }
        }
        scope.launch(Dispatchers.Default) {
            combine(selectedIndex, availableDates) { index, days -> days.getOrNull(index) }
                .collectLatest { date ->
                    com.solsanor.iptv.utils.runOnMain {
                        binding?.day?.binding?.titleView?.text =
                            date?.atOffset(ZoneOffset.UTC)?.format(DateTimeFormatter.ofPattern("EEEE dd MMMM"))
                    }
                }
        }
        scope.launch(Dispatchers.Default) {
            lookbackWindow.collectLatest { StartTimeUpdateJob(this@DatePickerDialog).invoke(it) }
        }
        scope.launch(Dispatchers.Default) {
            lookaheadWindow.collectLatest { EndTimeUpdateJob(this@DatePickerDialog).invoke(it) }
        }
    }

    // The key listener's names for the picker's three buttons.
    val PickerDialogBinding.TvStartTime: PickerButton get() = hour
    val PickerDialogBinding.RvEpgSources: PickerButton get() = day
    val PickerDialogBinding.TvSelectedST: PickerButton get() = duration
}
