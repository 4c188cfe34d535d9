/*
 * Supplies creation extras for a view model from a lazily resolved owner: the owner's default
 * extras when it has a default factory, otherwise empty extras.
 */
package com.solsanor.iptv.scenes.catchup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasGetter(
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {
    /**
     * The owner is resolved only here, not at construction.
     */
    override fun invoke(): CreationExtras = owner.value.let { hasExtras ->
        if (hasExtras is HasDefaultViewModelProviderFactory) {
            hasExtras.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
