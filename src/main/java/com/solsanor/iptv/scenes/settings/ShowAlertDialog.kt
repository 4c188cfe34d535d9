/*
 * Opens a Material alert titled with the nextv_plus string, an empty message and an OK button; the
 * null listener means OK only dismisses it.
 */
package com.solsanor.iptv.scenes.settings

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.studio.jplayflix.R

class ShowAlertDialog(
    private val fragment: RootSettingsFragment,
) : () -> Unit {
    override fun invoke() {
        val alert = AlertDialogBuilder(fragment.requireContext(), 0)
            .setTitle(R.string.nextv_plus)
            .setMessage("")
            .setPositiveButton(R.string.ok, null)
            .create()
        alert.show()
    }
}
