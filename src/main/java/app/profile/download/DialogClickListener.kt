/*
 * Serves several dialogs from one class: kind picks the branch at click time, and owner is cast to
 * the fragment type that branch needs. Kind 0 starts a download on IO, 1 launches
 * GroupDetailsFragmentRemoveChannelClosure for the pending item, and any other value turns the
 * auth loading flag off.
 */
package app.profile.download

import android.content.DialogInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragmentRemoveChannelClosure
import com.solsanor.iptv.scenes.tabs.fragments.AuthFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Dialog button handler shared by several fragments; [kind] selects the action.
 */
class DialogClickListener(
    private val kind: Int,
    private val owner: Fragment,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // A kind that does not match owner's type throws ClassCastException here, not when the
        // listener is built.
        when (kind) {
            0 -> {
                val fragment = owner as DownloadFragment
                fragment.viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    fragment.beginDownload(true)
                }
                dialog.dismiss()
            }
            1 -> {
                val fragment = owner as GroupDetailsFragment
                val item = fragment.pendingItem
                // With no pending item nothing is launched and the dialog stays open.
                if (item != null) {
                    fragment.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = GroupDetailsFragmentRemoveChannelClosure(fragment, item),
                    )
                    dialog.dismiss()
                }
            }
            else -> {
                val fragment = owner as AuthFragment
                fragment.loading.value = false
                dialog.dismiss()
            }
        }
    }
}
