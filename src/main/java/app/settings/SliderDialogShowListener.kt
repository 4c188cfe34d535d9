/*
 * Sets up the offset slider once the dialog is shown. It then hands the confirm button to
 * SliderConfirmListener, which reads the same offsets list by slider index.
 */
package app.settings

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.media.model.Profile
import com.solsanor.iptv.scenes.settings.PlaylistSettingsFragment
import com.google.android.material.slider.Slider
import com.studio.jplayflix.R
import kotlin.time.Duration

class SliderDialogShowListener(
    val dialog: AlertDialog,
    val offsets: ArrayList<Duration>,
    val profile: Profile,
    val fragment: PlaylistSettingsFragment
) :
    DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        with(dialog) {
            val slider = findViewById<View>(R.id.slider)!! as Slider
            slider.apply {
                valueFrom = 0F
                // A range of 0 to size-1 with a step of 1 makes each stop a list index; five
                // offsets give stops 0 to 4.
                valueTo = (offsets.size - 1).toFloat()
                stepSize = 1F
                setLabelFormatter(OffsetLabelFormatter(offsets))
                // Starts at the index of the profile's current offset. indexOfFirst gives -1 when
                // that offset is absent, which falls back to 0.
                value = offsets.indexOfFirst { it == profile.epgSettings.epgTimeOffset }.toFloat().takeIf { it > -1 } ?: 0F
            }
            getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(SliderConfirmListener(offsets, slider, fragment, profile, this))
        }
    }
}
