/*
 * Returns the ViewModelStore of an owner resolved lazily on first call.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class OwnerViewModelStore(private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = owner.value.viewModelStore
}
