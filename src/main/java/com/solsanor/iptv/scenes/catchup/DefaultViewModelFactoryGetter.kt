/*
 * Picks the view model factory: the lazily resolved owner's default factory when it offers one,
 * otherwise the fragment's own default factory.
 */
package com.solsanor.iptv.scenes.catchup

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class DefaultViewModelFactoryGetter(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {
    /**
     * Reading the lazy owner happens on each call, after construction.
     */
    override fun invoke(): ViewModelProvider.Factory = owner.run {
        value.let { hasFactory ->
            if (hasFactory is HasDefaultViewModelProviderFactory) {
                hasFactory.defaultViewModelProviderFactory
            } else {
                // This fallback keeps a factory available when the owner offers no default factory
                // of its own.
                fragment.defaultViewModelProviderFactory
            }
        }
    }
}
