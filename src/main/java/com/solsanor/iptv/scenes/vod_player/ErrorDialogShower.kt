/*
 * Sets the fragment's error dialog message from the an_error_occured string, formatted with the
 * throwable's message, and then shows the dialog.
 */
package com.solsanor.iptv.scenes.vod_player

import com.studio.jplayflix.R

internal class ErrorDialogShower(
    private val fragment: VodPlayerFragment,
    private val e: Throwable,
) : suspend () -> Unit {
    override suspend operator fun invoke() {
        fragment.errorDialog.value.setMessage(
            fragment.getString(R.string.an_error_occured, e.message),
        )
        fragment.errorDialog.value.show()
    }
}
