/*
 * Builds and shows the sign-out confirmation dialog. The session, the fragment and a shared flag
 * go to a show listener.
 */
package com.solsanor.iptv.scenes.settings

import cloud.CloudSession
import com.studio.jplayflix.R
import di.inject
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlin.jvm.internal.Ref
import app.settings.SignOutDialogShowListener

/** Shows the sign-out confirmation dialog. */
class SignOutDialogShower(private val fragment: RootSettingsFragment) : () -> Unit {
    override fun invoke() {
        // Delegated injection, so the session is resolved only when it is first read.
        val cloudSession by inject<CloudSession>()

        // Shared with the show listener
        val pending = Ref.BooleanRef()
        // Both buttons get null click listeners. The dialog gets a show listener. The session goes
        // in as lazy, so the listener reads it only on demand.
        val dialog =
            AlertDialogBuilder(fragment.requireContext(), 0)
                .setTitle(R.string.sign_out)
                .setMessage(R.string.cloud_disconnect_dialog_message)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.ok, null)
                .create()
                .apply { setOnShowListener(SignOutDialogShowListener(pending, fragment, lazy { cloudSession })) }
        dialog.show()
    }
}
