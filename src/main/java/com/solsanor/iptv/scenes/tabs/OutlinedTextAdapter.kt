/*
 * Presenter that inflates a text layout and writes an OutlinedText tile's string into it.
 */
package com.solsanor.iptv.scenes.tabs

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.TextBaseBinding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class OutlinedTextAdapter : LifecyclePresenter() {

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding {
        return TextBaseBinding.inflate(inflater, parent, false)
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
        // The cast assumes that inflateBinding produced a TextBaseBinding, and a null value sets
        // the text to null, which leaves the label empty.
        return LifecycleViewHolder.BindingLifecycleViewHolder(binding as TextBaseBinding) { b, value: TileContent.OutlinedText? ->
            b.text.text = value?.value
        }
    }
}
