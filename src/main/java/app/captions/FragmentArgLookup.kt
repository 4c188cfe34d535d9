/*
 * Looks up a navigation back stack entry by key through the fragment's NavController.
 */
package app.captions

import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.solsanor.iptv.utils.BindingDialogFragment

class FragmentArgLookup(private val fragment: BindingDialogFragment<*>, private val key: String) : () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        // getBackStackEntry throws if no entry for the key is on the back stack at call time.
        return fragment.findNavController().getBackStackEntry(key)
    }
}
