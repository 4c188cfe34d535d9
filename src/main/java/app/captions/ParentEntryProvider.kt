/*
 * Finds the back stack entry for a route when invoked. The navigation library throws
 * IllegalArgumentException if no entry with that route is on the stack.
 */
package app.captions

import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.utils.BindingDialogFragment

class ParentEntryProvider(
    private val fragment: BindingDialogFragment<*>,
    private val key: String
) : Function0<NavBackStackEntry> {

    override fun invoke(): NavBackStackEntry {
        return fragment.findNavController()
            .getBackStackEntry(key)
    }
}
