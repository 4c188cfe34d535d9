package app.livetv.nav

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.leanback.widget.Presenter.ViewHolder
import androidx.viewbinding.ViewBinding
import app.captions.ChannelHolder
import app.databinding.ChannelCardBinding
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder

/**
 * Creates channel cards that are all bound by ChannelBinder. Items may come wrapped in a
 * [ChannelHolder] (the channel details dialog's rows); a click on such a card goes to [onClick]
 * when one is given, instead of ChannelBinder's live TV click.
 */
class ChannelPresenterFactory(private val onClick: ((ChannelHolder) -> Unit)? = null) : LifecyclePresenter() {

    /**
     * attachToParent is false, so the RecyclerView adds the view itself.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView) =
        ChannelCardBinding.inflate(inflater, parent, false)

    /**
     * The cast requires bindings from inflateBinding; any other binding type throws.
     */
    override fun createHolder(binding: ViewBinding) =
        LifecycleViewHolder.BindingLifecycleViewHolder(binding as ChannelCardBinding, ChannelBinder)

    override fun onBindViewHolder(viewHolder: ViewHolder, item: Any) {
        val holder = item as? ChannelHolder
        // ChannelBinder binds the channel item itself, so a wrapped item is unwrapped first.
        super.onBindViewHolder(viewHolder, holder?.value ?: item)
        val click = onClick ?: return
        if (holder == null) return
        val binding = (viewHolder as LifecycleViewHolder<*>).binding as ChannelCardBinding
        binding.card.setOnClickListener { click(holder) }
    }

}
