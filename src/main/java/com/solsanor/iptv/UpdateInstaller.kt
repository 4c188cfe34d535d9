/*
 * Runs as a suspend block. It locks the dialog and shows the downloading message, then serializes
 * the source and imports the result. Any error goes to ShowErrorAction, and the dialog is
 * dismissed at the end.
 */
package com.solsanor.iptv

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.player.PermissionHelper
import com.solsanor.iptv.utils.PlaylistImporter
import com.solsanor.iptv.utils.PlaylistSource
import com.studio.jplayflix.R
import kotlinx.coroutines.CoroutineScope

class UpdateInstaller(
    private val dialog: AlertDialog,
    private val activity: LegacyActivity,
    private val source: PlaylistSource,
    private val importer: Lazy<PlaylistImporter>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Both buttons are disabled so the dialog cannot be confirmed or cancelled while the work
        // runs.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isEnabled = false
        dialog.setMessage(activity.getString(R.string.downloading))
        val result = importer.value.serialize(source)
        try {
            // Calling getOrThrow inside the try sends a failed serialize Result to the same catch
            // as import errors.
            importer.value.importFile(activity, result.getOrThrow())
        } catch (e: Throwable) {
            PermissionHelper.runAction(activity, ShowErrorAction(e))
        } finally {
            dialog.dismiss()
        }
    }
}
