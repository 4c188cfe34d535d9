/*
 * Picks a view model factory from a lazily resolved owner, using the owner's default factory when
 * it has one, else the fragment's.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class OwnerDefaultViewModelFactoryProvider(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved on invocation, so it may differ from the fragment.
        val owner: ViewModelStoreOwner = ownerLazy.value
        if (owner is HasDefaultViewModelProviderFactory) {
            return (owner as HasDefaultViewModelProviderFactory).defaultViewModelProviderFactory
        } else {
            return fragment.defaultViewModelProviderFactory
        }
    }
}
