/*
 * Exposes the holder's fragment as a ViewModelStoreOwner and asks the holder again on each call.
 */
package com.solsanor.iptv.scenes.catchup

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreAdapter(private val holder: FragmentHolder) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = holder.invoke()
}
