/*
 * Supplies the default ViewModel factory of the back stack entry that findNavBackStackEntry
 * returns for the held lazy.
 */
package app.captions

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import app.navigation.support.findNavBackStackEntry

class NavBackStackDefaultsProvider(private val lazyOwner: Lazy<NavBackStackEntry>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // findNavBackStackEntry is called again on every invoke.
        return lazyOwner.findNavBackStackEntry().defaultViewModelProviderFactory
    }
}
