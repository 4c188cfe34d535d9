/*
 * Handles dialog dismissal by kind: kind 0 cancels the LegacyActivity's pending update job, if
 * there is one, and every other kind clears the DownloadFragment's error state.
 */
package app.ui

import android.content.DialogInterface
import app.profile.download.DownloadFragment
import com.solsanor.iptv.LegacyActivity

class DismissListener(
    val kind: Int,
    val target: Any?,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) = when (kind) {
        0 -> {
            val activity = target as LegacyActivity
            activity.updateJob?.cancel(null)
            Unit
        }
        else -> {
            val t = target as DownloadFragment
            t.errorState.value = null
        }
    }
}
