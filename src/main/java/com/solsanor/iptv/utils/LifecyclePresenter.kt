package com.solsanor.iptv.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Presenter.ViewHolder
import androidx.lifecycle.Lifecycle
import p4.Binding

/**
 * Leanback presenter whose holders are LifecycleOwners, resumed while attached to the window and
 * paused when detached.
 */
abstract class LifecyclePresenter<T, V : Binding> : Presenter() {
    open fun createHolder(
        binding: V
    ): LifecycleViewHolder<T, V> = LifecycleViewHolder(binding)

    // Hook for subclasses that need the parent when building the holder.
    open fun createViewHolder(parent: ViewGroup, binding: V): LifecycleViewHolder<T, V> =
        createHolder(binding)

    abstract fun inflateBinding(inflater: LayoutInflater, parent: ViewGroup?): V

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = inflateBinding(inflater, parent)
        return createViewHolder(parent, binding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Unchecked cast: every holder comes from createViewHolder, and items must be of type T,
        // or a ClassCastException surfaces later in bind.
        val holder = viewHolder as LifecycleViewHolder<T, *>
        holder.bind(item as T)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val holder = viewHolder as LifecycleViewHolder<T, *>
        // Unbinding passes null so holders release the previous item.
        holder.bind(null)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lifecycleHolder = holder as LifecycleViewHolder<*, *>
        // Attaching moves the holder to RESUMED, so observers tied to it start receiving updates.
        lifecycleHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val lifecycleHolder = holder as LifecycleViewHolder<*, *>
        // Detaching drops it to PAUSED, not DESTROYED, so a recycled holder can resume again.
        lifecycleHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }
}
