/*
 * Supplies the view-model store of the back-stack entry held behind a Lazy, reached only when
 * invoked.
 */
package app.nav

import androidx.lifecycle.ViewModelStore
import androidx.navigation.NavBackStackEntry
import app.navigation.support.navBackStackEntry

class ViewModelStoreLazy(private val viewModelLazy: Lazy<NavBackStackEntry>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // View models kept in this store share the entry's lifetime.
        return viewModelLazy.navBackStackEntry().viewModelStore
    }
}
