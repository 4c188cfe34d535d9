/*
 * Handles dialog button clicks for two screens, chosen by the type given at construction: 0 treats
 * the target as a GroupDetailsFragment, and any other value as a PlaylistSettingsFragment. Work is
 * launched on Dispatchers.Default in the fragment's lifecycleScope, so it is cancelled if that
 * fragment's lifecycle ends.
 */
package app.captions

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import com.solsanor.iptv.scenes.settings.PlaylistSettingsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialogClickListener(private val type: Int, target: Fragment) : DialogInterface.OnClickListener {
    private val target: Fragment = target

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (type) {
            0 -> {
                val fragment = target as GroupDetailsFragment
                // Any button plays the pending item. With no pending item the click returns early,
                // before dismiss is called.
                val groupEvent = fragment.pendingItem ?: return
                fragment.lifecycleScope.launch(Dispatchers.Default) {
                    fragment.playChannelAction(groupEvent)
                }
                dialog.dismiss()
            }
            else -> {

                val fragment = target as PlaylistSettingsFragment

                // Only the positive button deletes. The "uuid" argument must be present, or the !!
                // throws on the main thread.
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    val uuid = fragment.requireArguments().getString("uuid")!!

                    fragment.lifecycleScope.launch(Dispatchers.Default) {
                        fragment.deleteProfile(uuid)
                    }
                }
            }
        }
    }
}

/** Plays the channel picked on the group details page: the live TV screen, under the details filter. */
private suspend fun GroupDetailsFragment.playChannelAction(channel: app.livetv.header.ChannelItem) =
    PlayChannelAction(this, channel).playChannel()
