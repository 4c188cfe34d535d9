/*
 * Shows an information dialog with a single OK button, its message built from the error's message.
 */
package com.solsanor.iptv.scenes.live_tv.fragments

import app.captions.DialogDismissListener
import app.profile.download.DialogDismissClickListener
import com.solsanor.iptv.scenes.live_tv.LiveTvViewModel
import com.studio.jplayflix.R
import androidx.appcompat.app.AlertDialog.Builder as AlertDialogBuilder

class ErrorDialogSuspend(
    private val fragment: LiveTvFragment,
    private val error: Throwable,
    private val model: LiveTvViewModel
) {
    fun run() {
        // requireContext throws IllegalStateException if the fragment is not attached to a
        // context.
        val builder = AlertDialogBuilder(fragment.requireContext(), 0)
        builder.setTitle(R.string.information)
        builder.setMessage(fragment. getString(R.string.an_error_occured, error.message))
        val dialog = builder.setPositiveButton(R.string.ok, DialogDismissClickListener(1)).create()
        // A dismiss listener fires however the dialog closes, by OK or back press, so
        // DialogDismissListener is reached on every close.
        dialog.setOnDismissListener(DialogDismissListener(model))
        dialog.show()
    }
}
