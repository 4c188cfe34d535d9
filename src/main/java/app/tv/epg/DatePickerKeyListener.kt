/*
 * Handles D-pad left and right keys for the catch-up date picker dialog. Which of the dialog's
 * state holders changes depends on the focused view. On the start-time view, timeDiff moves in
 * 15-minute steps and wraps between zero and bound. On the sources list, selectedSourceIndex moves
 * by one. On the selected start-time view, startOffset moves in 15-minute steps. Every change is
 * written straight into the dialog's own state holders, so whatever observes them reacts. Other
 * keys are passed on unhandled.
 */
package app.tv.epg

import android.content.DialogInterface
import android.view.KeyEvent

import com.solsanor.iptv.scenes.catchup.DatePickerDialog

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

class DatePickerKeyListener(
    val dialog: DatePickerDialog,
    val bound: Duration
) : DialogInterface.OnKeyListener {
    override fun onKey(
        di: DialogInterface?,
        i: Int,
        event: KeyEvent?
    ): Boolean {
        with(dialog) {
            // With a null binding the key is passed on unhandled.
            val binding = binding ?: return false
            val startOffset = startOffset
            val selectedSourceIndex = selectedSourceIndex
            val timeDiff = timeDiff

            val bound = bound

            when (i) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Acting only on non-up events keeps one press from stepping twice, since each
                    // press sends a down and an up event.
                    if (event?.action == KeyEvent.ACTION_UP) return false

                    if (binding.TvStartTime.hasFocus()) {
                        val startTime = timeDiff.value

                        // stepping below zero wraps around to the upper bound
                        if (startTime == Duration.ZERO) {
                            timeDiff.value = bound
                        } else {
                            // With bound 60 minutes, 10 minutes clamps to zero instead of going
                            // negative; only a press at exactly zero wraps to 60.
                            timeDiff.value = (startTime - 15.minutes).coerceAtLeast(Duration.ZERO)
                        }
                    } else if (binding.RvEpgSources.hasFocus()) {
                        // Stops at the first source and never wraps.
                        selectedSourceIndex.value = (selectedSourceIndex.value - 1)
                            .coerceAtLeast(0)
                    } else if (binding.TvSelectedST.hasFocus()) {
                        val newStartOffset = startOffset.value - 15.minutes

                        // Clamped at zero; unlike timeDiff it does not wrap.
                        startOffset.value = newStartOffset.coerceAtLeast(Duration.ZERO)
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (event?.action == KeyEvent.ACTION_UP) return false

                    if (binding.TvStartTime.hasFocus()) {
                        val startTime = timeDiff.value

                        // stepping past the upper bound wraps around to zero
                        if (startTime == bound) {
                            timeDiff.value = Duration.ZERO
                        } else {
                            val timeToAdd = startTime + 15.minutes

                            // With bound 60 minutes, 50 becomes 60 through the clamp, and the next
                            // press at 60 wraps to zero.
                            timeDiff.value = timeToAdd.coerceAtMost(bound)
                        }
                    } else if (binding.RvEpgSources.hasFocus()) {
                        // Stops at the last source; with an empty source list the limit is -1, so
                        // the index becomes -1.
                        selectedSourceIndex.value = (selectedSourceIndex.value + 1)
                            .coerceAtMost(
                                epgSources.value.size - 1
                            )
                    } else if (binding.TvSelectedST.hasFocus()) {
                        // No upper clamp is applied to the start offset.
                        startOffset.value = startOffset.value + 15.minutes
                    }
                }

                else -> return false
            }
        }

        // Left and right are reported as handled even when none of the three views holds focus.
        return true
    }
}
