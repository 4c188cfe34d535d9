package app.captions

import android.content.DialogInterface
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel

/** Clears the live TV error once its dialog is gone, by a button or by back. */
class DialogDismissListener(private val model: LiveTvViewModel) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        model.clearError()
    }
}
