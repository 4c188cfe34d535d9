/*
 * Supplies the default ViewModelProvider.Factory of the back-stack entry held behind a Lazy,
 * reached only when invoked.
 */
package app.nav

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavBackStackEntry
import app.navigation.support.navBackStackEntry

class ViewModelFactoryLazy(private val viewModelLazy: Lazy<NavBackStackEntry>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // The factory is taken from the entry at call time, so construction never touches the
        // entry.
        return viewModelLazy.navBackStackEntry().defaultViewModelProviderFactory
    }
}
