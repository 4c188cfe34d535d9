package captions

import android.view.View
import androidx.appcompat.app.AlertDialog
import kotlin.jvm.internal.Ref

/**
 * A dialog button's click listener that shares a dialog's loading flag with the button that starts
 * the dialog's work. Mode 2 is the cancel button: it closes [dialog], unless the work is running.
 */
class ButtonClickListener(
    private val isLoading: Ref.BooleanRef,
    private val mode: Int,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (mode == 2 && !isLoading.element) dialog.dismiss()
    }
}
