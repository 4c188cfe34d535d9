package com.solsanor.iptv.utils

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Presenter.ViewHolder
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding as Binding

/**
 * Leanback presenter whose holders are LifecycleOwners, resumed while attached to the window and
 * paused when detached.
 */
abstract class LifecyclePresenter : Presenter() {
    open fun createHolder(
        binding: Binding
    ): LifecycleViewHolder<*> = LifecycleViewHolder<Any?>(binding)

    // Hook for subclasses that need the parent when building the holder.
    open fun createViewHolder(parent: ViewGroup, binding: Binding): LifecycleViewHolder<*> =
        createHolder(binding)

    abstract fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): Binding

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // The parent is the grid (a RecyclerView) that leanback's ItemBridgeAdapter creates holders for.
        val binding = inflateBinding(inflater, parent as RecyclerView)
        return createViewHolder(parent, binding)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        // Unchecked cast: every holder comes from createViewHolder, and items must be of its item
        // type, or a ClassCastException surfaces later in bind.
        val holder = viewHolder as LifecycleViewHolder<Any?>
        holder.bind(item)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onUnbindViewHolder(viewHolder: ViewHolder) {
        val holder = viewHolder as LifecycleViewHolder<Any?>
        // Unbinding passes null so holders release the previous item.
        holder.bind(null)
    }

    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val lifecycleHolder = holder as LifecycleViewHolder<*>
        // Attaching moves the holder to RESUMED, so observers tied to it start receiving updates.
        lifecycleHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onViewDetachedFromWindow(holder: ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        val lifecycleHolder = holder as LifecycleViewHolder<*>
        // Detaching drops it to PAUSED, not DESTROYED, so a recycled holder can resume again.
        lifecycleHolder.lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }
}
