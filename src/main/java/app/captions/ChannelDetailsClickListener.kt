/*
 * Handles clicks on a button of ChannelDetailsDialog and picks the action by the button index
 * given at construction. Both branches read the dialog's current channel value when the click
 * happens, not when the listener is built.
 */
package app.captions

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.NavigationKt.navigate
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.scenes.live_tv.fragments.ChannelDetailsDialog
import com.solsanor.iptv.scenes.live_tv.fragments.ChannelDetailsDialogToggleFavClosure
import fr.selleren.domain.entities.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ChannelDetailsClickListener(
     private val dialog: ChannelDetailsDialog,
     private val buttonIndex: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Index 0 takes the favourite branch, and every other index, such as 1 or -1, takes the
        // navigation branch.
        when (buttonIndex) {
            0 -> {
                // The closure is launched on Dispatchers.IO in the dialog's lifecycleScope even
                // when the channel is null, and it receives that null as is.
                val channel = dialog.channel.value as Channel?
                dialog.lifecycleScope.launch(Dispatchers.IO, block = ChannelDetailsDialogToggleFavClosure(dialog, channel))
            }
            else -> {
                val channel = dialog.channel.value as Channel?
                if (channel != null) {
                    // With no channel the click does nothing; otherwise it navigates to the EPG
                    // path for that channel's id.
                    navigate(dialog.findNavController(), NavPath.EpgPath(channel.id),
                        EmptyNavOptionsBlock
                    )
                }
            }
        }
    }

}
