/*
 * Shows an alert with a fixed title, a fixed message and an OK button. Dismissing it runs
 * PlayerDismissListener for the controller.
 */
package app.player

import android.app.Dialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.studio.jplayflix.R

class PermissionDeniedDialogJob(private val exoPlayerController: ExoPlayerController) : suspend () -> Unit {
  override suspend fun invoke() {
    // Theme resource 0 makes the builder use the context's default alert dialog theme.
    val builder = MaterialAlertDialogBuilder(exoPlayerController.context, 0)
    builder.setMessage(R.string.delete_playlist)
    builder.setTitle(R.string.information)
    builder.setMessage("Este dispositivo não tem permissão para usar o Nimbus TV TV")
    val dialog: Dialog = builder.setPositiveButton(android.R.string.ok, null).create()
    dialog.setOnDismissListener(PlayerDismissListener(exoPlayerController))
    dialog.show()
  }

}
