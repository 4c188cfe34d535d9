/*
 * Supplies CreationExtras from a lazily resolved owner, which is resolved only on first call. It
 * returns CreationExtras.Empty when that owner lacks HasDefaultViewModelProviderFactory.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class OwnerCreationExtrasProvider constructor(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        return (owner.value as? HasDefaultViewModelProviderFactory)
            ?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
