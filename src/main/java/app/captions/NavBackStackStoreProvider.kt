/*
 * Supplies the ViewModelStore of the back stack entry that findNavBackStackEntry returns for the
 * held lazy, on each invoke.
 */
package app.captions

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import app.navigation.support.findNavBackStackEntry

class NavBackStackStoreProvider(private val lazyOwner: Lazy<NavBackStackEntry>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return lazyOwner.findNavBackStackEntry().viewModelStore
    }
}
