/*
 * Acts on a dialog answer: only the positive button starts toggleSync for the held profile.
 */
package app.settings

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.media.model.Profile
import com.solsanor.iptv.scenes.settings.CloudSyncFragment
import com.solsanor.iptv.scenes.settings.toggleSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CloudSyncToggleListener(
    val fragment: CloudSyncFragment,
    val profile: Profile
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // Launched on Dispatchers.IO in the fragment's lifecycleScope, so the work runs
                // off the main thread and stops when that lifecycle is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.toggleSync(profile) }
            }
        }
    }
}
