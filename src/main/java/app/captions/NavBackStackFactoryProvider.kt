/*
 * Supplies the default ViewModel creation extras of the back stack entry that
 * findNavBackStackEntry returns for the held lazy.
 */
package app.captions

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import app.navigation.support.findNavBackStackEntry

class NavBackStackFactoryProvider(private val lazyOwner: Lazy<NavBackStackEntry>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return lazyOwner.findNavBackStackEntry().defaultViewModelCreationExtras
    }
}
