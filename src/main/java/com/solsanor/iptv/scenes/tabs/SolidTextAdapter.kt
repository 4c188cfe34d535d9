/*
 * Presenter that inflates a text-only layout and writes a SolidText tile's string into it.
 */
package com.solsanor.iptv.scenes.tabs

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.TextOnlyBindingBase
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class SolidTextAdapter : LifecyclePresenter() {

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding {
        return TextOnlyBindingBase.inflate(inflater, parent, false)
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
        // The cast assumes that inflateBinding produced a TextOnlyBindingBase, and a null value
        // sets the text to null, which leaves the label empty.
        return LifecycleViewHolder.BindingLifecycleViewHolder(binding as TextOnlyBindingBase) { b, value: TileContent.SolidText? ->
            b.textView.text = value?.value
        }
    }
}
