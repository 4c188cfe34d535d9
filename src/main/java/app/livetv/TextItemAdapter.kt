/*
 * Supplies left-aligned text rows for a RecyclerView through lifecycle-aware holders. The base
 * class gets a binding from inflateBinding, and createHolder wraps it with a binder that puts each
 * item's string into the text view.
 */
package app.livetv

import android.view.Gravity
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.TextViewHolderBinding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class TextItemAdapter : LifecyclePresenter() {

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): TextViewHolderBinding {
        return TextViewHolderBinding.inflate(inflater, parent, false).apply {
            textView.gravity = Gravity.START
        }
    }

    /**
     * The cast assumes the binding came from inflateBinding here, and any other binding type
     * throws ClassCastException.
     */
    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> = createHolder(binding as TextViewHolderBinding)

    fun createHolder(binding: TextViewHolderBinding): LifecycleViewHolder<*> {
        // Each bound item must be a String, or the cast throws.
        return LifecycleViewHolder.BindingLifecycleViewHolder<Any?, TextViewHolderBinding>(
            binding, { _, item -> binding.textView.text = item as String }
        )
    }
}
