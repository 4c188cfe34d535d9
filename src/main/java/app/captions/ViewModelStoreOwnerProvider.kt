/*
 * Adapts a FragmentProvider into a ViewModelStoreOwner producer, because the fragment it returns
 * is a ViewModelStoreOwner.
 */
package app.captions

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val ownerProducer: FragmentProvider) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return ownerProducer.invoke()
    }
}
