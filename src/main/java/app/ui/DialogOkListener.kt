package app.ui

import android.content.DialogInterface

/**
 * A dialog's acknowledge button ("got it"): closes the dialog. [kind] is the variant its callers
 * pass; every variant so far only dismisses.
 */
class DialogOkListener(private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
