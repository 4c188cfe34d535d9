/*
 * Supplies a presenter that inflates TextItemBinding rows and wraps each in a lifecycle-aware
 * holder bound through TitleBinder.
 */
package app.captions

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.TextItemBinding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class BindingAdapterFactory : LifecyclePresenter() {
    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ViewBinding {
        return TextItemBinding.inflate(inflater, parent, false)
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
        // The cast holds only because inflateBinding always returns a TextItemBinding, so changing
        // one method means changing the other.
        return LifecycleViewHolder.BindingLifecycleViewHolder(binding as TextItemBinding, TitleBinder)
    }
}
