/*
 * Presenter for the loading row. It inflates a TextBinding without attaching it, since the
 * RecyclerView adds the view itself, and pairs it with a LoadingActorBinder.
 */
package app.ui.rows

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.TextBinding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class LoadingActorDelegate : LifecyclePresenter() {
    override fun inflateBinding(layoutInflater: LayoutInflater, viewGroup: RecyclerView): ViewBinding {
        return TextBinding.inflate(layoutInflater, viewGroup, false)
    }

    override fun createHolder(binding: ViewBinding): LifecycleViewHolder<*> {
        // Throws ClassCastException unless the binding is a TextBinding, which is what
        // inflateBinding returns.
        val binding = binding as TextBinding
        return LifecycleViewHolder.BindingLifecycleViewHolder(
            binding,
            LoadingActorBinder(binding)
        )
    }
}
