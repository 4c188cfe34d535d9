/*
 * Builds the list of selectable time offsets and shows a dialog with the time picker layout. A
 * SliderDialogShowListener supplies what happens once the dialog appears, using the offsets, the
 * profile and the fragment.
 */
package com.solsanor.iptv.scenes.settings

import app.media.model.Profile
import app.settings.SliderDialogShowListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.studio.jplayflix.R
import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.minutes

class TimeOffsetDialog(
    private val fragment: PlaylistSettingsFragment,
    private val profile: Profile
) : Function0<Unit> {

    override fun invoke() {
            // Offsets from -24h to +24h in 15-minute steps
            val range = 0..(48.hours / 15.minutes).toInt()
            // 48h divided by 15 minutes is 192, so indices 0..192 give 193 entries: index 0 maps
            // to -24h, 96 to zero and 192 to +24h.
            val steps = range.map {
                (-24).hours + 15.minutes * it
            }
            MaterialAlertDialogBuilder(fragment.requireContext())
                .setTitle(R.string.time_offset)
                .setView(R.layout.view_time_picker)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.submit, null)
                .create()
                .apply {
                    // The show listener is attached before show() so it is in place when the
                    // dialog first appears; the submit button itself is given no listener here.
                    setOnShowListener(SliderDialogShowListener(
                        dialog = this,
                        offsets = ArrayList(steps),
                        profile = profile,
                        fragment = fragment
                        ))
                }.show()

    }
}
