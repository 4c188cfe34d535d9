/*
 * Supplies creation extras from a lazily resolved owner: the owner's defaults when it has a
 * default factory, otherwise empty extras.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading value resolves the owner when extras are requested, not when this provider is
        // built.
        val owner: ViewModelStoreOwner = ownerLazy.value
        // Fragments and component activities implement this interface; other owners get no
        // defaults.
        if (owner is HasDefaultViewModelProviderFactory) {
            return (owner as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras
        } else {
            return CreationExtras.Empty
        }
    }
}
