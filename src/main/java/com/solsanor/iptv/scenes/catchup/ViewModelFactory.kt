/*
 * Picks the view model factory, preferring the store owner's default factory and otherwise falling
 * back to the fragment's.
 */
package com.solsanor.iptv.scenes.catchup

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ViewModelFactory(
    private val fragment: Fragment,
    private val owner: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelProvider.Factory {

    /**
     * Reading owner.value resolves the Lazy; an owner without a default factory makes as? yield
     * null.
     */
    override fun invoke() = (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        ?: fragment.defaultViewModelProviderFactory
}
