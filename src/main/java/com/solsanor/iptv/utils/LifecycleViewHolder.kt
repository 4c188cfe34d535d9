/*
 * Leanback view holder that is also a LifecycleOwner, so it can be used wherever a LifecycleOwner
 * is expected. LifecyclePresenter moves its registry to resumed on attach and to paused on detach,
 * and calls bind with each item and with null on unbind. The nested subclass hands bind to a
 * lambda over the typed binding.
 */
package com.solsanor.iptv.utils

import android.content.Context
import androidx.leanback.widget.Presenter
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBinding as Binding

open class LifecycleViewHolder<T>(
    open val binding: Binding
) : Presenter.ViewHolder(binding.root), LifecycleOwner {
    /**
     * Does nothing by default; overrides must accept null, which arrives on unbind.
     */
    open fun bind(item: T?) {}

    val lifecycleRegistry = LifecycleRegistry(this)

    val context2: Context get() = binding.root.context

    override val lifecycle: Lifecycle get() = lifecycleRegistry

    class BindingLifecycleViewHolder<T, V : Binding>(
        binding: V,
        private val bind: (V, T?) -> Unit
    ) : LifecycleViewHolder<T>(binding) {
        @Suppress("UNCHECKED_CAST")
        override fun bind(item: T?) {
            // The cast holds because the constructor only accepts a V.
            bind.invoke(binding as V, item)
        }

        companion object {
            /**
             * The same holder for a bind action written on the binding as receiver
             * (`{ item: T? -> text.text = ... }`) or passed as [inflateCallback].
             */
            operator fun <T, V : Binding> invoke(
                binding: V,
                inflateCallback: V.(T?) -> Unit,
            ): BindingLifecycleViewHolder<T, V> = BindingLifecycleViewHolder(binding) { b, item -> b.inflateCallback(item) }
        }
    }
}
