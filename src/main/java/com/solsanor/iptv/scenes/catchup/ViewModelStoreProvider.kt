/*
 * Reads the view-model store from a lazily resolved owner, which is resolved on the first call.
 */
package com.solsanor.iptv.scenes.catchup

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val lazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
