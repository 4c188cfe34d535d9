/*
 * Yields the held fragment as a ViewModelStoreOwner, which androidx fragments implement.
 */
package com.solsanor.iptv.scenes.tabs.fragments.live_tv

import androidx.lifecycle.ViewModelStoreOwner

private class OwnerCast(private val holder: FragmentHolder) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return holder() as ViewModelStoreOwner
    }
}
