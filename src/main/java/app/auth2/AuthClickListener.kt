/*
 * Handles a click on an auth option according to type. Type 0 opens a new AppleDialog through the
 * fragment's parent fragment manager, tagged with the class's simple name. Any other type fills
 * the fragment's shared alertDialog with the companion message and the information title, then
 * shows it.
 */
package app.auth2

import android.view.View
import com.solsanor.iptv.scenes.tabs.fragments.AppleDialog
import com.solsanor.iptv.scenes.tabs.fragments.AuthFragment
import com.studio.jplayflix.R

class AuthClickListener(val fragment: AuthFragment, val type: Int) : View.OnClickListener {
    override fun onClick(p: View) {
        when (type) {
            0 -> {
                AppleDialog().show(
                    fragment.parentFragmentManager,
                    AppleDialog::class.java.simpleName
                )
            }
            else -> {
                // If alertDialog is null, every call in this branch is skipped and the click does
                // nothing.
                fragment.alertDialog?.setMessage(
                    fragment.getString(
                        R.string.go_to_companion
                    )
                )
                fragment.alertDialog?.setTitle(
                    fragment.getString(
                        R.string.information
                    )
                )
                fragment.alertDialog?.show()
            }
        }
    }
}
