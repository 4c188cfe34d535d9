package app.ui

import android.view.View
import androidx.appcompat.app.AlertDialog as b_2
import androidx.lifecycle.lifecycleScope
import com.solsanor.iptv.utils.PlaylistImporter
import kotlinx.coroutines.launch
import com.solsanor.iptv.LegacyActivity
import com.solsanor.iptv.UpdateInstaller
import com.solsanor.iptv.utils.Updater

class UpdateClickListener(
    val dialog: b_2,
    val targetDialog: b_2,
    val activity: LegacyActivity,
    val updater: Updater,
    val lazyUpdate: Lazy<PlaylistImporter>,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The current updateJob is cancelled before the reference is replaced, so only the newest
        // installer job is tracked.
        activity.updateJob?.cancel(null)
        activity.updateJob = dialog.lifecycleScope.launch(
            block = UpdateInstaller(targetDialog, activity, updater, lazyUpdate))
    }
}
