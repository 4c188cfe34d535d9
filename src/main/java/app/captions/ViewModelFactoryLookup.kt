/*
 * Chooses a ViewModel factory, preferring the default factory of a lazily resolved owner.
 */
package app.captions

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryLookup(private val fragment: Fragment, private val owner: Lazy<ViewModelStoreOwner>) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val factoryOwner = owner.value as? HasDefaultViewModelProviderFactory
        val factory: ViewModelProvider.Factory? = factoryOwner?.defaultViewModelProviderFactory
        // If the owner does not implement HasDefaultViewModelProviderFactory, the fragment's own
        // default factory is used instead.
        return factory ?: fragment.defaultViewModelProviderFactory
    }
}
