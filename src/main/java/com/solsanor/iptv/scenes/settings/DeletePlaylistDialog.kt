/*
 * Shows a confirmation dialog asking whether to delete the playlist. OK hands the choice to a
 * ConfirmListener built with the fragment, while Cancel has no listener and only dismisses.
 */
package com.solsanor.iptv.scenes.settings

import app.captions.DialogClickListener as ConfirmListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.studio.jplayflix.R

class DeletePlaylistDialog(
    private val fragment: PlaylistSettingsFragment,
) :Function0<Unit>{

    override fun invoke() {
        // requireContext throws if the fragment is not attached, so this must run while the
        // fragment is on screen.
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setMessage(R.string.delete_playlist)
            .setTitle(R.string.information)
            .setMessage(R.string.delete_playlist)
            .setPositiveButton(android.R.string.ok, ConfirmListener(1, fragment))
            .setNegativeButton(R.string.cancel,null)
            .create()
            .show()

    }
}
