/*
 * Presenter for progress cards, where each inflated card gets a focus listener and each holder
 * binds its card through PendingVodBinder.
 */
package app.cards

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressCardBinding
import app.focus.CardFocusListener
import app.tabs.PendingItem
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class PendingVodPresenter : LifecyclePresenter() {
    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ProgressCardBinding {
        // Not attached here, because the RecyclerView adds the view itself.
        val binding = ProgressCardBinding.inflate(inflater, parent, false)
        binding.root.onFocusChangeListener = CardFocusListener(3, binding)
        return binding
    }

    /**
     * The cast assumes the binding came from inflateBinding.
     */
    override fun createHolder(binding: p4.a_2) =
        LifecycleViewHolder.BindingLifecycleViewHolder(binding as ProgressCardBinding, PendingVodBinder)
}
