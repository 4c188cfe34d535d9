/*
 * Lets the left and right D-pad keys in an EPG date dialog step the fragment's selectedTime back
 * or forward by one day.
 */
package app.captions

import android.content.DialogInterface
import android.view.KeyEvent
import com.solsanor.iptv.scenes.live_tv.fragments.EpgFragment

class EpgDateKeyListener(val epgFragment: EpgFragment) : DialogInterface.OnKeyListener {
    override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent): Boolean {
        // Only key-down events change the date, so one press moves it exactly one day; releases
        // and other keys return false.
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    epgFragment.selectedTime.value = epgFragment.selectedTime.value.minusDays(1)

                    return true
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    epgFragment.selectedTime.value = epgFragment.selectedTime.value.plusDays(1)

                    return true
                }
            }
        }

        return false
    }
}
