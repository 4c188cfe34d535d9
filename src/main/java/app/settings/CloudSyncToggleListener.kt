package app.settings

import android.content.DialogInterface
import androidx.activity.s_2
import app.media.model.Profile
import com.solsanor.iptv.scenes.settings.CloudSyncFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CloudSyncToggleListener(
    val fragment: CloudSyncFragment,
    val profile: Profile
) :
    DialogInterface.OnClickListener {

    /**
     * Only the positive button starts the toggle; any other button does nothing here.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // The toggle runs on the IO dispatcher in a scope tied to the fragment.
                s_2.T(fragment).launch(Dispatchers.IO, block = toggleBlock(fragment, profile))
            }
        }
    }
}
