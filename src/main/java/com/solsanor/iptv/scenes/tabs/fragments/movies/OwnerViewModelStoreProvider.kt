/*
 * Supplies the ViewModelStore of a lazily resolved owner; the owner is resolved on first call, not
 * at construction.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class OwnerViewModelStoreProvider constructor(
    private val owner: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return owner.value.viewModelStore
    }
}
