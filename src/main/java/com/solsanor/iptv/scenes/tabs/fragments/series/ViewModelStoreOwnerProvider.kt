/*
 * Calls the untyped producer on each invocation and casts its result to a ViewModelStoreOwner.
 */
package com.solsanor.iptv.scenes.tabs.fragments.series

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(
    private val ownerProducer: () -> Any,
) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // A result that is not an owner throws ClassCastException.
        val owner: ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
        return owner
    }
}
