package app.cards

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ProgressCardBinding
import app.focus.CardFocusListener
import app.tabs.PendingItem
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

class PendingVodPresenter : LifecyclePresenter<PendingItem, ProgressCardBinding>() {
    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ProgressCardBinding {
        val binding = ProgressCardBinding.inflate(inflater, parent, false)
        // The focus listener is attached once, at inflation, not on every bind.
        binding.root.onFocusChangeListener = CardFocusListener(3, binding)
        return binding
    }

    override fun createHolder(binding: ProgressCardBinding) =
        LifecycleViewHolder.BindingLifecycleViewHolder(binding, PendingVodBinder)
}
