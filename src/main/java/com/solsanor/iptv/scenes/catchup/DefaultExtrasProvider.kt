/*
 * Supplies creation extras from a lazily resolved owner, and reading the value triggers resolution
 * on the first call.
 */
package com.solsanor.iptv.scenes.catchup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultExtrasProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    /**
     * Owners that don't implement HasDefaultViewModelProviderFactory give CreationExtras.Empty
     * rather than failing.
     */
    override fun invoke(): CreationExtras = ((lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty)
}
