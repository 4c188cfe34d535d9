package app.settings

import com.google.android.material.slider.LabelFormatter
import kotlin.time.Duration

/** Labels the time offset slider's position with the offset it stands for, e.g. "-1h 30m". */
class OffsetLabelFormatter(private val offsets: List<Duration>) : LabelFormatter {
    override fun getFormattedValue(value: Float): String =
        offsets.getOrNull(value.toInt())?.toString() ?: ""
}
