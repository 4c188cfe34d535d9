/*
 * Navigates the live TV fragment's NavController to the settings path with empty navigation
 * options when a dialog button is clicked.
 */
package app.captions

import android.content.DialogInterface
import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.NavigationKt.navigate
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.scenes.live_tv.fragments.LiveTvFragment

class LiveTvDialogClickListener(private val fragment: LiveTvFragment
) : DialogInterface.OnClickListener {
    /**
     * Neither the dialog nor which is read, so every button routes the same way.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        navigate(fragment.findNavController(), NavPath.SettingsPath, EmptyNavOptionsBlock)
    }
}
