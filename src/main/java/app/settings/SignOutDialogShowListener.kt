/*
 * Wires the sign-out dialog's buttons when it is shown, because AlertDialog buttons only exist
 * after show. Both listeners share the same isLoading flag, so the confirm listener starts
 * sign-out only while that flag is false.
 */
package app.settings

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import captions.ButtonClickListener
import com.solsanor.iptv.scenes.settings.RootSettingsFragment
import kotlin.jvm.internal.Ref

class SignOutDialogShowListener(
    val isLoading: Ref.BooleanRef,
    val fragment: RootSettingsFragment,
    val resolverDelegate: Lazy<*>
) :
    DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        (dialog as AlertDialog).apply {
            getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(ButtonClickListener(isLoading, 2, this))

            // This listener replaces the button's default one, so pressing confirm does not
            // dismiss the dialog by itself.
            getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener(DialogButtonClickListener(isLoading, this, fragment, resolverDelegate, 0))
        }
    }
}
