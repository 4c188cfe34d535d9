/*
 * Shows a Material alert saying the Play Store is unavailable; requireContext throws
 * IllegalStateException if the fragment is detached, and the OK button, with no listener, simply
 * dismisses it.
 */
package com.solsanor.iptv.scenes.settings

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.studio.jplayflix.R

class ShowPlayStoreUnavailableDialog(
    private val fragment: RootSettingsFragment,
) : () -> Unit {
    override fun invoke() {
        val alert = AlertDialogBuilder(fragment.requireContext(), 0)
            .setTitle(R.string.nextv_plus)
            .setMessage(R.string.play_store_not_available)
            .setPositiveButton(R.string.ok, null)
            .create()
        alert.show()
    }
}
