package app.vodplayer

import android.content.DialogInterface
import com.solsanor.iptv.scenes.vod_player.VodPlayerFragment

/**
 * Clears the active overlay when the dialog is dismissed.
 *
 */
class VodDismissListener(private val fragment: VodPlayerFragment) :
    DialogInterface.OnDismissListener {
    /**
     * Clearing the active overlay on any dismissal, including back press or outside touch, keeps
     * the view model from still showing a closed overlay.
     */
    override fun onDismiss(dialog: DialogInterface?) {
        fragment.viewModel.activeOverlay.value = null

    }
}
