/*
 * Supplies creation extras from a lazily resolved ViewModelStoreOwner, or CreationExtras.Empty
 * when none are available.
 */
package app.captions

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasLookup(private val owner: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading owner.value resolves the lazy on the first call, and an owner without a default
        // factory gives null extras, so Empty is returned.
        val factoryOwner = owner.value as? HasDefaultViewModelProviderFactory
        val extras: CreationExtras? = factoryOwner?.defaultViewModelCreationExtras
        return extras ?: CreationExtras.Empty
    }
}
