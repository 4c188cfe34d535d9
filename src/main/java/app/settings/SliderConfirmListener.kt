/*
 * Saves the slider's chosen offset as the profile's EPG time offset, then closes the dialog.
 */
package app.settings

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.media.model.Profile
import com.solsanor.iptv.scenes.settings.PlaylistSettingsFragment
import com.google.android.material.slider.Slider
import kotlin.time.Duration

class SliderConfirmListener(
    val offsets: List<Duration>,
    val slider: Slider,
    val fragment: PlaylistSettingsFragment,
    val profile: Profile,
    val dialog: AlertDialog
) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        // The slider value is an index into offsets, so 2.0 picks offsets[2]. An out-of-range
        // index leaves the profile unchanged.
        offsets.getOrNull(slider.value.toInt())?.let { offset ->
            fragment.updateProfile(
                profile.copy(epgSettings = profile.epgSettings.copy(epgTimeOffset = offset))
            )
        }
        // Runs whether or not an offset was saved.
        dialog.dismiss()
    }
}
