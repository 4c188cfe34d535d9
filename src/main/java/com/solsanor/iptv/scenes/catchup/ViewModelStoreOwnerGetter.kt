/*
 * Adapts a FragmentOwnerGetter to the owner-supplier function type, returning its fragment on
 * every call.
 */
package com.solsanor.iptv.scenes.catchup

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerGetter(
    private val getter: FragmentOwnerGetter,
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = getter()
}
