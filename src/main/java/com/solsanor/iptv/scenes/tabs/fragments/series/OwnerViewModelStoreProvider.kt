/*
 * Returns the view model store of a lazily resolved owner, resolving it when invoked rather than
 * when constructed.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider(
    private val ownerLazy: Lazy<ViewModelStoreOwner>,
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        val owner: ViewModelStoreOwner = ownerLazy.value
        return owner.viewModelStore
    }
}
