package app.profile.download

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sync dialog button that starts the download with the flag turned off.
 */
class SyncDialogConfirmListener(
    private val fragment: DownloadFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Launched on IO in the view lifecycle scope, so it is cancelled with the view; dismissal
        // does not wait for it.
        fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            fragment.beginDownload(false)
        }
        dialog.dismiss()
    }
}
