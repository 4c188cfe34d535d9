/*
 * Supplies view model creation extras from a back stack entry, and resolves the lazy entry only
 * when invoked.
 */
package app.captions

import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry

class NavControllerProvider(
    private val owner: Lazy<NavBackStackEntry>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val x = owner.value
        return x.defaultViewModelCreationExtras
    }
}
