/*
 * Speeds up D-pad up/down scrolling in a VerticalGridView. Each key event passed to a clears
 * pending moves. A held key that has lasted long enough then schedules extra focus moves on the
 * main looper. Each move steps focus from the grid's focused view in the held direction. Release,
 * cancel or a short hold stop the repeating.
 */
package app.tv.keys2

import android.os.Looper
import android.os.Message
import android.view.KeyEvent
import android.view.View
import androidx.leanback.widget.VerticalGridView
import androidx.leanback.widget.b_2

class KeyRepeatListener(@JvmField val verticalGridView: VerticalGridView) : b_2.b_3 {
    @JvmField
    var focusDirection = 0
    @JvmField
    var repeating = false
    @JvmField
    var repeatInterval = 0L
    @JvmField
    val handler = RepeatHandler(this)

    override fun a(event: KeyEvent) {
        handler.removeMessages(WHAT_SIMULATE_KEY_EVENT_NEXT)

        if (event.keyCode != KeyEvent.KEYCODE_DPAD_UP && event.keyCode != KeyEvent.KEYCODE_DPAD_DOWN) return


        val duration = event.eventTime - event.downTime
        // Holds shorter than 2000 ms add no extra moves.
        if (duration < ACCELERATION_THRESHOLDS[0] || event.isCanceled) {
            repeating = false
            return
        }
        focusDirection = if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) View.FOCUS_UP else View.FOCUS_DOWN

        // calculate number of simulated key events to add on this pass
        var simulatedCount = STEP_COUNTS[0]
        // Uses the step count of the last threshold passed: a 3000 ms hold gives 1, a 6000 ms hold
        // gives 4.
        for (i in 1 until ACCELERATION_THRESHOLDS.size) {
            if (ACCELERATION_THRESHOLDS[i] < duration) {
                simulatedCount = STEP_COUNTS[i]
            }
        }

        // if this is a key-down, begin repeating
        if (event.action == KeyEvent.ACTION_DOWN) {
            // This is the average time between repeats, for example 3000 ms over 30 repeats gives
            // 100 ms.
            repeatInterval = duration / event.repeatCount
            repeating = true
        } else {
            repeating = false
            return
        }

        // add simulatedCount transition events
        for (i in 0 until simulatedCount) {
            // Spreads the moves across one interval: 4 moves over 100 ms are delayed 0, 20, 40 and
            // 60 ms.
            val delay = repeatInterval * i / (simulatedCount + 1)
            handler.sendEmptyMessageDelayed(WHAT_SIMULATE_KEY_EVENT_NEXT, delay)
        }
    }

    class RepeatHandler(listener: KeyRepeatListener) : WeakHandler<KeyRepeatListener>(
        Looper.getMainLooper(), listener
    ) {
        override fun handleMessage(msg: Message, listener: KeyRepeatListener) {
            when (msg.what) {
                WHAT_SIMULATE_KEY_EVENT_NEXT -> {
                    val view = listener.verticalGridView.findFocus()
                    val next = view?.focusSearch(listener.focusDirection)
                    // Does nothing when the grid has no focused view or the search finds no other
                    // view.
                    if (next != null && next != view) {
                        next.requestFocus(listener.focusDirection)
                    }
                }
            }
        }
    }

    companion object {
        @JvmField
        val STEP_COUNTS = intArrayOf(1, 4)
        @JvmField
        val ACCELERATION_THRESHOLDS = intArrayOf(2000, 5000)
        //  constants for the repeat key event handler
        private const val WHAT_SIMULATE_KEY_EVENT_NEXT = 1000
    }
}
