package app.profile.download

import android.content.DialogInterface

/**
 * A dialog button that only closes its dialog. [kind] names the button it was made for (1: the OK
 * of the live TV error dialog); every kind closes the dialog.
 */
class DialogDismissClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
