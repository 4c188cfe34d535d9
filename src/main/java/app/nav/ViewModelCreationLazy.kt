/*
 * Supplies the default view-model creation extras of the back-stack entry held behind a Lazy,
 * reached only when invoked.
 */
package app.nav

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import app.navigation.support.navBackStackEntry

class ViewModelCreationLazy(private val viewModelLazy: Lazy<NavBackStackEntry>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The entry is reached here on each call, not when the class is constructed.
        return viewModelLazy.navBackStackEntry().defaultViewModelCreationExtras
    }
}
