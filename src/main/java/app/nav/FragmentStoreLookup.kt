/*
 * Finds the back-stack entry for a fixed route key in the fragment's navigation controller, looked
 * up again on every call.
 */
package app.nav

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import app.navigation.support.navController

class FragmentStoreLookup(private val fragment: Fragment, private val key: String) : () -> NavBackStackEntry {
    /**
     * Throws if no entry for the key is on the back stack.
     */
    override fun invoke(): NavBackStackEntry = fragment.navController().getBackStackEntry(key)
}
