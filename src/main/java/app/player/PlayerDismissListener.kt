package app.player

import android.content.DialogInterface

/** Stops the player once the dialog telling that the device may not play is closed. */
class PlayerDismissListener(private val controller: ExoPlayerController) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        controller.player.stop()
    }
}
