/*
 * Turns a fragment supplier into a ViewModelStoreOwner supplier; the cast succeeds because
 * androidx Fragment implements ViewModelStoreOwner.
 */
package com.solsanor.iptv.scenes.tabs.fragments.movies

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreSupplier constructor(
    private val supplier: () -> Fragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return supplier() as ViewModelStoreOwner
    }
}
