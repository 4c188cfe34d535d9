package app.settings

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.solsanor.iptv.scenes.settings.RootSettingsFragment
import com.solsanor.iptv.scenes.settings.signOutBlock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The sign-out dialog's confirm button (id 0). The untyped fields are cast to match the mode. (The
 * track-override kind merged in here was ExoPlayer's own control-view code, which the library holds.)
 */
class DialogButtonClickListener(val parcelable: Any?, val any: Any?, val delegate: Any?, val delegate1: Any?, val id: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (id) {
            0 -> {
                val isLoading = parcelable as Ref.BooleanRef
                val dialog = any as AlertDialog
                val fragment = delegate as RootSettingsFragment
                val resolverDelegate = delegate1 as Lazy<*>

                // The shared loading flag stops a second tap from starting another sign-out while
                // one is running.
                if (isLoading.element.not()) {
                    dialog.lifecycleScope.launch(
                        Dispatchers.IO,
                        block = signOutBlock(
                            isLoading, dialog, fragment, resolverDelegate
                        )
                    )
                }
            }

        }
    }

}
