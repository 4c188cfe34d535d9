/*
 * Shows the AlertDialog it was built with each time it is invoked.
 */
package com.solsanor.iptv.scenes.vod_player

import androidx.appcompat.app.AlertDialog

class DialogShower(private val dialog: AlertDialog) : suspend () -> Unit {

    override suspend fun invoke() {
        dialog.show()
    }
}
